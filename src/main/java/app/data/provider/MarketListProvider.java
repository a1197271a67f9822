package app.data.provider;

import app.market.repository.MarketsFetchKt;
import kotlinx.coroutines.BuildersKt;

/**
 * Gives access to the market list through the shared repository.
 */
public final class MarketListProvider {
    public final app.market.repository.MarketRepository repository;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object fetchMarkets(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super java.util.List<io.nordadex.stadroid.market.data.model.Market>> continuation) {
        // Runs marketsFetch on the repository's dispatcher and returns its result unchanged.
        app.market.repository.MarketRepository repository = this.repository;
        return BuildersKt.withContext(repository.ioDispatcher, (scope, cont) -> MarketsFetchKt.marketsFetch(repository, null, cont), continuation);
    }

    public MarketListProvider(@org.jetbrains.annotations.NotNull()
    app.market.repository.MarketRepository repository) {
        super();
        this.repository = repository;
    }
}
