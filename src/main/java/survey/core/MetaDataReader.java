/*
 * Looks up this package's own ApplicationInfo with GET_META_DATA and reads the key as a string. A
 * missing bundle, a missing key and a non-string value all give null.
 */
package survey.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads a string from the application's manifest meta-data (null when absent). */
public final class MetaDataReader {
    private MetaDataReader() {
    }

    /**
     * NameNotFoundException is not turned into null here; it reaches the caller.
     */
    public static String readMetaData(String key, Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData == null ? null : info.metaData.getString(key);
    }
}
