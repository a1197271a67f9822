/*
 * Consumer that, on each accepted value, calls c() on the held back-press dispatcher, but only
 * when DeviceFeatures.isSupported() returns true.
 */
package androidx.activity;

import java.util.Objects;

import compat.DeviceFeatures;

import util.Consumer;

public final class p_2 implements Consumer {
    public final OnBackPressedDispatcher a;

    public p_2(OnBackPressedDispatcher onBackPressedDispatcher) {
        this.a = onBackPressedDispatcher;
    }

    @Override
    public final void accept(Object obj) {
        OnBackPressedDispatcher onBackPressedDispatcher = this.a;
        // The cast throws ClassCastException if the accepted value is not a Boolean.
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(onBackPressedDispatcher);
        if (DeviceFeatures.isSupported()) {
            onBackPressedDispatcher.c();
        }
    }
}
