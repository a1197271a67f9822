/*
 * Fetches profit and loss data, always passing 1 as the second argument.
 */
package app.price

suspend fun SessionApiResult.getProfitAndLost()
=apiService.getProfitAndLoss(userSettings.token ?: "", 1)
