// Stand-in for Minecraft 1.19.2's ServerWorld (intermediary class_3218): passes block changes, block entity data
// and particles on to the clients of its players.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

public class class_3218 extends class_1937 {
    public class_3218() {
        super(false);
    }

    public List<class_3222> method_18456() {
        return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }

    private void toClients(Consumer<class_638> send) {
        for (class_3222 player : method_18456()) {
            if (player.field_13987 != null) send.accept(player.field_13987.client.field_1687);
        }
    }

    @Override
    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (!super.method_8501(pos, state)) return false;
        toClients(world -> world.method_8501(pos, state));
        return true;
    }

    /** Sends the block entity's update packet, which the clients' block entities read. */
    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        class_2586 blockEntity = method_8321(pos);
        if (blockEntity == null || !(blockEntity.method_38235() instanceof class_2622 packet)) return;
        toClients(world -> {
            class_2586 clientSide = world.method_8321(packet.method_11293());
            if (clientSide != null) clientSide.method_11014(packet.method_11290());
        });
    }

    /** With count 0 one particle moves at (dx, dy, dz) * speed; otherwise count particles spread by the deltas. */
    public int method_14199(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        toClients(world -> {
            if (count == 0) {
                world.method_8406(effect, x, y, z, dx * speed, dy * speed, dz * speed);
                return;
            }
            for (int i = 0; i < count; i++) {
                world.method_8406(effect, x + field_9229.method_43059() * dx, y + field_9229.method_43059() * dy,
                        z + field_9229.method_43059() * dz, field_9229.method_43059() * speed,
                        field_9229.method_43059() * speed, field_9229.method_43059() * speed);
            }
        });
        return method_18456().size();
    }
}
