// Stand-in for Minecraft 1.21's EquipmentSlot (host, not served here).
package net.minecraft;

public enum class_1304 {
    field_6173("mainhand"), field_6169("head"), field_6174("chest"), field_6172("legs"), field_6166("feet");

    private final String slotName;

    class_1304(String slotName) {
        this.slotName = slotName;
    }

    @Override
    public String toString() {
        return slotName;
    }
}
