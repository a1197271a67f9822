package app.observers2

import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel

class GetTradeVolumeCoroutine(private val model: DashboardViewModel) {
    suspend operator fun invoke() {
        // postValue allows this to be called off the main thread.
        model.tradeVolume.postValue(model.getTradeVolumeUseCase())
    }
}
