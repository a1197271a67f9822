package app.price;

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CryptocurrencyNetworkDao {

    Object getAll(Continuation<? super List<CryptocurrencyNetwork>> $completion);

    Object getBySymbol(String symbol, Continuation<? super List<CryptocurrencyNetwork>> $completion);

    /**
     * Runs synchronously on the calling thread, unlike the suspending getters.
     */
    void insertAll(List<CryptocurrencyNetwork> items);
}
