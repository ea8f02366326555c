// Stand-in for Minecraft 1.21's LocalDifficulty (host, not served here).
package net.minecraft;

public class class_1266 {
}
