/*
 * Holds one Android Handler reference, set at construction and never reassigned.
 */
package app.survey.session;

import android.os.Handler;

public final class HandlerHolder {
  public final Handler handler;

  public HandlerHolder(Handler handler) {
    this.handler = handler;
  }
}
