// Stand-in for Fabric API's ServerTickEvents: the start of each server tick and of each level's tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public final class ServerTickEvents {
    public static final Event<StartTick> START_SERVER_TICK = new Event<>(listeners -> server -> listeners.forEach(listener -> listener.onStartTick(server)));
    public static final Event<StartLevelTick> START_LEVEL_TICK = new Event<>(listeners -> level -> listeners.forEach(listener -> listener.onStartTick(level)));

    public interface StartTick {
        void onStartTick(MinecraftServer server);
    }

    public interface StartLevelTick {
        void onStartTick(ServerLevel level);
    }
}
