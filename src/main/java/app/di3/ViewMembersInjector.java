package app.di3;

import android.view.View;

public final class ViewMembersInjector implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    public final AppComponent component;

    public final ActivityRetainedCImpl viewSubcomponent;

    public final ActivityCImpl fragmentSubcomponent;

    /**
     * The constructor does not set this field, so it stays null until something assigns it later.
     */
    public View view;

    public ViewMembersInjector(AppComponent component, ActivityRetainedCImpl viewSubcomponent,
                               ActivityCImpl fragmentSubcomponent) {
        this.component = component;
        this.viewSubcomponent = viewSubcomponent;
        this.fragmentSubcomponent = fragmentSubcomponent;
    }
}
