// Stand-in for Minecraft 1.21's Registries (host, not served here).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_7923 {
    private static final Map<class_2960, class_3414> SOUNDS = new HashMap<>();
    public static final class_2378<class_3414> field_41172 = () -> SOUNDS;
}
