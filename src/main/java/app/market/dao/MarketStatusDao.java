package app.market.dao;

import androidx.lifecycle.LiveData;

import io.nordadex.stadroid.market.data.model.MarketStatus;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Access to cached MarketStatus rows; the observe methods return LiveData, the others are suspend
 * functions.
 */
public interface MarketStatusDao {
    LiveData<List<MarketStatus>> observeMarketStatuses();
    LiveData<MarketStatus> observeMarketStatus(String currency);
    Object getMarketStatuses(List<String> currencies, Continuation<? super List<MarketStatus>> cont);
    Object saveMarketStatuses(List<MarketStatus> balances, Continuation<? super Unit> cont);
}
