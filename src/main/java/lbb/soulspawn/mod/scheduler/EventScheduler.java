/*
 * As a server start-of-tick listener, it scans the queued events once per tick. It runs and
 * removes each event whose creation time plus delay has passed, so an event can fire up to one
 * tick late.
 */
package lbb.soulspawn.mod.scheduler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class EventScheduler implements ServerTickEvents.StartTick {
    protected List<ScheduledEvent> eventList = new LinkedList<>();

    public EventScheduleBuilder beginScheduling() {
        return new EventScheduleBuilder(this);
    }

    public void scheduleEvent(int delay, ScheduledEventCallback callback) {
        beginScheduling().after(delay).execute(callback).endScheduling();
    }

    @Override
    public void onStartTick(@NotNull MinecraftServer server) {
        Iterator<ScheduledEvent> iterator = eventList.iterator();

        while (iterator.hasNext()) {
            ScheduledEvent event = iterator.next();

            // For example, an event created at 1000 with a 500 ms delay is skipped until the clock
            // reaches 1500.
            if (event.eventCreationTime() + event.eventDelayTime() > System.currentTimeMillis()) {
                continue;
            }

            event.callback().onExecution(server);
            // Removing through the iterator keeps the LinkedList traversal valid.
            iterator.remove();
        }
    }
}
