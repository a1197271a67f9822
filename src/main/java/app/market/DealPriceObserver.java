/*
 * Forwards each market deal's price into the MarketDealsFragment view model, for use as a
 * Function1 callback.
 */
package app.market;

import io.nordadex.stadroid.market.data.model.MarketDeal;
import io.nordadex.stadroid.market.presentation.marketdeals.MarketDealsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * For each deal, publishes that deal's price to the fragment view model's price; a null
 * deal throws.
 */
public final class DealPriceObserver extends Lambda<Unit> implements Function1<MarketDeal, Unit> {
    public final MarketDealsFragment fragment;

    public DealPriceObserver(MarketDealsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(MarketDeal deal) {
        Intrinsics.checkNotNullParameter(deal, "it");
        MarketDealsFragment fragment = this.fragment;
        // postValue hands the value to the main thread, so this may run on any thread. If several
        // deals post before the main thread runs, observers see only the last price.
        fragment.getViewModel().price.postValue(deal.getPrice());
        return Unit.INSTANCE;
    }
}
