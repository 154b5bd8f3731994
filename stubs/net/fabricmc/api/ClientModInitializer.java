// Stand-in for Fabric Loader's ClientModInitializer: the client entrypoint, which a dedicated server never calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
