// Stand-in for Minecraft 1.19.2's Entity (intermediary class_1297): position, velocity, look, invisibility and fire.
package net.minecraft;

public abstract class class_1297 {
    public class_1937 field_6002;
    public boolean field_6037;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private boolean invisible;
    private int fireTicks;

    protected class_1297(class_1937 world) { this.field_6002 = world; }

    public class_1937 method_37908() { return field_6002; }
    public class_243 method_19538() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public double method_5649(double x, double y, double z) {
        double dx = pos.field_1352 - x, dy = pos.field_1351 - y, dz = pos.field_1350 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Every stand-in entity is 0.6 wide and 1.8 high. */
    public class_238 method_5829() {
        return new class_238(pos.field_1352 - 0.3, pos.field_1351, pos.field_1350 - 0.3, pos.field_1352 + 0.3, pos.field_1351 + 1.8, pos.field_1350 + 0.3);
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }

    public void method_36456(float yaw) { this.yaw = yaw; }

    /** The unit look vector, level: yaw 0 faces +z, yaw 90 faces -x. */
    public class_243 method_5828(float tickDelta) {
        // This ignores tickDelta and pitch, which Minecraft uses to interpolate and tilt the look.
        double y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y), 0, Math.cos(y));
    }

    /**
     * This is always true here, whereas Minecraft's is false once the entity is removed.
     */
    public boolean method_5805() { return true; }
    public boolean method_7325() { return false; }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public boolean method_5767() { return invisible; }
    public void method_5639(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public int method_20802() { return fireTicks; }

    /**
     * This only counts fire down, but Minecraft's tick also deals fire damage.
     */
    public void method_5773() {
        if (fireTicks > 0) fireTicks--;
    }
}
