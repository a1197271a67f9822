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
     * The constructor does not set this field, so it stays null until something assigns it later.
     */
    public Fragment fragment;

    public FragmentMembersInjector(AppComponent component, ActivityRetainedCImpl viewSubcomponent,
                                   ActivityCImpl fragmentSubcomponent) {
        this.component = component;
        this.viewSubcomponent = viewSubcomponent;
        this.fragmentSubcomponent = fragmentSubcomponent;
    }
}
