/*
 * Timer task that posts the given runnable to a handler on each run, so the runnable runs on that
 * handler's looper thread, not on the timer thread.
 */
package floating.ticker;

import android.os.Handler;

import java.util.TimerTask;

public final class PostRunnableTask extends TimerTask {
   public final Handler handler;
   public final Runnable runnable;

   public PostRunnableTask(Handler handler, Runnable runnable) {
      this.handler = handler;
      this.runnable = runnable;
   }

   @Override
   public final void run() {
      this.handler.post(this.runnable);
   }
}
