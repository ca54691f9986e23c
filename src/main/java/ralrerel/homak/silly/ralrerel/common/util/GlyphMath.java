/*
 * Rotates a vector about an axis by an angle in radians, summing v·cos, axis·(axis·v)(1−cos) and
 * (axis×v)·sin for each component.
 */
package ralrerel.homak.silly.ralrerel.common.util;

import net.minecraft.class_243;

public class GlyphMath {
	// Rodrigues' rotation formula
	public static class_243 rotateVector(class_243 vector, class_243 axis, double angle) {
		// The axis is used as given and must be unit length for the result to keep the vector's
		// length; for example, axis (0,0,1) and angle π/2 turn (1,0,0) into (0,1,0).
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		double dot = vector.method_1026(axis);
		return new class_243(
				vector.field_1352 * cos +
						(axis.field_1352) * dot * (1-cos) +
						(axis.field_1351 * vector.field_1350 - axis.field_1350 * vector.field_1351) * sin,
				vector.field_1351 * cos +
						(axis.field_1351) * dot * (1-cos) +
						(axis.field_1350 * vector.field_1352 - axis.field_1352 * vector.field_1350) * sin,
				vector.field_1350 * cos +
						(axis.field_1350) * dot * (1-cos) +
						(axis.field_1352 * vector.field_1351 - axis.field_1351 * vector.field_1352) * sin
		);
	}
}
