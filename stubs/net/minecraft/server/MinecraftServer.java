// Stand-in for Minecraft 1.21's dedicated server (host, not served here): one overworld, ticks, and a console.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.stream.Collectors;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1613;
import net.minecraft.class_1627;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

public class MinecraftServer implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Thread serverThread = Thread.currentThread();
    /**
     * The real server keeps a separate world per dimension; this stub holds one world in a public
     * field.
     */
    public class_3218 world;

    /** Runs the task at once on the server's own thread; from any other thread it waits for the next tick. */
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    public void method_3735() {
        world = new class_3218(this);
    }

    /** One tick: the world ticks, then the queued tasks run. */
    public void tick() {
        // The real server's tick also covers every dimension, connected players and autosaving;
        // this stub only ticks its one world and then drains the task queue.
        world.tick();
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
    }

    /** Makes the entity, places it, runs method_5943 for mobs and adds it to the world. */
    public class_1297 summon(String type, double x, double y, double z, class_3730 reason) {
        class_1297 entity = switch (type) {
            case "zombie" -> new class_1642(world);
            case "skeleton" -> new class_1613(world);
            case "stray" -> new class_1627(world);
            case "player" -> new class_1657(world);
            default -> throw new IllegalArgumentException("unknown entity type " + type);
        };
        entity.setPos(new class_243(x, y, z));
        if (entity instanceof class_1308 mob) {
            mob.method_5943(world, world.method_8404(entity.method_24515()), reason, null);
        }
        world.method_8649(entity);
        return entity;
    }

    /** Reads one command a line until end of input or stop. */
    public void console(InputStream input) throws IOException {
        // A real dedicated server reads console input on its own thread and hands each command to
        // the next tick; here each command runs at once on the calling thread.
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        for (String line; (line = reader.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] a = line.trim().split("\\s+");
            try {
                switch (a[0]) {
                    case "summon" -> {
                        class_3730 reason = switch (a.length > 5 ? a[5] : "command") {
                            case "natural" -> class_3730.field_16459;
                            case "spawn_egg" -> class_3730.field_16465;
                            case "reinforcement" -> class_3730.field_16463;
                            case "command" -> class_3730.field_16462;
                            default -> throw new IllegalArgumentException("unknown reason " + a[5]);
                        };
                        class_1297 entity = summon(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                                Double.parseDouble(a[4]), reason);
                        System.out.println("summoned #" + entity.id + " " + entity.type());
                    }
                    case "damage" -> {
                        class_1309 entity = (class_1309) world.entities.stream()
                                .filter(e -> e.id == Integer.parseInt(a[1])).findFirst().orElseThrow();
                        boolean applied = entity.method_5643(new class_1282(), Float.parseFloat(a[2]));
                        System.out.println((applied ? "applied" : "not applied") + ", health " + entity.method_6032());
                    }
                    case "tick" -> {
                        for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                            tick();
                        }
                    }
                    case "list" -> world.entities.forEach(entity -> System.out.println(describe(entity)));
                    case "" -> { }
                    default -> System.out.println("unknown command " + a[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static String describe(class_1297 entity) {
        String line = "#" + entity.id + " " + entity.type() + " at " + entity.method_19538();
        if (entity instanceof class_1665 arrow) {
            return line + " velocity " + arrow.velocity + " owner #" + arrow.method_24921().id;
        }
        class_1309 living = (class_1309) entity;
        line += " health " + living.method_6032() + "/" + living.method_6063();
        if (living instanceof class_1308 mob) {
            line += " target " + (mob.method_5968() == null ? "none" : "#" + mob.method_5968().id);
        }
        return line + " effects " + living.effects.values().stream()
                        .map(e -> e.effect.name() + " " + e.duration + "t amp " + e.amplifier)
                        .collect(Collectors.joining(", ", "[", "]"))
                + " fire " + entity.fireTicks + " equipment " + living.equipment
                + " follow_range " + living.method_5996(class_5134.field_23717).value();
    }
}
