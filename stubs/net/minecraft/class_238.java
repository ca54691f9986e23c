// Stand-in for Minecraft 1.19.2's Box (intermediary class_238): an axis-aligned box, corners in any order.
package net.minecraft;

public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2);
        field_1322 = Math.min(y1, y2);
        field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2);
        field_1325 = Math.max(y1, y2);
        field_1324 = Math.max(z1, z2);
    }

    public class_238(class_243 a, class_243 b) {
        this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350);
    }

    /**
     * Boxes that only touch count as intersecting here; Minecraft's Box needs strict overlap on
     * each axis.
     */
    public boolean method_994(class_238 b) {
        return b.field_1320 >= field_1323 && b.field_1323 <= field_1320 && b.field_1325 >= field_1322
                && b.field_1322 <= field_1325 && b.field_1324 >= field_1321 && b.field_1321 <= field_1324;
    }
}
