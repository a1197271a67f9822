package app.market;

import io.nordadex.stadroid.market.data.model.MarketDeal;
import io.nordadex.stadroid.market.presentation.marketdeals.MarketDealsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * For each deal, publishes that deal's price to the fragment view model's priceLiveData; a null
 * deal throws.
 */
public final class DealPriceObserver extends Lambda implements Function1 {
    public final MarketDealsFragment fragment;

    public DealPriceObserver(MarketDealsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        MarketDeal deal = (MarketDeal) obj;
        Intrinsics.checkNotNullParameter(deal, "it");
        MarketDealsFragment fragment = this.fragment;
        int stability = MarketDealsFragment.STABILITY;
        // postValue may be called off the main thread; values posted in quick succession can
        // coalesce, so observers may see only the latest price.
        fragment.getViewModel().priceLiveData.postValue(deal.getPrice());
        return Unit.INSTANCE;
    }
}
