/*
 * A status effect that sets an entity flag through method_5648: true when the effect is added and
 * on each method_5572 call, and false when it is removed.
 */
package ralrerel.homak.silly.ralrerel.common;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class PureInvisEffect extends class_1291 {
	public PureInvisEffect(class_4081 type, int color) {
		super(type, color);
	}
	
	public boolean method_5552(int duration, int amplifier) {
		return true;
	}
	
	public void method_5572(class_1309 entity, int amplifier) {
		// This runs again on each call, so the flag is set back to true even if something cleared
		// it while the effect lasts.
		entity.method_5648(true);
	}
	
	@Override
	public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) {
		super.method_5555(entity, attributes, amplifier);
		entity.method_5648(true);
	}
	
	@Override
	public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
		super.method_5562(entity, attributes, amplifier);
		entity.method_5648(false);
	}
}
