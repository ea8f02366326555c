// Stand-in for Minecraft 1.21's PersistentProjectileEntity (host, not served here).
package net.minecraft;

/**
 * Flies with no gravity, drag or block collision and is removed after 100 ticks. A hit deals
 * ceil(speed x 2) with no critical bonus. The spread is Gaussian at 0.0075 x divergence, where
 * Minecraft 1.21 uses a triangular spread.
 */
public class class_1665 extends class_1297 {
    private final class_1297 owner;
    public class_243 velocity = new class_243(0, 0, 0);
    public final java.util.List<class_1293> effects = new java.util.ArrayList<>();
    private int age;

    public class_1665(class_1937 world, class_1297 owner) {
        super(world);
        this.owner = owner;
    }

    @Override
    public String type() {
        return "arrow";
    }

    public class_1297 method_24921() {
        return owner;
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        java.util.Random random = method_59922().source();
        class_243 spread = new class_243(random.nextGaussian(), random.nextGaussian(), random.nextGaussian());
        velocity = new class_243(x, y, z).method_1029().method_1019(spread.method_1021(0.0075 * divergence))
                .method_1021(speed);
    }

    /** Deals ceil(speed x 2) to the entity hit, gives it the arrow's effects when applied, and removes the arrow. */
    protected void method_7454(class_3966 hit) {
        float damage = (float) Math.ceil(velocity.length() * 2);
        class_1309 target = (class_1309) hit.method_17782();
        boolean applied = target.method_5643(method_48923().method_48803(this, owner), damage);
        if (applied) {
            effects.forEach(effect -> target.method_6092(new class_1293(effect.effect, effect.duration, effect.amplifier)));
        }
        System.out.println("arrow #" + id + " hit #" + target.id + (applied ? " for " + damage : ", blocked"));
        removed = true;
    }

    /** Moves by the velocity and hits the first living entity but the owner on that path. */
    @Override
    public void method_5773() {
        if (++age > 100) {
            removed = true;
            return;
        }
        class_243 from = method_19538();
        int steps = (int) Math.ceil(velocity.length() * 10);
        for (int i = 0; i <= steps; i++) {
            class_243 point = from.method_1019(velocity.method_1021((double) i / Math.max(1, steps)));
            for (class_1297 entity : ((class_3218) method_37908()).entities) {
                if (entity instanceof class_1309 && entity != owner && entity.method_5805()
                        && entity.method_5829().contains(point)) {
                    method_7454(new class_3966(entity));
                    return;
                }
            }
        }
        setPos(from.method_1019(velocity));
    }
}
