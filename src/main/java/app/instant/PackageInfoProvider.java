/*
 * Wraps the held context's PackageManager to look up application and package info by package name,
 * and decides whether the process making the current binder call is an instant app. Lookups of
 * unknown packages throw NameNotFoundException from the PackageManager, and the flags pass through
 * unchanged. For calls from this same uid, the answer comes from InstantAppChecker's cached check.
 */
package app.instant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import app.platform.SdkUtils;

/**
 * Gives access to installed packages info.
 */
public final class PackageInfoProvider {

    public final Context context;

    public PackageInfoProvider(Context context) {
        this.context = context;
    }


    /**
     * Gives the ApplicationInfo for a given packageName.
     *
     * @see ApplicationInfo
     */
    public final ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Gives the PackageInfo for a given packageName.
     *
     * @see PackageInfo
     */
    public final PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // A caller with the same uid as this process is this app itself, so the local cached check
        // answers it without a package lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp(context);
        }
        // Other callers are mapped from uid to package name. On SDKs without the instant-app API,
        // or when no name maps to the uid, the result falls through to false.
        if (SdkUtils.isInstantAppSdk()) {
            String callingPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (callingPackage != null) {
                return context.getPackageManager().isInstantApp(callingPackage);
            }
        }
        return false;
    }


}
