package ralrerel.homak.silly.ralrerel.common.util.tick;

import java.util.function.IntConsumer;

/**
 * Runs tasks on later server ticks; RalrerelMain calls tick() at the end of every server tick.
 */
public final class TickSchedulerServer {
    private static final ScheduledTasks TASKS = new ScheduledTasks();

    private TickSchedulerServer() {}

    public static void schedule(int delayTicks, Runnable task) {
        TASKS.schedule(delayTicks, task);
    }

    public static void scheduleRepeating(int count, IntConsumer task) {
        TASKS.scheduleRepeating(count, task);
    }

    public static void tick() {
        TASKS.tick();
    }
}
