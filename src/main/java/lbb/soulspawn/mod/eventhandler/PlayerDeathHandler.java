/*
 * Replaces player death with the mod's lives system: every player death is cancelled, the player
 * becomes a blinded spectator, drops their items and has a death recorded against their life
 * record. The updated record decides whether they still have lives left, and the scheduler then
 * shows either the ordinary or the final death overlay messages. A chat message naming the killer,
 * when there is one, goes to everyone on the server. Other living entities die as usual.
 */
package lbb.soulspawn.mod.eventhandler;

import lbb.soulspawn.mod.config.SoulSpawnConfiguration;
import lbb.soulspawn.mod.data.PlayerData;
import lbb.soulspawn.mod.data.PlayerLifeDataManager;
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

/**
 * Handles the circumstances surrounding a player death
 */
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
        // Non-player entities are let through to the normal death logic.
        if (!entity.is(EntityTypes.PLAYER)) {
            return true;
        }

        // The cast relies on this server-side event only ever passing server player objects for
        // players.
        ServerPlayer player = (ServerPlayer) entity;

        // Instead of dying, the player is healed, made a blinded spectator and loses their items
        player.setHealth(20.0f);
        player.setGameMode(GameType.SPECTATOR);
        // 99999 ticks is about 83 minutes at 20 ticks per second, so the blindness effectively
        // lasts until something else removes it.
        player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 99999, 100), null);

        player.getInventory().dropAll();

        // The record is created on join, and computeNewPlayerDataOnDeath dereferences it, so a
        // player with no entry would make this throw.
        PlayerData oldData = playerLifeDataManager.getDataForPlayer(player.getUUID());
        PlayerData newData = computeNewPlayerDataOnDeath(oldData);

        playerLifeDataManager.updatePlayerData(player.getUUID(), newData);

        Entity killingEntity = damageSource.getEntity();
        // copy() gives a mutable component so appending does not change the player's own name
        // component.
        MutableComponent deathBroadcastMessage = player.getName()
                .copy()
                .append(" was killed");

        // Deaths with no causing entity, such as falls, leave the message ending at "was killed".
        if (killingEntity != null) {
            deathBroadcastMessage.append(" by ").append(killingEntity.getName());
        }

        // The false flag sends it as a normal chat line rather than an action-bar overlay.
        player.level().getServer().getPlayerList().broadcastSystemMessage(deathBroadcastMessage, false);

        // newData.isDead() is true once the death count reaches the rolled number of lives.
        if (newData.isDead()) {
            sendFinalDeathMessages(player);
        } else {
            sendNonFinalDeathMessages(player);
        }

        // Returning false cancels the vanilla death, which is why health, game mode and items are
        // handled above.
        return false;
    }

    /**
     * Two dark-red bold overlay messages, each sent after a further after(1000) delay.
     */
    private void sendNonFinalDeathMessages(ServerPlayer player) {
        String deathMessage = Component.translatable("soulspawn.text.death_message").getString();
        String soulFadeMessage = Component.translatable("soulspawn.text.soul_fade_message").getString();

        eventScheduler.beginScheduling()
                .after(1000)
                .execute(new SendOverlayMessageTimerCallback(player.getUUID(),
                        Component.literal(deathMessage)
                                .withStyle(ChatFormatting.BOLD)
                                .withColor(TextColor.DARK_RED)))
                .then()
                .after(1000)
                .execute(new SendOverlayMessageTimerCallback(player.getUUID(),
                        Component.literal(soulFadeMessage)
                                .withStyle(ChatFormatting.BOLD)
                                .withColor(TextColor.DARK_RED)))
                .endScheduling();
    }

    /**
     * Same timing and styling as sendNonFinalDeathMessages, but with the final-death texts.
     */
    private void sendFinalDeathMessages(ServerPlayer player) {
        String finalDeathMessage = Component.translatable("soulspawn.text.final_death_message_first").getString();
        String secondFinalDeathMessage = Component.translatable("soulspawn.text.final_death_message_second").getString();

        eventScheduler.beginScheduling()
                .after(1000)
                .execute(new SendOverlayMessageTimerCallback(player.getUUID(),
                        Component.literal(finalDeathMessage)
                                .withStyle(ChatFormatting.BOLD)
                                .withColor(TextColor.DARK_RED)))
                .then()
                .after(1000)
                .execute(new SendOverlayMessageTimerCallback(player.getUUID(),
                        Component.literal(secondFinalDeathMessage)
                                .withStyle(ChatFormatting.BOLD)
                                .withColor(TextColor.DARK_RED)))
                .endScheduling();
    }

    /**
     * Exactly one of isDead and isRespawning is true: with 3 lives and 2 prior deaths, the new
     * count is 3, so isDead is true; with 5 lives it is false and isRespawning is true.
     */
    private PlayerData computeNewPlayerDataOnDeath(PlayerData previousData) {
        int totalDeaths = previousData.deathCount() + 1;
        return new PlayerData(totalDeaths,
                previousData.totalLives(),
                System.currentTimeMillis(),
                calculateNextRespawnTime(totalDeaths),
                totalDeaths >= previousData.totalLives(),
                totalDeaths < previousData.totalLives());

    }

    /**
     * The delay grows linearly with deaths, e.g. a 60 second default, a multiplier of 0.5 and 2
     * deaths give 1 + 0.5 * 2 = 2, so 120000 ms from now.
     */
    private long calculateNextRespawnTime(int deaths) {
        long respawnTimeInMS = config.getDefaultRespawnTimeSeconds() * 1000L;
        float multiplier = 1.0f + config.getRespawnTimeEscalationMultiplier() * deaths;

        // The float product is truncated toward zero when cast back to milliseconds.
        long respawnTime = (long)(multiplier * respawnTimeInMS);

        return System.currentTimeMillis() + respawnTime;
    }
}
