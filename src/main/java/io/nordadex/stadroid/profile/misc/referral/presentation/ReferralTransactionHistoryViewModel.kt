/*
 * Derives every display value from the single referralResult. A Success exposes the referral and
 * the currency use case, while Loading turns the status on. The chain runs referralResult, then
 * referralsLiveData, then currency and referrals. Each map runs only while something observes it.
 */
package io.nordadex.stadroid.profile.misc.referral.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import config.AppSettings
import app.wallet.usecase.CurrencyCacheUseCase
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.Referral
import repository.ReferralRepository

class ReferralTransactionHistoryViewModel(
    @JvmField
    val useCurrencyUseCase: CurrencyCacheUseCase,
    val referralRepository: ReferralRepository,
    val settings: AppSettings
) : ViewModel() {

    val referralResult = MutableLiveData<ApiResult<Referral>>()

    val referralsLiveData = referralResult.map { result ->
        (result as? ApiResult.Success)?.response
    }
    val currencyLiveData = referralResult.map { result ->
        if (result is ApiResult.Success) useCurrencyUseCase else null
    }
    /**
     * True only for Loading; Success and any other result both give false.
     */
    val statusLiveData = referralResult.map { result ->
        result is ApiResult.Loading
    }
    // Read by ReferralHistoryBindingImpl: the criterion currency and the total bonus, as text
    @JvmField val currency = referralsLiveData.map { it?.criterionCurrencySymbol }
    /**
     * toPlainString writes the amount without exponent notation, so a value of 1E+3 becomes
     * "1000". A missing referral or amount gives null.
     */
    @JvmField val referrals = referralsLiveData.map { it?.totalBonusAmount?.toPlainString() }
}
