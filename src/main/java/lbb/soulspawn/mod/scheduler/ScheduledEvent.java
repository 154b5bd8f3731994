/*
 * Immutable entry holding a wall-clock creation time, a millisecond delay and a callback.
 */
package lbb.soulspawn.mod.scheduler;

public record ScheduledEvent(long eventCreationTime, int eventDelayTime, ScheduledEventCallback callback) {
}
