// Stand-in for Minecraft 1.21's EntityData (host, not served here).
package net.minecraft;

public interface class_1315 {
}
