// Stand-in for Fast Android Networking's executor supplier: a background pool for network work
// (higher priority first) and the main thread for results.
package com.androidnetworking.core;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorSupplier {
    /**
     * A fixed three threads here; the library sizes its pool by processor count.
     */
    private final ThreadPoolExecutor networkExecutor = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(), r -> {
                Thread thread = new Thread(r, "android-networking");
                thread.setDaemon(true);
                return thread;
            });
    private final Executor mainThreadExecutor = task -> new Handler(Looper.getMainLooper()).post(task);

    public void forNetworkTasks(Priority priority, Runnable task) {
        networkExecutor.execute(new PriorityTask(priority, task));
    }

    public Executor forMainThreadTasks() {
        return mainThreadExecutor;
    }

    private static final class PriorityTask implements Runnable, Comparable<PriorityTask> {
        final Priority priority;
        final Runnable task;

        PriorityTask(Priority priority, Runnable task) {
            this.priority = priority != null ? priority : Priority.MEDIUM;
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public int compareTo(PriorityTask other) {
            // IMMEDIATE only sorts first here; the library gives it its own executor.
            return other.priority.ordinal() - priority.ordinal();
        }
    }
}
