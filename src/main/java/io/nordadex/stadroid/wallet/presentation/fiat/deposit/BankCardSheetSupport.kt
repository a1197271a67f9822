package io.nordadex.stadroid.wallet.presentation.fiat.deposit

import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.exbito.app.R
import io.nordadex.stadroid.data.ApiResult
import util.describeError

/** Opens the profile's bank cards screen in the main navigation graph. */
fun FragmentActivity.goToBankCardsListEditor() =
    Navigation.findNavController(this, R.id.nav_host_container).navigate(R.id.bankingInfoFragment)

/** Calls [onSuccess] with the loaded data or [onFailure] with the error text; loading calls neither. */
fun <T> ApiResult<T>.handle(workingMessage: String?, onSuccess: (T) -> Unit, onFailure: (String?, Exception) -> Unit) {
    when (this) {
        is ApiResult.Success -> onSuccess(response)
        is ApiResult.HttpException -> onFailure(exception.describeError(), exception)
        is ApiResult.NetworkException -> onFailure(exception.message ?: workingMessage, exception)
        ApiResult.Loading -> Unit
    }
}
