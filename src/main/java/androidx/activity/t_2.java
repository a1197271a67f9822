/*
 * Static helpers for a linear float remap, a lookup of the hosting activity's default ViewModel
 * factory, and appending to a builder and returning its text.
 */
package androidx.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class t_2 {
    /**
     * Example: a(5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
     */
    public static float a(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static ViewModelProvider.Factory b(Fragment fragment, String paramName) {
        // requireActivity() throws IllegalStateException when the fragment is not attached to an
        // activity.
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, paramName);
        return factory;
    }

    public static String c(StringBuilder builder, BigDecimal decimal, char c) {
        builder.append(decimal);
        builder.append(c);
        return builder.toString();
    }
}
