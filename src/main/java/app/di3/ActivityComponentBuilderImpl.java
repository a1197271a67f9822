/*
 * Builder Hilt calls to create the activity component: activity() must receive a non-null activity
 * before build().
 */
package app.di3;

import android.app.Activity;

/**
 * Holds both parent components and the activity given to activity().
 */
public final class ActivityComponentBuilderImpl
    implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final AppComponent singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Null until activity() runs.
   */
  public Activity activity;

  public ActivityComponentBuilderImpl(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public ActivityComponentBuilderImpl activity(Activity activity) {
    // checkNotNull throws on null, so the builder never stores an explicit null here.
    this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public dagger.hilt.android.components.ActivityComponent build() {
    // Throws IllegalStateException when activity() was never called.
    dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
  }
}
