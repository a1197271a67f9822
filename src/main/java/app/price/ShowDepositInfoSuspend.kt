package app.price

/**
 * Same call shape as renewing the deposit, with a missing session sent as empty.
 */
suspend fun SessionApiResult.showDepositInfoSuspend(assetName: String, chain: String) =
    apiService.showDeposit(
        userSettings.sessionId().orEmpty(),
        assetName, chain
    )
