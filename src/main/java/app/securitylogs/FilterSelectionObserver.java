/*
 * Pushes a loading flag into the fragment's isLoading holder each time it is called with a
 * Boolean.
 */
package app.securitylogs;

import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FilterSelectionObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final SecurityLogsFragment fragment;

   public FilterSelectionObserver(SecurityLogsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Boolean loading) {
        // Auto-unboxing means a null argument throws NullPointerException here, before anything is
        // set.
        boolean isLoading = loading;
        this.fragment.isLoading.setValue(isLoading);
        return Unit.INSTANCE;
    }
}
