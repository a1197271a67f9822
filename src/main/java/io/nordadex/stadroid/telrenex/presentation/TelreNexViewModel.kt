package io.nordadex.stadroid.telrenex.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.telrenex.data.model.CumulativePnlData
import io.nordadex.stadroid.telrenex.data.model.DailyPnlData
import io.nordadex.stadroid.telrenex.data.model.TotalAssetEstimationData
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.telrenex.repository.GetCumulativePnlSuspendLambda
import app.telrenex.repository.GetDailyPnlSuspendLambda
import app.telrenex.repository.GetPnlSuspendLambda
import app.telrenex.repository.GetTotalAssetEstimationSuspendLambda
import usecase.GetPnlUseCase

@HiltViewModel
class TelreNexViewModel @Inject constructor(
    val managePanelUseCase: GetPnlUseCase,
    val userSettings: UserSettings,
) : ViewModel() {

    val pnlEvents = MutableSharedFlow<Unit>()
    val cumulativePnlHistory = arrayListOf<CumulativePnlData>()
    var filterEvents = MutableLiveData<Pair<Boolean, Int>>()


    /**
     * Each call launches its own coroutine without cancelling earlier ones, so overlapping calls
     * emit their results in the order they finish.
     */
    fun getCumulativePnl(date: Pair<String?, String?>): Job = viewModelScope.launch {
        // Loading is emitted before the request starts. With no replay, a collector that
        // subscribes later sees neither this value nor the result.
        cumulativePnlState.emit(ApiResult.Loading)
        val repository = managePanelUseCase.repository
        // The request runs on the repository's dispatcher, and its result is emitted back in
        // viewModelScope. The token is read at call time.
        cumulativePnlState.emit(
            withContext(
                repository.dispatcher,
                GetCumulativePnlSuspendLambda(repository, userSettings.getToken(), date, null)
            )
        )
    }

    fun getDailyPnl(date: Pair<String?, String?>): Job = viewModelScope.launch {
        dailyPnlState.emit(ApiResult.Loading)
        val repository = managePanelUseCase.repository
        dailyPnlState.emit(
            withContext(
                repository.dispatcher,
                GetDailyPnlSuspendLambda(repository, userSettings.getToken(), date, null)
            )
        )
    }

    /**
     * These flows are declared after the functions that use them. That is fine because they are
     * only read inside coroutines launched after construction.
     */
    val pnlState = MutableSharedFlow<ApiResult<List<CumulativePnlData?>?>>()
    val dailyPnlState = MutableSharedFlow<ApiResult<List<DailyPnlData?>>>()
    val cumulativePnlState = MutableSharedFlow<ApiResult<List<CumulativePnlData?>?>>()

    val assetEstimationEvents = MutableSharedFlow<Unit>()
    val totalAssetEstimationState = MutableSharedFlow<ApiResult<TotalAssetEstimationData?>>()

    fun getPnl(): Job = viewModelScope.launch {
        pnlState.emit(ApiResult.Loading)
        val repository = managePanelUseCase.repository
        pnlState.emit(
            withContext(
                repository.dispatcher,
                GetPnlSuspendLambda(repository, userSettings.getToken(), null)
            )
        )
    }

    fun getTotalAssetEstimation(date: Pair<String?, String?>): Job = viewModelScope.launch {
        totalAssetEstimationState.emit(ApiResult.Loading)
        val repository = managePanelUseCase.repository
        totalAssetEstimationState.emit(
            withContext(
                repository.dispatcher,
                GetTotalAssetEstimationSuspendLambda(repository, userSettings.getToken(), date, null)
            )
        )
    }
}
