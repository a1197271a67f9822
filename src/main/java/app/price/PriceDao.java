package app.price;

import io.nordadex.stadroid.wallet.data.model.Price;

import java.util.List;

/**
 * Price storage: read all prices, insert one, and delete by a list of symbols.
 */
public interface PriceDao {
    Object getPrices(rv.d_2<? super List<Price>> continuation);

    Object insert(Price price, rv.d_2<? super nv.m_2> continuation);

    Object deleteBySymbols(List<String> symbols, rv.d_2<? super nv.m_2> continuation);
}
