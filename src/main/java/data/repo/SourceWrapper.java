/*
 * Holds a MarketRepository passed in at construction, with no null check.
 */
package data.repo;

import app.market.repository.MarketRepository;

public final class SourceWrapper {

    public final MarketRepository source;

    public SourceWrapper(MarketRepository source) {

        this.source = source;
    }
}
