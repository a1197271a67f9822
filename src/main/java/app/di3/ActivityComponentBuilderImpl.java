package app.di3;

import android.app.Activity;

/**
 * Holds both parent components. activity starts null and is not assigned by this class.
 */
public final class ActivityComponentBuilderImpl
    implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public Activity activity;

  public ActivityComponentBuilderImpl(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }
}
