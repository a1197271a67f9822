/*
 * Provider that returns the dispatcher from the CoroutineDispatcherModule singleton on every get()
 * and rejects a null result. The factory itself is one lazily created, shared instance.
 */
package io.nordadex.stadroid.data.di;

import java.util.Objects;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory implements Provider<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher();
  }

  public static CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideCoroutineDispatcher() {
    CoroutineDispatcher dispatcher = CoroutineDispatcherModule.INSTANCE.provideCoroutineDispatcher();
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injection site.
    Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory();

    private InstanceHolder() {
    }
  }
}
