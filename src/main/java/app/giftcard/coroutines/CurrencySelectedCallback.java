/*
 * Item-click handler for the currency bottom sheet. It passes the chosen balance's asset name to
 * the sheet's onCurrencySelected callback, if one is set, and then dismisses the sheet.
 */
package app.giftcard.coroutines;

import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCurrencyBottomSheet;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CurrencySelectedCallback extends Lambda<Unit> implements Function1<BalanceOverview, Unit> {
    public final SelectCurrencyBottomSheet sheet;

    public CurrencySelectedCallback(SelectCurrencyBottomSheet sheet) {
        super(1);
        this.sheet = sheet;
    }

    @Override
    public final Unit invoke(BalanceOverview it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function1 onCurrencySelected = this.sheet.onCurrencySelected;
        // With no callback set, the choice is dropped, but the sheet is still dismissed.
        if (onCurrencySelected != null) {
            String assetName = it.getAssetName();
            onCurrencySelected.invoke(assetName);
        }

        this.sheet.dismiss();
        return Unit.INSTANCE;
    }
}
