/*
 * Asks the API to renew deposit details for an asset and chain, sending the JWT token.
 */
package app.price

suspend fun SessionApiResult.renewDepositInfoSuspend(assetName: String, chain: String) =
    apiService.renewDeposit(
        userSettings.getJwtToken().orEmpty(),
        assetName, chain
    )
