package app.market.dao;

import app.support.q_2;
import app.support.u_2;

/**
 * Statement used by setMarketEnabled, which binds both of its parameters.
 */
public final class UpdateFavoriteAdapter extends u_2 {

    public UpdateFavoriteAdapter(q_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // The first ? is the 0/1 flag and the second is the market name. Reordering them here
        // requires the same change in setMarketEnabled.
        return "UPDATE Market Set isFavorite = ? WHERE name = ?";
    }
}
