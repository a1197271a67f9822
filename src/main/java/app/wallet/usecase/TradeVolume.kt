package app.wallet.usecase

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.TradeVolumeModel

/** The dashboard's trade-volume use case (DashboardViewModel.getTradeVolumeUseCase): the client's KPIs from WalletApi. */
suspend operator fun SettingsUseCase.invoke(): ApiResult<TradeVolumeModel> = repository.remoteDataSource.run {
    parseResult { apiService.getTradeVolumeKpis(userSettings.getJwtToken() ?: "") }
}
