// Stand-in for Minecraft 1.21's SoundCategory (host, not served here).
package net.minecraft;

public enum class_3419 {
    field_15251
}
