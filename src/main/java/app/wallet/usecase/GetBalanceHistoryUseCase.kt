/*
 * Fetches balance history on the repository's IO dispatcher and reshapes only successful results.
 * Non-trade entries pass through unchanged, while a trade entry with a fee rate is held and folded
 * into the next trade entry that has none. Error and loading results are rebuilt with the same
 * exception or state.
 */
package app.wallet.usecase

import app.wallet.repository.BalanceHistoryFetch
import app.wallet.repository.WalletRepository
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.BalanceHistory
import kotlinx.coroutines.withContext
import java.math.BigDecimal

class GetBalanceHistoryUseCase(
    private val repository: WalletRepository
) {

    suspend fun getBalanceHistory(
        symbol: String,
        currency: String?,
        limit: Int
    ): ApiResult<ArrayList<BalanceHistory>> {
        return when (val response = withContext(repository.ioDispatcher) {
            BalanceHistoryFetch(repository, symbol, currency, limit)()
        }) {
            is ApiResult.Success -> {
                // A trade entry carrying a fee rate is held back and merged into the next trade entry
                var lastTrade: Pair<BigDecimal, BigDecimal>? = null
                val list = ArrayList<BalanceHistory>()
                response.response.forEach {
                    if (it.business?.lowercase() == "trade") {
                        if (it.detail?.feeRate != null) {
                            // A later fee-rate trade overwrites an earlier held one, and a held
                            // entry with no following trade is dropped from the list.
                            lastTrade = Pair(it.balance, it.change)
                        } else {
                            // Merge example: held change 0.1 and current change 5 give change 5.1.
                            // The balance is taken from the held entry, and tradeCommission is
                            // 0.1.
                            list.add(
                                BalanceHistory(
                                    time = it.time,
                                    assetName = it.assetName,
                                    business = it.business,
                                    change = if (lastTrade != null) (it.change + lastTrade!!.second) else it.change,
                                    balance = lastTrade?.first ?: it.balance,
                                    detail = it.detail,
                                    tradeCommission = lastTrade?.second
                                )
                            )
                            // Cleared so each held fee merges into one trade entry only.
                            lastTrade = null
                        }
                    } else {
                        list.add(it)
                    }
                }

                ApiResult.Success(list)
            }
            is ApiResult.HttpException -> {
                ApiResult.HttpException(response.exception)
            }
            is ApiResult.NetworkException -> {
                ApiResult.NetworkException(response.exception)
            }
            is ApiResult.Loading -> {
                ApiResult.Loading
            }
        }
    }
}
