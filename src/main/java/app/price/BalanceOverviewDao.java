package app.price;

import androidx.lifecycle.LiveData;

import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Methods returning Object are suspend functions seen from Java; the result goes to the
 * continuation.
 */
public interface BalanceOverviewDao {

    Object insert(BalanceOverview balanceOverview, Continuation<? super Unit> $completion);

    Object insertAll(BalanceOverview[] balanceOverviews, Continuation<? super Unit> $completion);

    Object deleteAll(Continuation<? super Unit> $completion);

    Object deleteNotIn(List<String> names, Continuation<? super Unit> $completion);

    /**
     * Emits null while no row has that asset name.
     */
    LiveData<BalanceOverview> getByAssetName(String name);

    LiveData<List<BalanceOverview>> getAll();
}
