package io.nordadex.stadroid.wallet.presentation.fiat.deposit

import android.content.Context
import android.widget.Toast
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.DepositCommission
import java.math.BigDecimal
import retrofit2.HttpException
import app.util.AppHelpers

// The result callbacks OnlineDepositFiatFragment uses on the view model's ApiResults
inline fun <T> ApiResult<T>.successResult(block: (T) -> Unit) {
    if (this is ApiResult.Success) block(response)
}

inline fun <T> ApiResult<T>.errorResult(block: (Exception) -> Unit) {
    if (this is ApiResult.HttpException) block(exception)
    if (this is ApiResult.NetworkException) block(exception)
}

fun Exception.showError(context: Context) =
    Toast.makeText(context, (this as? HttpException)?.let { context.getString(AppHelpers.getErrorStringId(it)) } ?: message, Toast.LENGTH_SHORT).show()  // the app's message for the refusal

// The commission as a number (the server sends it as text)
val DepositCommission.value: BigDecimal get() = commission.replace(",", "").toBigDecimal()
