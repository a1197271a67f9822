package app.price;

import io.nordadex.stadroid.wallet.data.model.Price;

import java.util.List;

/**
 * Price storage: read all prices, insert one, and delete by a list of symbols.
 */
public interface PriceDao {
    Object getPrices(kotlin.coroutines.Continuation<? super List<Price>> continuation);

    Object insert(Price price, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object deleteBySymbols(List<String> symbols, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
