// Stand-in for Minecraft 1.21's StatusEffectInstance (host, not served here).
package net.minecraft;

/**
 * Drops the ambient, particle and icon flags, which Minecraft keeps.
 */
public class class_1293 {
    public final class_6880 effect;
    public int duration;
    public final int amplifier;

    public class_1293(class_6880 effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1293(class_6880 effect, int duration, int amplifier, boolean ambient, boolean showParticles,
            boolean showIcon) {
        this(effect, duration, amplifier);
    }
}
