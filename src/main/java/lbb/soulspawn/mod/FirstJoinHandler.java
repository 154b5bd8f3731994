/*
 * Each time the join event fires, four translated overlay messages are queued for the player, 1000
 * scheduler units apart, so they play as a short animated sequence. Each callback keeps only the
 * player's UUID and looks the player up when it runs. A player who leaves partway through
 * therefore misses the remaining steps, and nothing fails.
 */
package lbb.soulspawn.mod;

import lbb.soulspawn.mod.scheduler.EventScheduler;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class FirstJoinHandler implements ServerPlayerEvents.Join {
    EventScheduler scheduler;

    public FirstJoinHandler(EventScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onJoin(ServerPlayer player) {
        Component firstMessage = Component.translatable("one-life.text.first_spawn_message_part_one");
        Component secondMessage = Component.translatable("one-life.text.first_spawn_message_part_two");
        Component thirdMessage = Component.translatable("one-life.text.first_spawn_message_part_three");
        Component fourthMessage = Component.translatable("one-life.text.first_spawn_message_part_four");

        //Abusing the timer to show animated messages
        scheduler.scheduleEvent(0, new SendOverlayMessageTimerCallback(player.getUUID(), firstMessage));
        scheduler.scheduleEvent(1000, new SendOverlayMessageTimerCallback(player.getUUID(), secondMessage));
        scheduler.scheduleEvent(2000, new SendOverlayMessageTimerCallback(player.getUUID(), thirdMessage));
        scheduler.scheduleEvent(3000, new SendOverlayMessageTimerCallback(player.getUUID(), fourthMessage));
    }
}
