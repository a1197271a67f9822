/*
 * Each build() call wraps the stored application component in a new ActivityRetainedCImpl, with no
 * inputs other than that component.
 */
package app.di3;

/**
 * Builds the activity-retained component from the application component.
 */
public final class ViewInjector implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponent component;

    public ViewInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
        return new ActivityRetainedCImpl(component);
    }
}
