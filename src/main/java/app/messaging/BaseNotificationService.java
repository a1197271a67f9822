/*
 * Base for the push-message service. It lazily builds a Hilt component manager and injects itself
 * through that component once, when the service is created.
 */
package app.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import io.nordadex.stadroid.notification.NotificationService;

public abstract class BaseNotificationService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock with a volatile field means concurrent first
        // calls create a single ServiceComponentManager, and later calls skip the lock entirely.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Inject dependencies only once, before the service starts.
        if (!this.injected) {
            // The cast to NotificationService means the running instance must be that service
            // subclass; otherwise it throws ClassCastException. Injection completes before
            // super.onCreate runs.
            this.injected = true;
            ((NotificationServiceInjector) generatedComponent()).inject((NotificationService) this);
        }
        super.onCreate();
    }
}
