// Stand-in for Minecraft 1.21's DynamicRegistryManager (host, not served here).
package net.minecraft;

public interface class_5455 {
}
