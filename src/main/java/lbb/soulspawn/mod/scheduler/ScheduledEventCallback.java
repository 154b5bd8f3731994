/*
 * Defines a one-method callback that receives the MinecraftServer to act on.
 */
package lbb.soulspawn.mod.scheduler;

import net.minecraft.server.MinecraftServer;

public interface ScheduledEventCallback {
    void onExecution(MinecraftServer server);
}
