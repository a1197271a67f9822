/*
 * Abstract base for the retained component that ActivityRetainedCImpl extends; it only names the
 * interfaces providing activity builders and the retained lifecycle.
 */
package app.di3;

abstract public class ActivityRetainedComponentBase
    implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {}
