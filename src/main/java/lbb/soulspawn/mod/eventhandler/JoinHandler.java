/*
 * Runs when a player joins the server and acts only on players with no stored life record. For
 * them it rolls a number of lives, stores the record, then uses the scheduler to show a timed
 * series of overlay messages, ending with a brief blindness and a final warning in dark red.
 * Returning players are left untouched.
 */
package lbb.soulspawn.mod.eventhandler;

import lbb.soulspawn.mod.data.PlayerData;
import lbb.soulspawn.mod.data.PlayerLifeDataManager;
import lbb.soulspawn.mod.scheduler.EventScheduler;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class JoinHandler implements ServerPlayerEvents.Join {

    EventScheduler scheduler;
    PlayerLifeDataManager dataManager;

    public JoinHandler(EventScheduler scheduler, PlayerLifeDataManager dataManager) {
        this.scheduler = scheduler;
        this.dataManager = dataManager;
    }

    @Override
    public void onJoin(ServerPlayer player) {
        // A non-null record means the player has joined before, so the intro sequence is shown
        // only once per UUID.
        PlayerData playerData = dataManager.getDataForPlayer(player.getUUID());
        if (playerData != null) {
            return;
        }

        // The player's own random source picks the number of lives within the configured range.
        playerData = dataManager.createNewOnelifeData(player.getRandom());
        dataManager.updatePlayerData(player.getUUID(), playerData);
        dataManager.saveData().setDirty();

        // The translation keys are resolved to plain text on the server here and then wrapped as
        // literals, so the player sees the server-side translation rather than their own client's.
        String firstMessage = Component.translatable("soulspawn.text.first_spawn_message_part_one").getString();
        String secondMessage = Component.translatable("soulspawn.text.first_spawn_message_part_two").getString();
        String thirdMessage = Component.translatable("soulspawn.text.first_spawn_message_part_three").getString();
        String fourthMessage = Component.translatable("soulspawn.text.first_spawn_message_part_four").getString();

        Component firstMessageComponent = Component.literal(firstMessage).withStyle(ChatFormatting.BOLD, ChatFormatting.GREEN);
        Component secondMessageComponent = Component.literal(secondMessage).withStyle(ChatFormatting.BOLD, ChatFormatting.GREEN);
        Component thirdMessageComponent = Component.literal(thirdMessage).withStyle(ChatFormatting.BOLD, ChatFormatting.GREEN);
        // The last message is styled dark red instead of green to set it apart from the first
        // three.
        Component fourthMessageComponent = Component.literal(fourthMessage).withStyle(ChatFormatting.BOLD, ChatFormatting.DARK_RED);

        // The first message is sent at once and each later message waits after(2000) following the
        // one before; the blindness and the fourth message share one step with no delay between
        // them. The blindness lasts 10 ticks, about half a second at 20 ticks per second.
        scheduler.beginScheduling()
                .execute(new SendOverlayMessageTimerCallback(player.getUUID(), firstMessageComponent))
                .then()
                .after(2000)
                .execute(new SendOverlayMessageTimerCallback(player.getUUID(), secondMessageComponent))
                .then()
                .after(2000)
                .execute(new SendOverlayMessageTimerCallback(player.getUUID(), thirdMessageComponent))
                .then()
                .after(2000)
                .execute((server) -> player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 10), null))
                .then()
                .execute(new SendOverlayMessageTimerCallback(player.getUUID(), fourthMessageComponent))
                .endScheduling();
    }
}
