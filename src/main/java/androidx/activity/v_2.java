/*
 * Static helpers that inflate a layout with a view group's context, start StringBuilders from
 * strings, and fetch a ViewModelStore from a lazily resolved owner.
 */
package androidx.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

public final class v_2 {
    public static StringBuilder j(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static View f(ViewGroup viewGroup, int layoutResId, ViewGroup parent, boolean attachToRoot) {
        // The context comes from viewGroup while the inflated layout goes under parent; with
        // attachToRoot true, LayoutInflater attaches to parent and returns parent rather than the
        // new view.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, parent, attachToRoot);
    }

    public static StringBuilder i(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static String h(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static ViewModelStore g(Lazy lazy, String paramName) {
        // Reading the Lazy resolves the owner on first access; the cast throws if the value is not
        // a ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, paramName);
        return viewModelStore;
    }
}
