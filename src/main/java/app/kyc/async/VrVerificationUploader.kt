/*
 * Runs VR verification with the session store, address file and bank statement on the IO
 * dispatcher, storing the outcome in settingsResult.
 */
package app.kyc.async

import app.kyc.verification.VrVerificationWork
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VrVerificationUploader(private val model: NewVerificationViewModel) {
    suspend fun upload() {
        // A missing file throws here, before any IO work starts.
        val bankStatementFile = model.bankStatementFile!!
        val addressFile = model.addressFile!!
        model.settingsResult.value = withContext(Dispatchers.IO) {
            VrVerificationWork(model.vrVerificationUseCase.store.sessionStore, addressFile, bankStatementFile).vrVerification()
        }
    }
}
