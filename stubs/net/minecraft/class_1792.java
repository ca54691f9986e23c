// Stand-in for Minecraft 1.19.2's Item (intermediary class_1792) and its Settings (class_1793).
package net.minecraft;

import java.util.List;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public int method_7882() { return maxCount; }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    /** The item's registry id as a literal text. */
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43470(String.valueOf(class_2378.field_11142.method_10221(this)));
    }

    public static class class_1793 {
        int maxCount = 64;

        public class_1793 method_7892(class_1761 group) { return this; }
    }
}
