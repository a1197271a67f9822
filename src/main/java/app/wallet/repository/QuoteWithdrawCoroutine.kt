/*
 * Asks the remote source for a withdrawal quote using values fixed at construction: asset, amount,
 * address, optional tag, fee flag and chain. It returns the parseResult outcome.
 */
package app.wallet.repository

import app.price.QuoteWithdrawCoroutine

class QuoteWithdrawCoroutine(private val repository: WalletRepository,
                             private val assetName: String,
                             private val amount: String,
                             private val address: String,
                             private val tag: String?,
                             private val amountIncludesFee: Boolean,
                             private val chain: String) {
    /**
     * Arguments are passed by name, so their order here need not match the remote function. A null
     * tag is passed through unchanged.
     */
    suspend operator fun invoke() =
        repository.remoteDataSource.parseResult { repository.remoteDataSource.QuoteWithdrawCoroutine(
            assetName =
            assetName,
            amount = amount,
            address = address,
            tag = tag,
            amountIncludesFee = amountIncludesFee,
            chain = chain
        ) }

}
