// Stand-in for Fabric Loader's FabricLoader (not served here): the config folder is <working directory>/config.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface FabricLoader {
    Path getConfigDir();

    static FabricLoader getInstance() {
        return () -> {
            try {
                return Files.createDirectories(Path.of("config").toAbsolutePath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }
}
