// Stand-in for Minecraft 1.21's Random (over java.util.Random) (host, not served here).
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    Random source();

    default float method_43057() {
        return source().nextFloat();
    }

    default int method_43048(int bound) {
        return source().nextInt(bound);
    }

    default int method_39332(int min, int max) {
        return min + source().nextInt(max - min + 1);
    }
}
