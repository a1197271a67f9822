/*
 * Collects a view through view() and then builds an AssetToggleInjector, which fills views from
 * the application component alone. Calling build() before view() throws IllegalStateException from
 * checkBuilderRequirement.
 */
package app.di3;

import android.view.View;

public final class ViewMembersInjector implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    public final AppComponent component;

    public final ActivityRetainedCImpl activityRetainedComponent;

    public final ActivityCImpl activityComponent;

    /**
     * Set by view().
     */
    public View view;

    public ViewMembersInjector(AppComponent component, ActivityRetainedCImpl activityRetainedComponent,
                               ActivityCImpl activityComponent) {
        this.component = component;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewMembersInjector view(View view) {
        // A null view is rejected here with a NullPointerException, so the check in build() fails
        // only when view() was skipped.
        this.view = dagger.internal.Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
        return new AssetToggleInjector(component);
    }
}
