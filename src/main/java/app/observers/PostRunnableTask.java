package app.observers;

import android.os.Handler;

import java.util.TimerTask;

// Posts the runnable to the handler on every timer tick
public final class PostRunnableTask extends TimerTask {
    public final Handler handler;
    public final Runnable runnable;

    public PostRunnableTask(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Runs on the timer thread; posting hands the runnable to the handler's looper thread.
        this.handler.post(this.runnable);
    }
}
