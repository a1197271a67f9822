package app.di;

/**
 * Gives access to a component built elsewhere. T is the component's type.
 */
public interface ComponentHolder<T> {
    T generatedComponent();
}
