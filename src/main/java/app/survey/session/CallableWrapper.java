/*
 * Delegates call() to the wrapped Callable, returning its result and passing on any exception it
 * throws.
 */
package app.survey.session;

import java.util.concurrent.Callable;

public final class CallableWrapper<T> implements Callable<T> {

  public final Callable<T> callable;

  public CallableWrapper(Callable<T> callable) {
    this.callable = callable;
  }

  @Override public final T call() throws Exception {
    return callable.call();
  }
}
