/*
 * Fabric client-side entrypoint; the client initialization hook is empty and sets nothing up.
 */
package lbb.soulspawn.client;

import net.fabricmc.api.ClientModInitializer;

public class SoulSpawnClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

    }
}
