// Stand-in for Minecraft 1.19.2's HandledScreen (intermediary class_465): draws its background and foreground, and
// a click on a slot goes to the server's screen handler as a pickup.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776, field_2800;
    protected int field_25267, field_25268, field_25269, field_25270;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_2389(matrices, delta, mouseX, mouseY);
        method_2388(matrices, mouseX, mouseY);
    }

    protected abstract void method_2389(class_4587 matrices, float delta, int mouseX, int mouseY);

    /**
     * Empty here; the game's default draws the titles.
     */
    protected void method_2388(class_4587 matrices, int mouseX, int mouseY) { }

    protected void method_2380(class_4587 matrices, int x, int y) { }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_1735 slot : field_2797.field_7761) {
            double x = mouseX - field_2776 - slot.field_7873, y = mouseY - field_2800 - slot.field_7872;
            if (x >= 0 && x < 16 && y >= 0 && y < 16) {
                class_3222 player = field_22787.method_1562().server().field_14140;
                // Every click is a pickup applied directly on the server's handler; the game sends
                // a packet and picks other actions too.
                player.field_7512.method_7593(slot.field_7874, button, class_1713.field_7790, player);
                return true;
            }
        }
        return false;
    }
}
