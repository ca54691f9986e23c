package ralrerel.homak.silly.ralrerel.common.util.tick;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Tasks counted in ticks, shared by the server and client schedulers. A task added while the queue runs is first
 * counted on the next tick.
 */
final class ScheduledTasks {
    private final List<Task> tasks = new ArrayList<>();

    /** Runs the task once, delayTicks ticks later (on the next tick for 0 or less). */
    void schedule(int delayTicks, Runnable task) {
        tasks.add(new Task(delayTicks, 1, i -> task.run()));
    }

    /** Calls the task on each of the next count ticks with 0, 1, ... count - 1. */
    void scheduleRepeating(int count, IntConsumer task) {
        if (count > 0) tasks.add(new Task(1, count, task));
    }

    void tick() {
        for (Task task : List.copyOf(tasks)) {
            if (--task.ticksLeft > 0) continue;
            task.action.accept(task.nextIndex++);
            task.ticksLeft = 1;
            if (task.nextIndex >= task.count) tasks.remove(task);
        }
    }

    private static final class Task {
        private int ticksLeft;
        private final int count;
        private final IntConsumer action;
        private int nextIndex;

        private Task(int ticksLeft, int count, IntConsumer action) {
            this.ticksLeft = ticksLeft;
            this.count = count;
            this.action = action;
        }
    }
}
