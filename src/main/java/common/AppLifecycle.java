/*
 * Keeps localeSource equal to Locale.getDefault(), setting it once in the constructor and again on
 * every configuration change the application reports.
 */
package common;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import java.util.Locale;

/** Follows the application's configuration: publishes the current locale and each change of it. */
public final class AppLifecycle {
    public final Observable<Locale> localeSource = new Observable<>();

    public AppLifecycle(Application application) {
        localeSource.setValue(Locale.getDefault());
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration configuration) {
                // Any configuration change sets the value even when the locale is unchanged, and
                // Observable notifies on every set, so observers can receive the same locale
                // twice.
                localeSource.setValue(Locale.getDefault());
            }

            @Override
            public void onLowMemory() {
            }
        });
    }
}
