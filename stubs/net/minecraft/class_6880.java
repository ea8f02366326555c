// Stand-in for Minecraft 1.21's RegistryEntry (a named entry of effects and attributes) (host, not served here).
package net.minecraft;

public interface class_6880 {
    String name();
}
