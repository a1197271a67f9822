/*
 * Collects the two inputs Hilt gives each new view model component, a SavedStateHandle and a
 * ViewModelLifecycle, then builds a ViewModelFactoryMap from the parent components. Both setters
 * reject null, and build() fails unless both were called.
 */
package app.di3;

import androidx.lifecycle.SavedStateHandle;

/**
 * Holds both parent components, the SavedStateHandle and the ViewModelLifecycle.
 */
public final class ViewModelComponentBuilderImpl
    implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Holds the SavedStateHandle given to savedStateHandle().
   */
  public SavedStateHandle viewModelStore;

  /**
   * Holds the ViewModelLifecycle given to viewModelLifecycle().
   */
  public dagger.hilt.android.ViewModelLifecycle savedStateHandleHolder;

  public ViewModelComponentBuilderImpl(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
    this.viewModelStore = dagger.internal.Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilderImpl viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
    this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(lifecycle);
    return this;
  }

  @Override
  public dagger.hilt.android.components.ViewModelComponent build() {
    // The handle is checked first, so when both inputs are missing the error names
    // SavedStateHandle.
    dagger.internal.Preconditions.checkBuilderRequirement(viewModelStore, SavedStateHandle.class);
    dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, dagger.hilt.android.ViewModelLifecycle.class);
    return new ViewModelFactoryMap(singletonCImpl, activityRetainedCImpl);
  }

}
