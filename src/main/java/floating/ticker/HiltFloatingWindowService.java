/*
 * Base service that creates a Hilt service component manager on first request and injects the
 * concrete FloatingWindowService once, in onCreate, before the lifecycle service's own setup runs.
 */
package floating.ticker;

import androidx.lifecycle.LifecycleService;

import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService;

public abstract class HiltFloatingWindowService extends LifecycleService implements dagger.hilt.internal.GeneratedComponentManager {
   public volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile field lets the unlocked check see a fully built
      // manager, and the second check inside the lock stops two threads from each creating one.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public void onCreate() {
      // Injection runs before super.onCreate, so injected fields are ready for lifecycle
      // callbacks; the flag prevents a second injection.
      if (!this.injected) {
         this.injected = true;
         ((FloatingWindowServiceInjector)this.generatedComponent()).inject((FloatingWindowService)this);
      }

      super.onCreate();
   }
}
