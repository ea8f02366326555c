// Stand-in for Fabric Loader's launcher (not served here): reads fabric.mod.json from the class path, hands its
// mixin configs to Mixin, loads net.minecraft and the mod through a transforming class loader, calls the
// entrypoints and starts the server stand-in.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher {
    static ClassLoader loader;
    private static IMixinTransformer transformer;

    public static void main(String[] args) throws Exception {
        Object server = Class.forName("net.minecraft.server.MinecraftServer", true, boot())
                .getConstructor().newInstance();
        server.getClass().getMethod("method_3735").invoke(server);
        server.getClass().getMethod("console", InputStream.class).invoke(server, System.in);
    }

    /** Boots once and makes the transforming loader the thread's context class loader. */
    public static synchronized ClassLoader boot() throws Exception {
        if (loader != null) {
            return loader;
        }
        loader = new TransformingLoader(Launcher.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        MixinBootstrap.init();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
                mods.add(mod);
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Only the "main" entrypoints are run here; Fabric Loader on a dedicated server also
            // runs the "server" entrypoints after them.
            run(entrypoints, "main", entrypoint -> ((ModInitializer) entrypoint).onInitialize());
            if (System.getProperty("fabric-api.datagen") != null) {
                run(entrypoints, "fabric-datagen", entrypoint -> ((DataGeneratorEntrypoint) entrypoint)
                        .onInitializeDataGenerator(new FabricDataGenerator()));
            }
        }
        return loader;
    }

    private static void run(JsonObject entrypoints, String key, Consumer<Object> call) throws Exception {
        if (entrypoints != null && entrypoints.has(key)) {
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                call.accept(Class.forName(name.getAsString(), true, loader).getConstructor().newInstance());
            }
        }
    }

    /** Defines net.minecraft and the mod itself, through Mixin; everything else comes from the parent. */
    private static final class TransformingLoader extends ClassLoader {
        TransformingLoader(ClassLoader parent) {
            super(parent);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith("net.minecraft.") && !name.startsWith("com.callaza.")) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) {
                    return loaded;
                }
                if (transformer == null) {
                    transformer = MixinService.factory.createTransformer();
                }
                byte[] bytes;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    bytes = in == null
                            ? transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name)
                            : transformer.transformClassBytes(name, name, in.readAllBytes());
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    }
}
