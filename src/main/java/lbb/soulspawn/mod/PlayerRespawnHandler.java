/*
 * At the start of each level's tick, scans every online player and restores those whose respawn
 * deadline has passed. A due player's record is reset at once and two overlay messages are queued.
 * 2000 scheduler units later, a callback puts the player back in the default game mode with full
 * health and food. It also clears effects such as the death blindness and teleports the player to
 * a respawn point.
 */
package lbb.soulspawn.mod;

import java.util.Set;

import lbb.soulspawn.mod.scheduler.EventScheduler;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameType;

import org.jetbrains.annotations.NotNull;

public class PlayerRespawnHandler implements ServerTickEvents.StartLevelTick {
    PlayerLifeDataManager playerLifeDataManager;
    EventScheduler scheduler;

    private static final Component RESPAWN_FIRST_MESSAGE = Component.translatable("soulspawn.text.respawn_message_first");
    private static final Component RESPAWN_SECOND_MESSAGE = Component.translatable("soulspawn.text.respawn_message_second");

    public PlayerRespawnHandler(PlayerLifeDataManager playerLifeDataManager, EventScheduler scheduler) {
        this.playerLifeDataManager = playerLifeDataManager;
        this.scheduler = scheduler;
    }

    @Override
    public void onStartTick(@NotNull ServerLevel serverLevel) {
        final PlayerList players = serverLevel.getServer().getPlayerList();

        //Iterate over players and check if they are respawning and if so, respawn them
        for (ServerPlayer serverPlayer : players.getPlayers()) {
            PlayerData playerData = playerLifeDataManager.getDataForPlayer(serverPlayer.getUUID());
            // The isDead check skips players on their final death; the deadline is compared with
            // the epoch milliseconds set by the death handler.
            if (playerData.isRespawning() && !playerData.isDead() && playerData.nextTimeOfRespawnUTC() <= System.currentTimeMillis()) {
                // isRespawning is cleared immediately so that later ticks don't queue the restore
                // again while it waits. The same holds for other levels' ticks in the same server
                // tick, since each one scans the whole player list.
                PlayerData newData = new PlayerData(playerData.deathCount(), playerData.totalLives(), 0, 0, false, false);
                playerLifeDataManager.updatePlayerData(serverPlayer.getUUID(), newData);

                scheduler.scheduleEvent(0, new SendOverlayMessageTimerCallback(serverPlayer.getUUID(), RESPAWN_FIRST_MESSAGE));
                scheduler.scheduleEvent(1000, new SendOverlayMessageTimerCallback(serverPlayer.getUUID(), RESPAWN_SECOND_MESSAGE));
                // Unlike the message callbacks, this lambda holds the ServerPlayer object itself
                // rather than its UUID.
                scheduler.scheduleEvent(2000, (server) -> {
                    serverPlayer.setGameMode(GameType.DEFAULT_MODE);
                    serverPlayer.setHealth(serverPlayer.getMaxHealth());
                    serverPlayer.getFoodData().setFoodLevel(20);
                    serverPlayer.removeAllEffects();

                    //Teleport soul to its respawn position, or the level's if it has none
                    var respawnConfig = serverPlayer.getRespawnConfig();
                    // A player with their own respawn point goes there; otherwise the spawn of the
                    // level they are in is used. The dimension of that position picks the target
                    // level.
                    var globalPos = respawnConfig == null ? serverPlayer.level().getRespawnData().globalPos() : respawnConfig.respawnData().globalPos();
                    var blockPos = globalPos.pos();
                    serverPlayer.teleportTo(server.getLevel(globalPos.dimension()), blockPos.getX(), blockPos.getY(), blockPos.getZ(), Set.of(), serverPlayer.getYRot(), serverPlayer.getXRot(), true);
                });
            }
        }
    }
}
