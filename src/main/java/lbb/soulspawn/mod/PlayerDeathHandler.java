/*
 * Catches lethal damage on players and cancels the death, turning the player into a blinded
 * spectator instead. It reads the player's PlayerData, counts the death, sets a respawn deadline,
 * stores the result and broadcasts who did the killing. When the count reaches the player's total
 * lives, the death is final: the inventory drops and the final messages are queued. Otherwise the
 * respawn messages are queued, and PlayerRespawnHandler restores the player once the deadline
 * passes.
 */
package lbb.soulspawn.mod;

import lbb.soulspawn.mod.scheduler.EventScheduler;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;

import org.jetbrains.annotations.NotNull;

public class PlayerDeathHandler implements ServerLivingEntityEvents.AllowDeath {
    PlayerLifeDataManager playerLifeDataManager;
    SoulSpawnConfiguration config;
    EventScheduler eventScheduler;

    public PlayerDeathHandler(PlayerLifeDataManager playerLifeDataManager, SoulSpawnConfiguration config, EventScheduler eventScheduler) {
        this.playerLifeDataManager = playerLifeDataManager;
        this.config = config;
        this.eventScheduler = eventScheduler;
    }

    @Override
    public boolean allowDeath(LivingEntity entity, @NotNull DamageSource damageSource, float damageAmount) {
        // Every other entity dies normally; returning true lets the vanilla death go ahead.
        if (!entity.is(EntityTypes.PLAYER)) {
            return true;
        }
        //Enforce player to be dead and show a death screen
        var player = (ServerPlayer) entity;
        // Health is refilled because the death is cancelled below. Spectator mode and a long, very
        // strong blindness effect stand in for a death screen until the respawn handler resets the
        // mode and clears effects.
        player.setHealth(20);
        player.setGameMode(GameType.SPECTATOR);
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 99999, 100), null);

        // This relies on the join handler having already created a record for this UUID; the new
        // record replaces it and marks the save data dirty.
        PlayerData oldData = playerLifeDataManager.getDataForPlayer(player.getUUID());
        PlayerData newData = computeNewPlayerDataOnDeath(oldData);
        playerLifeDataManager.updatePlayerData(player.getUUID(), newData);


        Entity killingEntity = damageSource.getEntity();
        MutableComponent deathBroadcastMessage = player.getName().copy().append(" was killed");
        if (killingEntity != null) {
            deathBroadcastMessage.append(" by ").append(killingEntity.getName());
        }
        player.level().getServer().getPlayerList().broadcastSystemMessage(deathBroadcastMessage, false);

        // This reads newData, so the death just counted is included.
        if (newData.isDead()) {
            player.getInventory().dropAll();
            sendFinalDeathMessages(player);
        } else {
            sendNonFinalDeathMessages(player);
        }

        // False cancels the vanilla death, so no respawn screen appears and items stay in the
        // inventory unless they were dropped above.
        return false;
    }


    private void sendNonFinalDeathMessages(ServerPlayer player) {
        eventScheduler.scheduleEvent(1000, new SendOverlayMessageTimerCallback(
            player.getUUID(),
            Component.translatable("one-life.text.death_message")
                .withStyle(ChatFormatting.BOLD)
                .withColor(TextColor.DARK_RED))
        );

        eventScheduler.scheduleEvent(2000, new SendOverlayMessageTimerCallback(
                player.getUUID(),
                Component.translatable("one-life.text.soul_fade_message")
                    .withStyle(ChatFormatting.BOLD)
                    .withColor(TextColor.DARK_RED))
        );
    }

    private void sendFinalDeathMessages(ServerPlayer player) {
        eventScheduler.scheduleEvent(1000, new SendOverlayMessageTimerCallback(
                player.getUUID(),
                Component.translatable("one-life.text.final_death_message_first")
                    .withStyle(ChatFormatting.BOLD)
                    .withColor(TextColor.DARK_RED))
        );

        eventScheduler.scheduleEvent(2000, new SendOverlayMessageTimerCallback(
                player.getUUID(),
                Component.translatable("one-life.text.final_death_message_second")
                    .withStyle(ChatFormatting.BOLD)
                    .withColor(TextColor.DARK_RED))
        );
    }

    /**
     * Example: with totalLives 5 and deathCount 3, totalDeaths is 4, so isDead is false and
     * isRespawning is true. The next death makes 5 >= 5, which flips both flags. Exactly one of
     * the two flags is ever set here.
     */
    private PlayerData computeNewPlayerDataOnDeath(PlayerData previousData) {
        int totalDeaths = previousData.deathCount() + 1;
        return new PlayerData(totalDeaths, previousData.totalLives(), System.currentTimeMillis(), calculateNextRespawnTime(totalDeaths), totalDeaths >= previousData.totalLives(), totalDeaths < previousData.totalLives());
    }

    /**
     * The wait grows linearly with deaths. With the defaults of 5 seconds and 0.5, two deaths give
     * a multiplier of 1 + 0.5 * 2 = 2, so the deadline is 5000 * 2 = 10000 ms from now.
     */
    private long calculateNextRespawnTime(int deaths) {
        long respawnTimeInMS = (config.getDefaultRespawnTimeSeconds()) * 1000L;
        float multiplier = 1 + (config.getRespawnTimeEscalationMultiplier() * deaths);
        long respawnTime = (long)(multiplier * respawnTimeInMS);
        return System.currentTimeMillis() + respawnTime;
    }
}
