package app.di3;

import androidx.lifecycle.SavedStateHandle;

/**
 * Holds both parent components. viewModelStore and savedStateHandleHolder start null and are not
 * assigned by this class.
 */
public final class ViewModelComponentBuilderImpl
    implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public SavedStateHandle viewModelStore;

  public dagger.hilt.android.ViewModelLifecycle savedStateHandleHolder;

  public ViewModelComponentBuilderImpl(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

}
