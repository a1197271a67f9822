/*
 * Requests deposit details for an asset and chain, sending the JWT token or empty.
 */
package app.price

suspend fun SessionApiResult.showDepositInfoSuspend(assetName: String, chain: String) =
    apiService.showDeposit(
        userSettings.getJwtToken().orEmpty(),
        assetName, chain
    )
