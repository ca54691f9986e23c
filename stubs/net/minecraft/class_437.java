// Stand-in for Minecraft 1.19.2's Screen (intermediary class_437).
package net.minecraft;

public abstract class class_437 extends class_332 {
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    /**
     * The title is ignored here; the game's screen stores it.
     */
    protected class_437(class_2561 title) { }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    protected void method_25426() { }
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) { }
    public void method_25420(class_4587 matrices) { }
    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    public boolean method_25406(double mouseX, double mouseY, int button) { return false; }
}
