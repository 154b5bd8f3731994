/*
 * Scheduled callback that shows one message to a player as an overlay, finding the player by UUID
 * only when it fires.
 */
package lbb.soulspawn.mod;

import java.util.UUID;

import lbb.soulspawn.mod.scheduler.ScheduledEventCallback;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class SendOverlayMessageTimerCallback implements ScheduledEventCallback {
    UUID playerUUID;
    Component message;

    public SendOverlayMessageTimerCallback(UUID playerUUID, Component message) {
        this.playerUUID = playerUUID;
        this.message = message;
    }

    @Override
    public void onExecution(MinecraftServer server) {
        // Null when the player is offline at that moment, in which case the message is dropped.
        ServerPlayer player = server.getPlayerList().getPlayer(playerUUID);
        if (player == null) {
            return;
        }
        player.sendOverlayMessage(message);
    }
}
