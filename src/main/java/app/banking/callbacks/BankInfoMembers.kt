package app.banking.callbacks

import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel
import kotlinx.coroutines.CoroutineScope

/** The block the banking screens launch in viewModelScope: it (re)builds the card and account pagers. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun GetBankInfoCoroutine(model: BankingViewModel, continuation: Any? = null): suspend CoroutineScope.() -> Unit = { model.getBankInfoCoroutine() }
