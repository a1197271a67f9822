/*
 * Runs tasks one at a time on a single background thread that is created on demand and shut down
 * when no tasks remain. A static counter under the class lock tracks tasks that have been
 * submitted but not finished. The last task to finish shuts the executor down and clears the
 * references, so the next execute starts a new executor and thread.
 */
package app.mainthread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

final public class EventThread extends Thread {

    public static ExecutorService executor;
    public static EventThread eventThread;

    public static int taskCount = 0;

    public static final Logger logger = Logger.getLogger(EventThread.class.getName());


    public static final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            // Records the thread being created so post can tell whether it is already running on
            // it.
            eventThread = new EventThread(runnable);
            eventThread.setName("EventThread");
            // The new thread takes its daemon status from whichever thread triggered its creation.
            eventThread.setDaemon(Thread.currentThread().isDaemon());
            return eventThread;
        }
    };

    /**
     * Posts using EventThread or runs (if already on EventThread)
     */
    public static void post(Runnable task) {
        // On the event thread the task runs inline at once, ahead of any tasks already queued.
        if (Thread.currentThread() == eventThread) {
            task.run();
        } else {
            execute(task);
        }
    }

    /**
     * Posts using EventThread
     */
    public static void execute(final Runnable task) {
        Executor ex;
        synchronized (EventThread.class) {
            // The count is raised before submitting, inside the lock, so a task finishing in the
            // meantime cannot drop it to zero and shut down the executor about to be used.
            taskCount++;
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(threadFactory);
            }
            ex = executor;
        }
        ex.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    logger.log(Level.SEVERE, "Task threw exception", t);
                    // The error is logged and rethrown, and the finally block still decrements the
                    // count.
                    throw t;
                } finally {
                    synchronized (EventThread.class) {
                        // With two tasks queued the count goes 2, then 1, then 0; only at 0 is the
                        // executor shut down and both static references cleared.
                        if (--taskCount == 0) {
                            executor.shutdown();
                            executor = null;
                            eventThread = null;
                        }
                    }
                }
            }
        });
    }

    public EventThread(Runnable target) {
        super(target);
    }

}
