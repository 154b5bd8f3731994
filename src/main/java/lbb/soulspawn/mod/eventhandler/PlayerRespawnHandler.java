/*
 * On every level tick, finds online players whose respawn wait has ended and brings them back. For
 * each such player it first rewrites the stored record. It then queues two overlay messages and a
 * final step that teleports the player, restores them and resets their game mode. The record is
 * rewritten before scheduling, so later ticks, including those of other levels, read the new
 * record rather than the one that triggered this.
 */
package lbb.soulspawn.mod.eventhandler;

import java.util.Set;

import lbb.soulspawn.mod.data.PlayerData;
import lbb.soulspawn.mod.data.PlayerLifeDataManager;
import lbb.soulspawn.mod.scheduler.EventScheduler;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.LevelData;

import org.jetbrains.annotations.NotNull;

public class PlayerRespawnHandler implements ServerTickEvents.StartLevelTick {

    PlayerLifeDataManager playerLifeDataManager;
    EventScheduler scheduler;

    public PlayerRespawnHandler(PlayerLifeDataManager playerLifeDataManager, EventScheduler scheduler) {
        this.playerLifeDataManager = playerLifeDataManager;
        this.scheduler = scheduler;
    }

    @Override
    public void onStartTick(@NotNull ServerLevel serverLevel) {
        PlayerList players = serverLevel.getServer().getPlayerList();
        for (ServerPlayer player : players.getPlayers()) {
            PlayerData playerData = playerLifeDataManager.getDataForPlayer(player.getUUID());

            // A player passes only if flagged respawning, not dead, and with a due time no later
            // than now. For example, a due time of now plus 5000 ms keeps the player skipped for
            // about five seconds.
            if (!playerData.isRespawning() || playerData.isDead() || playerData.nextTimeOfRespawnUTC() > System.currentTimeMillis()) {
                continue;
            }

            // Keeps the death count and total lives, and sets the other four fields to zero and
            // false.
            PlayerData newData = new PlayerData(playerData.deathCount(),
                    playerData.totalLives(),
                    0,
                    0,
                    false,
                    false);

            playerLifeDataManager.updatePlayerData(player.getUUID(), newData);

            // The text is resolved on the server and wrapped as literals, so clients receive the
            // server-side translation rather than the key.
            String respawnFirstString = Component.translatable("soulspawn.text.respawn_message_first").getString();
            String respawnSecondString = Component.translatable("soulspawn.text.respawn_message_second").getString();

            Component respawnFirstMessageComponent = Component.literal(respawnFirstString);
            Component respawnSecondMessageComponent = Component.literal(respawnSecondString);

            // The message is sent first, the second after a delay of 2000, and the restore step
            // after another 2000.
            scheduler.beginScheduling().execute(new SendOverlayMessageTimerCallback(player.getUUID(), respawnFirstMessageComponent))
                    .then()
                    .after(2000)
                    .execute(new SendOverlayMessageTimerCallback(player.getUUID(), respawnSecondMessageComponent))
                    .then()
                    .after(2000)
                    .execute((server) -> {

                        // Use the player's own respawn point, or the level's if none is set
                        ServerPlayer.RespawnConfig respawnConfig = player.getRespawnConfig();
                        LevelData.RespawnData respawnData;

                        if (respawnConfig == null) {
                            respawnData = player.level().getRespawnData();
                        } else {
                            respawnData = respawnConfig.respawnData();
                        }

                        BlockPos blockPos = respawnData.globalPos().pos();
                        // Moves the player to the integer block coordinates in the respawn
                        // dimension and keeps their current rotation. The empty set makes the
                        // coordinates absolute.
                        player.teleportTo(server.getLevel(respawnData.globalPos().dimension()), blockPos.getX(), blockPos.getY(), blockPos.getZ(), Set.of(), player.getYRot(), player.getXRot(), true);

                        // Full health, food level 20 and no effects. This step uses the captured
                        // player object, not a lookup by UUID at run time as the message callback
                        // does.
                        player.setHealth(player.getMaxHealth());
                        player.getFoodData().setFoodLevel(20);
                        player.removeAllEffects();

                        player.setGameMode(GameType.DEFAULT_MODE);
                    })
                    .endScheduling();
        }
    }
}
