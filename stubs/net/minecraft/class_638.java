// Stand-in for Minecraft 1.19.2's ClientWorld (intermediary class_638): makes particles through the factories
// that the client registered and keeps them until they die.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 extends class_1937 {
    public final List<class_703> particles = new ArrayList<>();

    public class_638() { super(true); }

    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_703 particle = ParticleFactoryRegistry.getInstance().create(effect, this, x, y, z, vx, vy, vz);
        if (particle != null) particles.add(particle);
    }

    /** One client tick of the particles: each ticks, the dead are dropped. */
    public void tickParticles() {
        particles.forEach(class_703::method_3070);
        particles.removeIf(p -> !p.method_3086());
    }
}
