package app.di;

/**
 * Gives access to a component built elsewhere. T is the component's type. Hilt's EntryPoints and
 * component managers find the component through GeneratedComponentManager.
 */
public interface ComponentHolder<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
    T generatedComponent();
}
