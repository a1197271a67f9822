/*
 * Kotlin function object taking no arguments. It runs the same navigation as RefreshClickHandler:
 * a MarketTabToSearchAction with both flags true on the fragment's nav controller.
 */
package app.market.list;

import app.util.FragmentExtensions;
import kotlin.jvm.internal.Lambda;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadClickHandler extends Lambda<Unit> implements Function0<Unit> {
    public final MarketListFragment listFragment;

    public ReloadClickHandler(MarketListFragment marketListFragment) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.listFragment = marketListFragment;
    }

    @Override
    public Unit invoke() {
        FragmentExtensions.findNavController(this.listFragment).navigate(new MarketTabToSearchAction(true, true));
        return Unit.INSTANCE;
    }
}
