/*
 * Runs work on the thread that schedules it and blocks that thread with sleeps to honour delays.
 * Each Worker queues tasks by due time and then order of arrival, and the first caller to find it
 * idle drains the queue, so tasks scheduled from inside a running task wait their turn instead of
 * nesting. Delayed tasks are wrapped in DelayedRunnable, and dispose sets a flag that stops the
 * drain loop and skips pending work.
 */
package scheduler;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.disposables.Disposable;
import app.disposables.RunnableDisposable;

import internal.EmptyDisposable;

import plugins.ErrorHooks;

import rx.core.Scheduler;

public final class SleepingScheduler extends Scheduler {

    public static final SleepingScheduler INSTANCE = new SleepingScheduler();

    public static final class DelayedRunnable implements Runnable {

        public final Runnable task;

        public final Worker worker;

        public final long time;

        public DelayedRunnable(final Runnable task, final Worker worker, final long time) {
            this.task = task;
            this.worker = worker;
            this.time = time;
        }

        @Override
        public final void run() {
            // The worker is checked before and after the sleep, so disposing it during the wait
            // keeps the task from running.
            if (!worker.disposed) {
                long now = worker.now();
                if (time > now) {
                    try {
                        // For a task due at 1500 with now() at 1200, the draining thread sleeps
                        // 300 ms, and every task queued behind it waits as well.
                        Thread.sleep(time - now);
                    } catch (InterruptedException ex) {
                        // On interrupt the flag is restored for code further up, the error goes to
                        // ErrorHooks, and the task is dropped.
                        Thread.currentThread().interrupt();
                        ErrorHooks.onError(ex);
                        return;
                    }
                }

                if (!worker.disposed) {
                    task.run();
                }
            }
        }
    }

    public static final class Worker extends Scheduler.Worker {

        public final PriorityBlockingQueue<TimedTask> queue = new PriorityBlockingQueue<TimedTask>();

        /**
         * Counts enqueue calls the drain loop has not yet accounted for; 0 means no thread is
         * draining.
         */
        public final AtomicInteger wip = new AtomicInteger();

        public final AtomicInteger counter = new AtomicInteger();

        public volatile boolean disposed;

        public final class DisposeTask implements Runnable {

            public final TimedTask task;


            public DisposeTask(final TimedTask task) {
                this.task = task;
            }

            @Override
            public final void run() {
                // If the drain loop polled the task before this removal, the flag still stops it,
                // unless its run had already begun.
                task.disposed = true;
                queue.remove(task);
            }
        }

        @Override
        public final Disposable schedule(final Runnable task) {
            long time = now();
            return enqueue(task, time);
        }

        @Override
        public final Disposable schedule(final Runnable task, final long delayTime,
                                         final TimeUnit unit) {
            long now = now();
            long time = now + unit.toMillis(delayTime);

            Runnable intent = new DelayedRunnable(task, this, time);

            return enqueue(intent, time);
        }

        public final Disposable enqueue(final Runnable intent, final long time) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            TimedTask timedTask = new TimedTask(intent, time, counter.incrementAndGet());

            queue.add(timedTask);

            // The first caller drains the queue on its own thread; later callers only get a handle to cancel.
            if (wip.getAndIncrement() == 0) {
                // missed holds the wip increments this loop still has to subtract; if two calls
                // arrive while it drains, wip reaches 3, the first empty poll subtracts 1 and
                // leaves 2, their tasks are drained, and the next empty poll subtracts 2 to reach
                // 0 and return.
                int missed = 1;

                while (!disposed) {
                    TimedTask taskQueue = queue.poll();
                    if (taskQueue == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                    } else if (!taskQueue.disposed) {
                        taskQueue.task.run();
                    }
                }
                // After dispose the remaining tasks are discarded, and EmptyDisposable.INSTANCE is
                // returned because the caller's own task has already run or been dropped.
                queue.clear();
                return EmptyDisposable.INSTANCE;
            } else {
                // A call from another thread, or from a task running inside the drain loop, lands
                // here; its task waits in the queue and the returned handle can still remove it.
                DisposeTask d = new DisposeTask(timedTask);
                return new RunnableDisposable(d);
            }
        }

        @Override
        public final void dispose() {
            disposed = true;
        }
    }

    /**
     * Wrapper class that holds the timed runnable task.
     */
    public static final class TimedTask implements Comparable<TimedTask> {

        public final Runnable task;

        public final long time;

        public final int sequence;

        public volatile boolean disposed;


        public TimedTask(final Runnable task, final Long time, final int sequence) {
            this.task = task;
            this.time = time;
            this.sequence = sequence;
        }

        @Override
        public final int compareTo(final TimedTask o) {
            // Ordered by due time and then by sequence, so two tasks both due at 100 run in the
            // order they were enqueued.
            int cmp = Long.valueOf(time).compareTo(o.time);
            if (cmp == 0) {
                cmp = Integer.valueOf(sequence).compareTo(o.sequence);
            }
            return cmp;
        }

    }

    public SleepingScheduler() {
    }

    @Override
    public final Worker createWorker() {
        return new Worker();
    }

    /**
     * If delayed we need to sleep, so we will just delay the execution of current
     * thread, then run the task.
     */
    @Override
    public final Disposable schedule(final Runnable runnable, final long delayTime,
                                     final TimeUnit unit) {
        try {
            // Blocks the caller for the whole delay, so by the time the handle is returned the
            // task has already run, or has been skipped after an interrupt.
            unit.sleep(delayTime);
            runnable.run();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            ErrorHooks.onError(ex);
        }
        return EmptyDisposable.INSTANCE;
    }
}
