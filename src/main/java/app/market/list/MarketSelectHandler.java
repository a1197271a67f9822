/*
 * Reacts to a market picked in the list fragment. In select mode, the market name goes to the
 * fragment's onMarketSelected callback if one is set. Otherwise the handler navigates to the
 * market detail destination, passing the name under the "market" bundle key.
 */
package app.market.list;

import com.exbito.app.R;

import app.util.FragmentExtensions;
import kotlin.jvm.internal.Lambda;
import bundles.BundleUtils;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MarketSelectHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final MarketListFragment listFragment;

    public MarketSelectHandler(MarketListFragment marketListFragment) {
        super(1);
        this.listFragment = marketListFragment;
    }

    @Override
    public Unit invoke(String market) {
        MarketListFragment fragment = this.listFragment;
        if (fragment.selectMode) {
            Function1<? super String, Unit> function1 = fragment.onMarketSelected;
            // In select mode with no callback set, the pick is ignored and no navigation happens.
            if (function1 != null) {
                function1.invoke(market);
            }
        } else {
            FragmentExtensions.findNavController(fragment).navigate(R.id.marketDetail, BundleUtils.bundleOf(new Pair<>("market", market)), null);
        }
        return Unit.INSTANCE;
    }
}
