// Stand-in for Minecraft 1.21's EnchantmentHelper (host, not served here).
package net.minecraft;

import java.util.Optional;

public class class_1890 {
    /** Records the power on the stack and returns that same stack. */
    public static class_1799 method_60133(class_5819 random, class_1799 stack, int level, class_5455 registries,
            Optional<?> enchantments) {
        stack.enchantPower = level;
        return stack;
    }
}
