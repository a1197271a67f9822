package app.di3;

/**
 * Holds only the application component and declares no injection methods of its own.
 */
public final class ViewInjector implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponent component;

    public ViewInjector(AppComponent component) {
        this.component = component;
    }
}
