/*
 * Runs tasks on workers created by subclasses. schedule makes a fresh worker for each call, wraps
 * the task in a ScheduledRunnable bound to that worker, and returns the wrapper as the disposable
 * handle. Once the task has run, the wrapper disposes itself, which releases the worker, so each
 * one-off task cleans up its own worker.
 */
package rx.core;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    // Reads the drift tolerance property; the converted value is not kept.
    static {
        TimeUnit.MINUTES.toNanos(
                Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract Worker createWorker();

    public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        final Worker w = createWorker();

        ScheduledRunnable sr = new ScheduledRunnable(run, w);
        w.schedule(sr, delay, unit);

        return sr;
    }

    public abstract static class Worker implements io.reactivex.disposables.Disposable {

        public final long now() {
            return TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
        public io.reactivex.disposables.Disposable schedule(Runnable run) {
            // A zero delay goes through the delayed overload, which subclasses implement.
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }
        public abstract io.reactivex.disposables.Disposable schedule(Runnable run, long delay, TimeUnit unit);
    }

    public static final class ScheduledRunnable implements io.reactivex.disposables.Disposable, Runnable {

        public final Runnable runnable;
        public final Worker worker;
        /**
         * Set only while run executes; dispose compares it with the calling thread.
         */
        public Thread runnerThread;

        public ScheduledRunnable(Runnable runnable, Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        @Override
        public void run() {
            runnerThread = Thread.currentThread();
            try {
                runnable.run();
            } finally {
                // Disposing in finally releases the worker even when the task throws; runnerThread
                // is still set here, so dispose takes the executor path.
                dispose();
                runnerThread = null;
            }
        }

        // When disposed from its own thread on an executor worker, only that executor is shut down.
        @Override
        public void dispose() {
            if (runnerThread == Thread.currentThread() && worker instanceof po.e) {
                po.e executorWorker = (po.e) worker;
                if (!executorWorker.e) {
                    executorWorker.e = true;
                    executorWorker.d.shutdown();
                }
            } else {
                worker.dispose();
            }
        }
    }
}
