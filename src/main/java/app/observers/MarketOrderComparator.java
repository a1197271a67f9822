package app.observers;

import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.market.data.model.Market;

import java.util.Comparator;

public final class MarketOrderComparator<T> implements Comparator {

    // Markets in the preferred ordering come first by their position there; all others sort after them
    @Override
    public final int compare(Object market, Object market2) {
        Market t = (Market) market;
        // Unlisted markets all get 9999, so they compare equal to each other and keep their
        // existing order under a stable sort.
        Integer valueOf = LogicKt.getMarketsOrdering().contains(t.getName()) ? Integer.valueOf(LogicKt.getMarketsOrdering().indexOf(t.getName())) : 9999;
        Market t2 = (Market) market2;
        Integer valueOf2 = LogicKt.getMarketsOrdering().contains(t2.getName()) ? Integer.valueOf(LogicKt.getMarketsOrdering().indexOf(t2.getName())) : 9999;
        return kotlin.comparisons.ComparisonsKt.compareValues(valueOf, valueOf2);
    }
}
