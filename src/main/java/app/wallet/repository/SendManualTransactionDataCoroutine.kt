/*
 * Sends a card number, amount and tracking number for a manual transaction to the remote source
 * and returns the parsed result of that call.
 */
package app.wallet.repository

import app.price.sendManualTransactionDataSuspend

suspend fun WalletRepository.sendManualTransactionDataCoroutine(
    cardNumber: String,
    amount: String,
    trackingNumber: String
) =
    remoteDataSource.parseResult {
        remoteDataSource.sendManualTransactionDataSuspend(
            amount,
            cardNumber,
            trackingNumber
        )
    }
