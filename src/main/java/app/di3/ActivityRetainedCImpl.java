package app.di3;

import dagger.internal.DoubleCheck;


public final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {

  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl = this;

  public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> lifecycleProvider;

  public ActivityRetainedCImpl(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // The provider is wrapped once here. getActivityRetainedLifecycle() then reads it through get on every call.
    this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedProvider<>());
  }

  @Override
  public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycleProvider.get();
  }

  @Override
  public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilderImpl(singletonCImpl, activityRetainedCImpl);
  }

  public static final class ActivityRetainedProvider<T> implements javax.inject.Provider<T> {

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // This is an unchecked cast, so T must be a supertype of dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl or callers fail with
      // ClassCastException.
      return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
  }
}
