// Stand-in for Minecraft 1.19.2's DefaultParticleType (intermediary class_2400): a particle type with no parameters.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400() {
    }

    public class_2400 method_10295() { return this; }
}
