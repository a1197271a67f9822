/*
 * Asks the server to quote a withdrawal for an asset, amount, destination address, tag and chain.
 */
package app.price

/**
 * Arguments pass through unchanged, so a null tag stays null, while a missing token becomes an
 * empty string.
 */
suspend fun SessionApiResult.QuoteWithdrawCoroutine(
    assetName: String,
    amount: String,
    address: String,
    tag: String?,
    amountIncludesFee: Boolean,
    chain: String,
) =
    apiService.quoteWithdraw(
        jwtToken = userSettings.token ?: "",
        assetName = assetName,
        amount = amount,
        address = address,
        tag = tag,
        amountIncludesFee = amountIncludesFee,
        chain = chain
    )
