package app.price;

import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Currency access. insert and deleteByNames block the caller, while the lookups suspend.
 */
public interface CurrencyDao {

    void insert(Currency currency);

    void deleteByNames(List<String> names);

    Object getByCode(String code, Continuation<? super Currency> $completion);

    Object getAll(Continuation<? super List<Currency>> $completion);
}
