// Stand-in for Minecraft 1.21's EntityAttributeInstance (host, not served here).
package net.minecraft;

public class class_1324 {
    private double value;

    public class_1324(double value) {
        this.value = value;
    }

    public void method_6192(double value) {
        this.value = value;
    }

    public double value() {
        return value;
    }
}
