// Stand-in for Minecraft 1.21's ItemStack (host, not served here).
package net.minecraft;

public class class_1799 {
    public final class_1792 item;
    public int enchantPower;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    @Override
    public String toString() {
        return item + (enchantPower > 0 ? " enchant " + enchantPower : "");
    }
}
