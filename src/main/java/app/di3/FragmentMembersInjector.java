/*
 * Collects the fragment through fragment() and then, in build(), creates a FragmentInjectorImpl
 * holding the application, activity-retained and activity components given at construction. The
 * calls must come in that order, because build() before fragment() throws IllegalStateException.
 */
package app.di3;

import androidx.fragment.app.Fragment;

public final class FragmentMembersInjector implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponent component;

    public final ActivityRetainedCImpl activityRetainedComponent;

    public final ActivityCImpl activityComponent;

    /**
     * Set by fragment().
     */
    public Fragment fragment;

    public FragmentMembersInjector(AppComponent component, ActivityRetainedCImpl activityRetainedComponent,
                                   ActivityCImpl activityComponent) {
        this.component = component;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentMembersInjector fragment(Fragment fragment) {
        // checkNotNull throws a NullPointerException on null, so fragment stays null only if
        // fragment() was never called.
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public dagger.hilt.android.components.FragmentComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentInjectorImpl(component, activityRetainedComponent, activityComponent);
    }
}
