package ralrerel.homak.silly.ralrerel.common.util.tick;

import java.util.function.IntConsumer;

/**
 * Runs repeating tasks on later client ticks; the client entrypoint calls tick() at the end of every client tick.
 */
public final class FrameSchedulerClient {
    private static final ScheduledTasks TASKS = new ScheduledTasks();

    private FrameSchedulerClient() {}

    public static void scheduleRepeating(int count, IntConsumer task) {
        TASKS.scheduleRepeating(count, task);
    }

    public static void tick() {
        TASKS.tick();
    }
}
