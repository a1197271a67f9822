/*
 * Abstract base for the view model component, naming the entry point through which Hilt reads view
 * model factories.
 */
package app.di3;

abstract public class ViewModelFactoryEntryPointBase
    implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {}
