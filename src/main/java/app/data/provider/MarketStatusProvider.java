/*
 * Exposes a market's status by reaching through the repository's local data source to the
 * database's market status DAO.
 */
package app.data.provider;

import app.market.dao.MarketLocalSource;

public final class MarketStatusProvider {
    public final app.market.repository.MarketRepository repository;

    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<io.nordadex.stadroid.market.data.model.MarketStatus> getMarketStatus(@org.jetbrains.annotations.NotNull()
    java.lang.String market) {
        app.market.repository.MarketRepository repository = this.repository;
        MarketLocalSource localSource = repository.localDataSource;
        // The LiveData comes directly from the DAO for the given market name; no remote fetch or
        // mapping happens here, and each call creates a new observation.
        return localSource.database.getMarketStatusDao().observeMarketStatus(market);
    }

    public MarketStatusProvider(@org.jetbrains.annotations.NotNull()
    app.market.repository.MarketRepository repository) {
        super();
        this.repository = repository;
    }
}
