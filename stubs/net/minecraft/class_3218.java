// Stand-in for Minecraft 1.21's ServerWorld (host, not served here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * method_14199 prints and returns the requested count, where Minecraft returns how many players
 * the particles were sent to. method_8404 gives a blank difficulty, and spawning never rejects an
 * entity, even a repeated one.
 */
public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_5455 registries = new class_5455() {
    };
    public final List<class_1297> entities = new ArrayList<>();

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_5455 method_30349() {
        return registries;
    }

    public class_1266 method_8404(class_2338 pos) {
        return new class_1266();
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        if (entity instanceof class_1665 arrow) {
            System.out.printf("arrow #%d shot by #%d velocity %s speed %.2f%n", arrow.id, arrow.method_24921().id,
                    arrow.velocity, arrow.velocity.length());
        }
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.method_5829().intersects(box) && predicate.test(entity)).toList();
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX,
            double deltaY, double deltaZ, double speed) {
        System.out.printf("particles %s x%d at (%.2f, %.2f, %.2f)%n", particle, count, x, y, z);
        return count;
    }

    /** World time +1, then every entity ticks; removed ones leave. */
    public void tick() {
        time++;
        new ArrayList<>(entities).stream().filter(entity -> !entity.removed).forEach(class_1297::method_5773);
        entities.removeIf(entity -> entity.removed);
    }
}
