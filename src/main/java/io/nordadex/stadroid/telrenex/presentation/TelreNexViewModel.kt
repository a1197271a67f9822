/*
 * Loads profit-and-loss and asset-estimation data for the main fiat and publishes each result
 * through shared flows. Each loader launches in viewModelScope, emits ApiResult.Loading, fetches
 * on the repository's dispatcher, then emits the result to its own flow. The repository comes from
 * managePanelUseCase.service and the fiat from userSettings, both read anew on every call. The
 * load and alias members only forward to these loaders, turning a null range into Pair(null, null)
 * where needed.
 */
package io.nordadex.stadroid.telrenex.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.telrenex.data.model.CumulativePnlData
import io.nordadex.stadroid.telrenex.data.model.CumulativePnl
import io.nordadex.stadroid.telrenex.data.model.DailyPnl
import io.nordadex.stadroid.telrenex.data.model.Pnl
import io.nordadex.stadroid.telrenex.data.model.AssetModel
import io.nordadex.stadroid.telrenex.data.model.TotalAssetEstimation
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.telrenex.repository.getCumulativePnl
import app.telrenex.repository.getDailyPnl
import app.telrenex.repository.getPnl
import app.telrenex.repository.getTotalAssetEstimation
import data.service.ServiceHolder

@HiltViewModel
class TelreNexViewModel @Inject constructor(
    val managePanelUseCase: ServiceHolder,
    val userSettings: UserSettings,
) : ViewModel() {

    val pnlEvents = MutableSharedFlow<ApiResult<List<AssetModel>>>()
    val cumulativePnlHistory = arrayListOf<CumulativePnlData>()
    var filterEvents = MutableLiveData<Pair<Boolean, Int>>()
    val errorEvents = MutableLiveData<Pair<Boolean, Int>>()
    val dailyPnlData = arrayListOf<CumulativePnlData>()
    // The daily PnL of the chosen range (the whole history without one)
    fun setDateRange(range: Pair<String, String>?) = getDailyPnl(range ?: Pair(null, null))
    // The same, under the names the portfolio loaders (app/telrenex/ui) use
    val authErrorEvent = errorEvents
    val dailyPnlItems = dailyPnlData
    fun loadTotalBalance() = getPnl()
    fun loadAssetsChanges(range: Pair<String, String>?) = getTotalAssetEstimation(range)
    fun loadCumulativePnl(range: Pair<String, String>?) = getCumulativePnl(range)
    fun loadDailyPnl(range: Pair<String, String>?) = setDateRange(range)


    /**
     * A null date becomes Pair(null, null). Earlier jobs are not cancelled, so two quick calls
     * each emit Loading and then their result, in whatever order the requests finish.
     */
    fun getCumulativePnl(date: Pair<String?, String?>?): Job = viewModelScope.launch {
        // These flows have no replay or buffer, so emit waits for every current collector to take
        // the value and drops it when no one is collecting.
        cumulativePnlState.emit(ApiResult.Loading)
        val repository = managePanelUseCase.service
        cumulativePnlState.emit(
            withContext(repository.dispatcher) {
                // The fiat is read on each call, so a changed main fiat applies from the next
                // load.
                repository.getCumulativePnl(userSettings.getCryptocurrencyMainFiat(), date ?: Pair(null, null))
            }
        )
    }

    /**
     * The date is non-null here; setDateRange is the entry point that maps a missing range to
     * Pair(null, null).
     */
    fun getDailyPnl(date: Pair<String?, String?>): Job = viewModelScope.launch {
        dailyPnlState.emit(ApiResult.Loading)
        val repository = managePanelUseCase.service
        dailyPnlState.emit(
            withContext(repository.dispatcher) {
                repository.getDailyPnl(userSettings.getCryptocurrencyMainFiat(), date)
            }
        )
    }

    val pnlState = MutableSharedFlow<ApiResult<Pnl>>()
    val dailyPnlState = MutableSharedFlow<ApiResult<DailyPnl>>()
    val cumulativePnlState = MutableSharedFlow<ApiResult<CumulativePnl>>()

    val assetEstimationEvents = MutableSharedFlow<ApiResult<List<AssetModel>>>()
    val totalAssetEstimationState = MutableSharedFlow<ApiResult<TotalAssetEstimation>>()

    fun getPnl(): Job = viewModelScope.launch {
        pnlState.emit(ApiResult.Loading)
        val repository = managePanelUseCase.service
        pnlState.emit(
            withContext(repository.dispatcher) {
                repository.getPnl(userSettings.getCryptocurrencyMainFiat())
            }
        )
    }

    fun getPnlSummary(): Job = getPnl()
    // The PnL summary has no date range; NewTelreNexFragment passes its range along
    fun getPnl(date: Pair<String?, String?>?): Job = getPnl()

    // The PnL filter NewTelreNexFragment resets on start
    val pnlFilter = PnlFilter()

    /**
     * A plain holder with no observers, so a change in value notifies nothing.
     */
    class PnlFilter {
        var value: String? = null
        fun reset() { value = null }
        fun update(newValue: String?) { value = newValue }
    }

    fun getTotalAssetEstimation(date: Pair<String?, String?>?): Job = viewModelScope.launch {
        totalAssetEstimationState.emit(ApiResult.Loading)
        val repository = managePanelUseCase.service
        totalAssetEstimationState.emit(
            withContext(repository.dispatcher) {
                repository.getTotalAssetEstimation(userSettings.getCryptocurrencyMainFiat(), date ?: Pair(null, null))
            }
        )
    }
}
