package app.market.dao;

import app.support.q_2;
import app.support.u_2;

/**
 * Holds the one statement that empties the Market table; refreshMarkets uses it.
 */
public final class DeleteAllMarketsAdapter extends u_2 {

    public DeleteAllMarketsAdapter(q_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // There is no WHERE clause, so every row is deleted, favourites included.
        return "DELETE FROM Market";
    }
}
