/*
 * Asks the session store to change the KYC flow, with the call run inside its parseResult.
 */
package app.session4

import io.nordadex.stadroid.kyc.domain.repository.AlphaRealityRepository

suspend fun changeKycFlowCoroutine(repository: AlphaRealityRepository, flow: String) =
    repository.sessionStore.parseResult {
        repository.sessionStore.changeKycFlow(flow)
    }
