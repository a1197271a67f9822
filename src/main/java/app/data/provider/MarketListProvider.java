package app.data.provider;

import androidx.activity.s_2;

import app.market.repository.MarketsFetch;
import kotlinx.coroutines.BuildersKt;

/**
 * Gives access to the market list through the shared repository.
 */
public final class MarketListProvider {
    public final app.market.repository.MarketRepository repository;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object fetchMarkets(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<io.nordadex.stadroid.market.data.model.Market>> continuation) {
        // Hands a new MarketsFetch, the repository's dispatcher and the caller's continuation to
        // s_2.h0, and returns its result unchanged.
        app.market.repository.MarketRepository repository = this.repository;
        return BuildersKt.withContext(repository.dispatcher, new MarketsFetch(repository, null, null), continuation);
    }

    public MarketListProvider(@org.jetbrains.annotations.NotNull()
    app.market.repository.MarketRepository repository) {
        super();
        this.repository = repository;
    }
}
