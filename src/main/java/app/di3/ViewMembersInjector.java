package app.di3;

import android.view.View;

public final class ViewMembersInjector implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    public final AppComponent component;

    public final ActivityRetainedCImpl viewSubcomponent;

    public final ActivityCImpl fragmentSubcomponent;

    /**
     * Set by view().
     */
    public View view;

    public ViewMembersInjector(AppComponent component, ActivityRetainedCImpl viewSubcomponent,
                               ActivityCImpl fragmentSubcomponent) {
        this.component = component;
        this.viewSubcomponent = viewSubcomponent;
        this.fragmentSubcomponent = fragmentSubcomponent;
    }

    @Override
    public ViewMembersInjector view(View view) {
        this.view = dagger.internal.Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
        return new AssetToggleInjector(component);
    }
}
