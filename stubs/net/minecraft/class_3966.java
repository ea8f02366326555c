// Stand-in for Minecraft 1.21's EntityHitResult (host, not served here).
package net.minecraft;

public record class_3966(class_1297 entity) {
    public class_1297 method_17782() {
        return entity;
    }
}
