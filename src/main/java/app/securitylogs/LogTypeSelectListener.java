/*
 * Forwards a picked log type from the bottom sheet to the sheet's onItemSelected callback, then
 * closes the sheet.
 */
package app.securitylogs;

import io.nordadex.stadroid.more.security.presentation.logs.LogTypeFilterBottomSheetFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class LogTypeSelectListener extends Lambda implements Function1 {
    public final LogTypeFilterBottomSheetFragment fragment;

    public LogTypeSelectListener(LogTypeFilterBottomSheetFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String logType = (String) obj;
        // A null type throws here, before the callback or dismiss runs.
        Intrinsics.checkNotNullParameter(logType, "it");
        Function1<? super String, Unit> listener = this.fragment.onItemSelected;
        if (listener != null) {
            listener.invoke(logType);
        }
        // Dismiss runs even when no callback is set, so the sheet closes on every pick.
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
