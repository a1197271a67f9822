package app.market.dao;

import androidx.lifecycle.LiveData;

import io.nordadex.stadroid.market.data.model.Market;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java; the observe methods
 * return LiveData instead.
 */
public interface MarketRepository {
    // Market related methods
    LiveData<List<Market>> observeMarkets();
    LiveData<Market> observeMarket(String currency);
    Object getMarkets(Continuation<? super List<Market>> cont);
    Object getMarketsByCodes(List<String> codes, Continuation<? super List<Market>> cont);
    Object searchMarkets(String query, Continuation<? super List<Market>> cont);
    Object saveMarkets(List<Market> markets, Continuation<? super Unit> cont);
    Object setMarketEnabled(String baseCurrencyCode, boolean enabled,
                            Continuation<? super Unit> cont);

    Object refreshMarkets(Continuation<? super Unit> cont);
}
