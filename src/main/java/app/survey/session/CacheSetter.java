package app.survey.session;

import app.async.Consumer;
import app.common.ValueHolder;

public final class CacheSetter<T> implements Consumer<T> {

  public final ValueHolder<T> cache;

  public CacheSetter(ValueHolder<T> cache) {
    this.cache = cache;
  }

  @Override public final void accept(T value) {
    // Only an empty cache is filled, so a value set during loading wins.
    if (cache.value == null) {
      cache.setValue(value);
    }
  }
}
