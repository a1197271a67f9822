package androidx.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import io.sentry.config.d_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import codec.Mode;

import lang.Lazy;

public final class v_2 {
    public static StringBuilder j(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static View f(ViewGroup viewGroup, int layoutResId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, parent, attachToRoot);
    }

    public static String a(Mode mode) {
        // Locale.ROOT keeps the lowercase result independent of the device locale.
        return mode.name().toLowerCase(Locale.ROOT);
    }

    public static StringBuilder i(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static List d(d_2 propertyLookup, String key) {
        String s = propertyLookup.a(key);
        // The value is split on commas without trimming, and trailing empty pieces are dropped. So
        // "a,b," gives [a, b] and "a, b" gives ["a", " b"]. A missing key gives an empty list.
        return s != null ? Arrays.asList(s.split(",")) : Collections.emptyList();
    }

    public static Boolean b(d_2 propertyLookup, String key) {
        String s = propertyLookup.a(key);
        // Only "true" in any letter case gives TRUE, and every other present value gives FALSE. A
        // missing key gives null.
        return s != null ? Boolean.valueOf(Boolean.parseBoolean(s)) : null;
    }

    public static Double c(d_2 propertyLookup, String key) {
        String s = propertyLookup.a(key);
        if (s != null) {
            try {
                // An unparseable number gives null, the same result as a missing key.
                return Double.valueOf(Double.parseDouble(s));
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    public static Long e(d_2 propertyLookup) {
        // The key is fixed. Non-numeric text gives null, the same as when the key is absent.
        String s = propertyLookup.a("idle-timeout");
        if (s != null) {
            try {
                return Long.valueOf(Long.parseLong(s));
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    public static String h(StringBuilder builder, int i, String str) {
        builder.append(i);
        builder.append(str);
        return builder.toString();
    }

    public static ViewModelStore g(Lazy lazy, String str) {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, str);
        return viewModelStore;
    }
}
