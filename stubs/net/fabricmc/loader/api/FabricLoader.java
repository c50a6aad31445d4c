/* Stand-in for Fabric Loader's API (not the loader's code): the config directory, from the system property fabric.configDir or ./config. */
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private FabricLoader() {}
    public static FabricLoader getInstance() { return INSTANCE; }
    public Path getConfigDir() { return Path.of(System.getProperty("fabric.configDir", "config")); }
}
