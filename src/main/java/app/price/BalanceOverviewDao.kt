/*
 * Per-asset balance overviews: suspend calls write or delete rows, and reads return LiveData.
 */
package app.price

import androidx.lifecycle.LiveData

import io.nordadex.stadroid.wallet.data.model.BalanceOverview



interface BalanceOverviewDao {

    suspend fun insert(balanceOverview: BalanceOverview)

    /**
     * Vararg, so callers pass rows one by one or spread an array.
     */
    suspend fun insertAll(vararg balanceOverviews: BalanceOverview)

    suspend fun deleteAll()

    suspend fun deleteNotIn(names: List<String>)

    fun getByAssetName(name: String): LiveData<BalanceOverview>

    fun getAll(): LiveData<List<BalanceOverview>>
}
