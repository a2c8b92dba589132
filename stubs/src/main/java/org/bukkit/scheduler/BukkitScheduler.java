package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's scheduler: the server runs ticks, 20 a second, and each task
 * runs once on the tick it is due.
 */
public class BukkitScheduler
{
    private record Task(long due, Runnable task)
    {
    }

    private long tick;
    private final List<Task> tasks = new ArrayList<>();

    /**
     * Runs the task once, delay ticks from now; 0 means the next tick.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay)
    {
        tasks.add(new Task(tick + Math.max(1, delay), task));
    }

    public void run(long ticks)
    {
        for (long end = tick + ticks; tick < end; )
        {
            tick++;
            for (Task task : new ArrayList<>(tasks))
            {
                if (task.due <= tick)
                {
                    tasks.remove(task);
                    task.task.run();
                }
            }
        }
    }
}
