package app.data.provider;

import app.market.repository.RefreshMarketsCoroutine;
import kotlinx.coroutines.BuildersKt;

/**
 * Like MarketListProvider, but the result is wrapped in an ApiResult.
 */
public final class MarketListResultProvider {
    public final app.market.repository.MarketRepository repository;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object fetchMarketsResult(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super io.nordadex.stadroid.data.ApiResult<? extends java.util.List<io.nordadex.stadroid.market.data.model.Market>>> continuation) {
        // Runs a new RefreshMarketsCoroutine on the repository's dispatcher and returns its result
        // unchanged.
        app.market.repository.MarketRepository repository = this.repository;
        return BuildersKt.withContext(repository.ioDispatcher, (scope, cont) -> new RefreshMarketsCoroutine(repository).refreshMarkets(cont), (kotlin.coroutines.Continuation) continuation);
    }

    public MarketListResultProvider(@org.jetbrains.annotations.NotNull()
    app.market.repository.MarketRepository repository) {
        super();
        this.repository = repository;
    }
}
