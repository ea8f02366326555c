// Stand-in for Minecraft 1.21's ParticleEffect (host, not served here).
package net.minecraft;

public interface class_2394 {
}
