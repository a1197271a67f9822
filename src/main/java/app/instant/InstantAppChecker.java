package app.instant;

import android.content.Context;

import app.platform.SdkUtils;

/**
 * Caches instant app check.
 *
 */
public final class InstantAppChecker {

    public static Context cachedContext;
    public static Boolean cachedResult;

    /**
     * Checks if the application is running on an Instant Apps runtime.
     *
     * @param context Android context passed to this method.
     * @return True if running on an Instant Apps runtime, otherwise false.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (cachedContext != null && cachedResult != null && cachedContext == applicationContext) {
            return cachedResult;
        }
        // Cleared first so that if the lookup below throws, the next call finds no cached result
        // and checks again.
        cachedResult = null;
        if (SdkUtils.isInstantAppSdk()) {
            cachedResult = applicationContext.getPackageManager().isInstantApp();
        } else {
            // Check if InstantAppsRuntime class can be loaded by the application classloader
            try {
                // Without the instant-app SDK, the answer is whether this runtime class is
                // visible. Only ClassNotFoundException maps to false.
                ClassLoader applicationClassLoader = context.getClassLoader();
                applicationClassLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = true;
            } catch (ClassNotFoundException e) {
                cachedResult = false;
            }
        }
        cachedContext = applicationContext;
        return cachedResult;
    }
}
