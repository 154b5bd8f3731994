/*
 * Fluent builder that adds up a millisecond delay, holds a callback and, on endScheduling, appends
 * a ScheduledEvent to its scheduler's list. Calling then() schedules the current event and hands
 * the running delay to a fresh builder, so chained events fire at offsets that build on one
 * another.
 */
package lbb.soulspawn.mod.scheduler;

public class EventScheduleBuilder {
    int delay;
    ScheduledEventCallback eventCallback;
    EventScheduler eventScheduler;

    protected EventScheduleBuilder(EventScheduler eventScheduler) {
        this.eventScheduler = eventScheduler;
    }

    protected EventScheduleBuilder(int delay, ScheduledEventCallback eventCallback, EventScheduler eventScheduler) {
        this.delay = delay;
        this.eventCallback = eventCallback;
        this.eventScheduler = eventScheduler;
    }

    protected EventScheduleBuilder(int delay, EventScheduler eventScheduler) {
        this.delay = delay;
        this.eventScheduler = eventScheduler;
    }

    public EventScheduleBuilder after(int milliseconds) {
        // Delays add rather than replace: after(100).after(50) gives 150 ms.
        this.delay = delay + milliseconds;
        return this;
    }

    public EventScheduleBuilder execute(ScheduledEventCallback callback) {
        this.eventCallback = callback;
        return this;
    }

    // Schedules the current event and starts a new one that inherits the accumulated delay
    public EventScheduleBuilder then() {
        endScheduling();
        // The new builder starts with no callback.
        return new EventScheduleBuilder(this.delay, this.eventScheduler);
    }

    public void endScheduling() {
        // The creation time is read here, so the delay counts from this call, not from when the
        // builder was made.
        eventScheduler.eventList.add(new ScheduledEvent(System.currentTimeMillis(), this.delay, this.eventCallback));
    }
}
