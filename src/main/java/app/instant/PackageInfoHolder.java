/*
 * Lazily creates one shared PackageInfoProvider under a lock on the singleton instance. The
 * provider keeps the first caller's application context, or that caller's own context when
 * getApplicationContext returns null.
 */
package app.instant;

import android.content.Context;

/**
 * {@link PackageInfoHolder} simply gives access to {@link PackageInfoProvider}.
 * <p>
 */
public final class PackageInfoHolder {
    public static PackageInfoHolder instance = new PackageInfoHolder();

    public PackageInfoProvider packageInfoProvider = null;

    public static PackageInfoProvider getPackageInfoProvider(Context context) {
        synchronized (instance) {
            if (instance.packageInfoProvider == null) {
                // Later calls ignore their context argument, because the provider is built only
                // once.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                instance.packageInfoProvider = new PackageInfoProvider(appContext);
            }
            return instance.packageInfoProvider;
        }
    }


}
