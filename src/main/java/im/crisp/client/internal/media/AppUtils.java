/*
 * Application and device information read through the context from Crisp.getContext(), plus id and
 * date helpers for the chat. Methods that need the context fall back to a fixed value when it is
 * null: an empty list, "<unknown>", 0, or a default density. Two sources of state are shared by
 * all callers. One is the static counter used by buildId. The other is the single SimpleDateFormat
 * used by getFormattedNow.
 */
package im.crisp.client.internal.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.PackageInfoCompat;

import im.crisp.client.Crisp;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.model.Entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public final class AppUtils {

    public static final Date MIN_DATE = new Date(Long.MIN_VALUE);
    public static final Date MAX_DATE = new Date(Long.MAX_VALUE);
    /**
     * Negative ids checked by isReservedId through the RESERVED_IDS list below.
     */
    public static final long RESERVED_ID_1 = -10001;
    public static final long RESERVED_ID_2 = -10002;
    public static final long RESERVED_ID_3 = -10003;
    public static final long RESERVED_ID_4 = -10004;
    private static final List<Long> RESERVED_IDS = Arrays.asList(RESERVED_ID_1, RESERVED_ID_2, RESERVED_ID_3, RESERVED_ID_4);

    private static final int RANDOM_BOUND = 100000;
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
    /**
     * Shared by every buildId call and incremented before use, so the first id built ends in "/1".
     */
    private static int sequence = 0;

    @NonNull
    public static List<String> getLocales2() {
        Context context = Crisp.getContext();
        if (context == null) {
            return Collections.emptyList();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = context.getResources()
                    .getConfiguration()
                    .getLocales();
            int count = localeList.size();
            ArrayList<String> locales = new ArrayList<>(count);
            // Locales with an empty language are skipped; French (Canada) gives "fr-CA", and
            // English with no country gives "en".
            for (int i = 0; i < count; ++i) {
                Locale locale = localeList.get(i);
                String language = locale.getLanguage();
                String country = locale.getCountry();
                if (!language.isEmpty()) {
                    locales.add(language + (country.isEmpty() ? "" : "-" + country));
                }
            }
            return locales;
        } else {
            // Before API 24 only the single configuration locale is read, so the list holds at
            // most one entry.
            ArrayList<String> locales = new ArrayList<>(1);
            Locale locale = context.getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            String country = locale.getCountry();
            if (!language.isEmpty()) {
                locales.add(language + (country.isEmpty() ? "" : "-" + country));
            }
            return locales;
        }
    }

    @NonNull
    public static String getUserAgent() {
        String userAgent = "<unknown>";
        Context context = Crisp.getContext();
        if (context != null) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                String label = context.getApplicationInfo().loadLabel(pm).toString();
                long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? PackageInfoCompat.getLongVersionCode(pi)
                        : pi.versionCode;
                // The upper 32 bits become the major part and the lower 32 bits the minor part. A
                // code of (2L << 32) | 5 gives "2.5", while 42 has major 0 and gives just "42".
                int major = (int) (versionCode >> 32);
                int minor = (int) (versionCode);
                String systemVersion = Build.VERSION.RELEASE;
                String systemBuild = Build.VERSION.INCREMENTAL;
                // The result reads like "Label/42 (Version <release> (Build <incremental>))". On
                // NameNotFoundException the "<unknown>" value is returned instead.
                userAgent =
                        label
                                + '/'
                                + (major != 0 ? major + "." : "")
                                + minor
                                + " (Version "
                                + systemVersion
                                + " (Build "
                                + systemBuild
                                + "))";
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return userAgent;
    }

    /**
     * With density 2.0, 30 px gives 15 dp; dpToPx below does the reverse multiplication.
     */
    public static float pxToDp(float px) {
        return px / AppUtils.getDensity();
    }

    public static float dpToPx(int dp) {
        return AppUtils.getDensity() * dp;
    }


    /**
     * Returns 0 for a null name or no context, and getIdentifier also returns 0 when no such
     * drawable exists.
     */
    public static int getDrawableId(@Nullable String name) {
        if (name == null) {
            return 0;
        }
        Context context = Crisp.getContext();
        if (context == null) {
            return 0;
        }
        String pkg = context.getPackageName();
        return context.getResources().getIdentifier(name, "drawable", pkg);
    }

    public static long dateToId(@NonNull Date date) {
        // Shifting by 6 multiplies by 64 and leaves the low 6 bits for a random 0–63. A time of
        // 1000 ms gives 64000..64063, so ids from an earlier millisecond always sort below ids
        // from a later one.
        return (date.getTime() << 6) + new Random().nextInt(64);
    }

    /**
     * Minute resolution, formatted in the default time zone with the fields joined by hyphens.
     */
    public static String getFormattedNow() {
        Date date = new Date();
        return DATE_FORMAT.format(date);
    }

    @NonNull
    public static String buildId(@NonNull Entity.Type type) {
        int reference = new Random().nextInt(RANDOM_BOUND);
        return type.getValue() + "/" + reference + "/" + ++sequence;
    }

    public static boolean isReservedId(@NonNull ChatMessage message) {
        return RESERVED_IDS.contains(message.getId());
    }

    public static float getDensity() {
        Context context = Crisp.getContext();
        if (context == null) {
            // Fallback density used when no context is available.
            return 4f;
        }
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getStringId(@Nullable String name) {
        Context context = Crisp.getContext();
        if (context == null) {
            return 0;
        }
        String pkg = context.getPackageName();
        return context.getResources().getIdentifier(name, "string", pkg);
    }

    /**
     * Uses the offset at the current instant, so daylight saving is included; +2 h is 7200000 ms,
     * which gives 120.
     */
    public static int getTimezoneOffsetMinutes() {
        return TimeZone.getDefault().getOffset(new Date().getTime()) / 1000 / 60;
    }

    /**
     * Decided from the default locale, not from any view's own layout direction.
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

}
