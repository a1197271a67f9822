/*
 * Application base that creates the application component lazily through
 * ApplicationComponentManager and injects the app once in onCreate. The supplier runs when
 * generatedComponent() is first asked for the component. It builds the component from an
 * ApplicationContextModule that wraps this application.
 */
package app.di3;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

abstract public class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Guards onCreate so injection runs at most once per instance.
     */
    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
    new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                .applicationContextModule(new ApplicationContextModule(BaseApplication.this)).build();
        }
        });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The cast needs the component to implement ApplicationInjector and this object to be the
        // app's Application subclass, or it throws ClassCastException.
        if (!injected){
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication((io.nordadex.stadroid.Application) this);
        }
        // Injection happens before super.onCreate, so code reached from it can already use the
        // injected fields.
        super.onCreate();
    }
}
