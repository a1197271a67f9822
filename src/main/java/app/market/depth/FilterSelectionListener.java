/*
 * Handles a filter pick from the bottom sheet: it passes the chosen string to the sheet's optional
 * onItemSelected callback and then dismisses the sheet.
 */
package app.market.depth;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class FilterSelectionListener extends Lambda<Unit> implements Function1<String, Unit> {
    public final FilterBottomSheet sheet;

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function1<? super String, Unit> onItemClick = sheet.onItemSelected;
        // The callback may be absent, and in that case the pick is dropped.
        if (onItemClick != null) {
            onItemClick.invoke(it);
        }
        // Dismissal happens whether or not a callback was set, and only after the callback has
        // returned.
        sheet.dismiss();
        return Unit.INSTANCE;
    }

    public FilterSelectionListener(FilterBottomSheet sheet) {
        super(1);
        this.sheet = sheet;
    }
}
