/*
 * Triggers a remote config fetch through the config use case; nothing is stored here.
 */
package app.withdraw.listeners

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel

internal suspend fun WithdrawViewModel.setAmlRules() {
        fetchConfigUseCase.fetchRemoteConfig.fetchConfig()
    }
