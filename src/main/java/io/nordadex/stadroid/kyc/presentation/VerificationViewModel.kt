package io.nordadex.stadroid.kyc.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.l_2
import androidx.lifecycle.viewModelScope
import app.dependency.DataSourceHolder
import app.dependency.RepositoryHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import finnotech.AddFinnotechVerificationUseCase
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.data.model.AdvanceProRemainingTime
import io.nordadex.stadroid.kyc.data.model.ShebaModel
import io.nordadex.stadroid.profile.banking.data.model.GenericBankingId
import io.nordadex.stadroid.profile.data.model.Evidence
import io.nordadex.stadroid.profile.data.model.NationalCodeModel
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.profile.data.model.UserVerificationFinnotechChallenge
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.util.UserSettings
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.usecase.ActivityHolder
import app.usecase.AddressHolder
import app.usecase.CurrentUserLoader
import app.usecase.DepositHolder
import app.usecase.HistoryHolder
import app.usecase.KycHolder
import app.usecase.NotificationHolder
import app.usecase.SettingsHolder
import app.usecase.UserByIdLoader
import app.usecase.UserFetcher
import app.usecase.UserLoader
import app.profile.repository.UserRepository
import app.usecase.UserSyncUseCase

/**
 * All work is launched in viewModelScope, so it is cancelled when the ViewModel is cleared and
 * nothing is posted afterwards.
 */
@HiltViewModel
class VerificationViewModel @Inject constructor(
    private val meUseCase: UserFetcher,
    private val getMyEvidencesUseCase: ActivityHolder,
    private val refreshUserVerificationStatusUseCase: AddressHolder,
    private val editUserEmailUseCase: UserRepository,
    private val verifyEvidenceIrVerificationUseCase: NotificationHolder,
    val verifyUserEmailAddressUseCase: UserByIdLoader,
    private val scheduleEmailVerificationCodeUseCase: CurrentUserLoader,
    private val submitFixPhoneNumberUseCase: DepositHolder,
    private val finnotechVerificationUseCase: SettingsHolder,
    private val submitUserAddressUseCase: HistoryHolder,
    private val addFinnotechVerificationUseCase: AddFinnotechVerificationUseCase,
    private val getShebaNumberUseCase: RepositoryHolder,
    val logoutUseCase: UserSyncUseCase,
    private val advanceProRemainingTimeUseCase: DataSourceHolder,
    private val getNationalCodeUseCase: KycHolder,
    private val refreshMeUseCase: UserLoader,
    val userSettings: UserSettings?
) : ViewModel() {
    val user = MutableLiveData<ApiResult<User>>()
    val evidence = MutableLiveData<ApiResult<Evidence>>()
    val verificationStatus = MutableLiveData<ApiResult<UserVerificationStatus>>()
    val emailEditResult = MutableLiveData<ApiResult<Unit>>()
    val emailVerificationResult = MutableLiveData<ApiResult<Unit>>()
    val userUpdateResult = MutableLiveData<ApiResult<User>>()
    /**
     * These flows have no replay and no buffer. emit suspends until every collector takes the
     * value, and a value emitted with no collector is lost.
     */
    val refreshVerification = MutableSharedFlow<Unit>()
    val edit2FaFlow = MutableSharedFlow<Unit>()
    val verifyAddressFlow = MutableSharedFlow<Unit>()
    val lastEmailToEdit = MutableLiveData<String>()
    val evidenceAddressResult = MutableLiveData<ApiResult<Any>>()
    val fixedPhoneEvidenceResult = MutableLiveData<ApiResult<GenericBankingId>>()
    val evidenceIrResult = MutableLiveData<ApiResult<Unit>>()
    val submit2FaResult = MutableLiveData<ApiResult<UserVerificationFinnotechChallenge>>()
    val edit2FaEnableAnimation = MutableLiveData<l_2<Unit>>()
    val submitUserName = MutableLiveData<l_2<String>>()
    val submitLastName = MutableLiveData<l_2<String>>()
    val submitNationalCode = MutableLiveData<l_2<String>>()
    val edit2FaState = MutableLiveData<String>()
    val description = MutableLiveData<Boolean>()
    val edit2FaDescription = MutableLiveData<Boolean>()
    val nationalCode = MutableLiveData<Boolean>()
    val phoneVerification = MutableLiveData<Boolean>()
    val basicVerification = MutableLiveData<Boolean>()
    val cardVerification = MutableLiveData<Boolean>()
    val bankAccount = MutableLiveData<Boolean>()
    val edit2FaBadge = MutableLiveData<Boolean>()
    val showCardBadge = MutableLiveData<Boolean>()
    val complete = MutableLiveData<Boolean>()
    val description2 = MutableLiveData<Boolean>()
    val emailVerification = MutableLiveData<Boolean>()
    val addressVerification = MutableLiveData<Boolean>()
    /**
     * Reading this or isAdvancedVerified before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var isBasicVerified: LiveData<Boolean>
    lateinit var isAdvancedVerified: LiveData<Boolean>
    val getEvidenceProgress = MutableLiveData<ApiResult<NationalCodeModel>>()
    val shebaResult = MutableLiveData<ApiResult<ShebaModel>>()
    val showAdvancedModal = MutableLiveData<Boolean>()
    val showSimpleModal = MutableLiveData<Boolean>()
    val proTimerBadge = MutableLiveData<Boolean>()
    val advanceProRemainingTime = MutableLiveData<ApiResult<AdvanceProRemainingTime>>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var banksList: List<BankIIN>

    /**
     * Loading is posted before either coroutine starts. The fetch and the refresh run as separate
     * coroutines, so either can finish first.
     */
    fun loadClient() {
        user.postValue(ApiResult.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required here because setValue throws off the main thread. If several
            // posts arrive before the main thread runs, only the last one reaches observers.
            user.postValue(meUseCase.fetchUser())
        }
        viewModelScope.launch {
            // This runs on viewModelScope's default main dispatcher, not on IO like the fetch
            // above.
            refreshMeUseCase.refresh()
        }
    }

    fun loadUserEvidence() {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted from the IO thread. If the use case returns before the main thread
            // handles it, observers may only see the final result.
            evidence.postValue(ApiResult.Loading)
            getMyEvidencesUseCase.invoke().also {
                evidence.postValue(it)
            }
        }
    }

    /**
     * This returns the launched Job so the caller can cancel or join it.
     */
    fun scheduleEvidenceIrFixedPhoneVerification(phone: String) = viewModelScope.launch {
        emailEditResult.postValue(submitFixPhoneNumberUseCase.invoke(phone))
    }

    /**
     * Both arguments default to null and go to the use case unchanged. The result lands in
     * userUpdateResult.
     */
    fun submitUserAddress(
        address: String? = null, postalCode: String? = null
    ) = viewModelScope.launch {
        userUpdateResult.postValue(
            submitUserAddressUseCase.invoke(
                address,
                postalCode
            )
        )
    }
}
