/*
 * Stores a loaded value into an observable cache only while the cache is still null, so a value
 * set meanwhile is kept.
 */
package app.survey.session;

import async.ResultConsumer;
import common.Observable;

public final class CacheSetter<T> implements ResultConsumer<T> {

  public final Observable<T> cache;

  public CacheSetter(Observable<T> cache) {
    this.cache = cache;
  }

  @Override public final void accept(T value) {
    if (cache.value == null) {
      cache.setValue(value);
    }
  }
}
