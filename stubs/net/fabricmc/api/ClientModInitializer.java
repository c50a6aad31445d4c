/* Stand-in for Fabric Loader's API (not the loader's code): the client entry point a mod implements. */
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
