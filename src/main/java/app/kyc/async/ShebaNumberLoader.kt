/*
 * Looks up the Sheba number for one card number on the IO dispatcher and stores it in the view
 * model, without posting a loading state first.
 */
package app.kyc.async

import banking.coroutines.ShebaNumberCoroutine
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShebaNumberLoader(private val model: VerificationViewModel, private val cardNumber: String) {
    suspend fun load() {
        model.shebaNumberResult.value = withContext(Dispatchers.IO) {
            model.repositoryHolder.repository.ShebaNumberCoroutine(cardNumber)
        }
    }
}
