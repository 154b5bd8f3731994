/*
 * Shows a message in a player's action bar overlay when a scheduled event runs, finding the player
 * by UUID only at that moment.
 */
package lbb.soulspawn.mod.eventhandler;

import java.util.UUID;

import lbb.soulspawn.mod.scheduler.ScheduledEventCallback;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record SendOverlayMessageTimerCallback(UUID playerUUID, Component message) implements ScheduledEventCallback {
    @Override
    public void onExecution(MinecraftServer server) {
        ServerPlayer player = server.getPlayerList().getPlayer(playerUUID);
        // A player who has left by then gets nothing.
        if (player == null) {
            return;
        }
        player.sendOverlayMessage(message);
    }
}
