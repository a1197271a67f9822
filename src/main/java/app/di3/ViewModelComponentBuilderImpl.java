package app.di3;

import androidx.lifecycle.t0_2;

/**
 * Holds both parent components. viewModelStore and savedStateHandleHolder start null and are not
 * assigned by this class.
 */
public final class ViewModelComponentBuilderImpl
    implements wn.f_2 {

  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public t0_2 viewModelStore;

  public tn.b_2 savedStateHandleHolder;

  public ViewModelComponentBuilderImpl(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

}
