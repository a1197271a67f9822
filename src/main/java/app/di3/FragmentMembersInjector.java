package app.di3;

import androidx.fragment.app.Fragment;

/**
 * Stores the three components exactly as given and does no work in the constructor.
 */
public final class FragmentMembersInjector implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponent component;

    public final ActivityRetainedCImpl viewSubcomponent;

    public final ActivityCImpl fragmentSubcomponent;

    /**
     * Set by fragment().
     */
    public Fragment fragment;

    public FragmentMembersInjector(AppComponent component, ActivityRetainedCImpl viewSubcomponent,
                                   ActivityCImpl fragmentSubcomponent) {
        this.component = component;
        this.viewSubcomponent = viewSubcomponent;
        this.fragmentSubcomponent = fragmentSubcomponent;
    }

    @Override
    public FragmentMembersInjector fragment(Fragment fragment) {
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public dagger.hilt.android.components.FragmentComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentInjectorImpl(component, viewSubcomponent, fragmentSubcomponent);
    }
}
