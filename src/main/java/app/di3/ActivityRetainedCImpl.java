package app.di3;

public final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {

  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl = this;

  public mv.a_2<tn.a_2> lifecycleProvider;

  public ActivityRetainedCImpl(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // The provider is wrapped once here. a() then reads it through get on every call.
    this.lifecycleProvider = bo.a_2.a(new ActivityRetainedProvider<>());
  }

  @Override
  public final tn.a_2 a() {
    return lifecycleProvider.get();
  }

  @Override
  public final wn.a_2 b() {
    return new ActivityComponentBuilderImpl(singletonCImpl, activityRetainedCImpl);
  }

  public static final class ActivityRetainedProvider<T> implements mv.a_2<T> {

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // This is an unchecked cast, so T must be a supertype of xn.f_2 or callers fail with
      // ClassCastException.
      return (T) new xn.f_2();
    }
  }
}
