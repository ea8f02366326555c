// Stand-in for Minecraft 1.21's SpawnReason (host, not served here).
package net.minecraft;

public enum class_3730 {
    field_16459, field_16465, field_16463, field_16462
}
