package io.nordadex.stadroid.kyc.presentation

import app.kyc.async.submitBirthCertificate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.Event
import androidx.lifecycle.viewModelScope
import app.kyc.async.AddBankAccountFinnotechCoroutine
import app.kyc.async.NationalCodeLoader
import app.kyc.async.ScheduleEmailVerificationCoroutine
import app.kyc.async.ScheduleFinnotechCoroutine
import app.kyc.async.ShebaNumberLoader
import app.kyc.async.SubmitFinnotechCoroutine
import app.kyc.async.SubmitUserAddressCoroutine
import app.kyc.async.VerifyEvidenceIrPhoneCoroutine
import app.kyc.async.VerifyFinnotechCoroutine
import app.profile.repository.refreshUserVerificationStatus
import app.profile.repository.getMyEvidences
import app.profile.repository.submitUserAddress
import app.profile.repository.submitUserFixedPhone
import com.exbito.app.R
import io.nordadex.stadroid.kyc.data.model.VerificationRules
import io.nordadex.stadroid.main.data.AppsBannersConfig
import kotlinx.coroutines.withContext
import app.dependency.DataSourceHolder
import app.dependency.RepositoryHolder
import banking.usecase.BankingAccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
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
import app.util.AppHelpers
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
    val addressHolder: AddressHolder,
    val walletHolder: UserRepository,
    val notificationHolder: NotificationHolder,
    val userByIdLoader: UserByIdLoader,
    val currentUserLoader: CurrentUserLoader,
    private val submitFixPhoneNumberUseCase: DepositHolder,
    val settingsHolder: SettingsHolder,
    val historyHolder: HistoryHolder,
    val bankingRepositoryHolder: BankingAccountUseCase,
    val repositoryHolder: RepositoryHolder,
    val userSyncUseCase: UserSyncUseCase,
    val dataSourceHolder: DataSourceHolder,
    val kycHolder: KycHolder,
    val userLoader: UserLoader,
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
    val edit2FaEnableAnimation = MutableLiveData<Event<Unit>>()
    val submitUserName = MutableLiveData<Event<String>>()
    val submitLastName = MutableLiveData<Event<String>>()
    val submitNationalCode = MutableLiveData<Event<String>>()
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
            user.postValue(meUseCase.container.fetchMe())
        }
        viewModelScope.launch {
            // This runs on viewModelScope's default main dispatcher, not on IO like the fetch
            // above.
            app.kyc.async.RefreshMeCoroutine(this@VerificationViewModel)
        }
    }

    fun loadUserEvidence() {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted from the IO thread. If the use case returns before the main thread
            // handles it, observers may only see the final result.
            evidence.postValue(ApiResult.Loading)
            evidence.postValue(getMyEvidencesUseCase.container.getMyEvidences())
        }
    }

    /**
     * This returns the launched Job so the caller can cancel or join it.
     */
    fun scheduleEvidenceIrFixedPhoneVerification(phone: String) = viewModelScope.launch {
        evidenceIrResult.postValue(withContext(Dispatchers.IO) { submitFixPhoneNumberUseCase.container.submitUserFixedPhone(phone) })
    }

    /**
     * Both arguments default to null and go to the use case unchanged. The result lands in
     * userUpdateResult.
     */
    fun submitUserAddress(
        address: String? = null, postalCode: String? = null
    ) = viewModelScope.launch {
        userUpdateResult.postValue(
            withContext(Dispatchers.IO) { historyHolder.container.submitUserAddress(address.orEmpty(), postalCode.orEmpty()) }
        )
    }

    /** Birth-certificate upload step: sends the picked image; the result lands in userUpdateResult. */
    fun sendBirthCertificateEvidence(path: String) = viewModelScope.launch {
        userUpdateResult.postValue(withContext(Dispatchers.IO) { historyHolder.container.submitBirthCertificate(path) })
    }

    // KycActivity: the title (a string resource), the step destination and the screen switches.
    val title = MutableLiveData<Int>()
    val step = MutableLiveData<Int>()
    val nextStep = MutableLiveData<Int>()
    val currentStep get() = step
    val showRealKyc = MutableLiveData<Unit>()
    val verificationCompleted = MutableLiveData<Unit>()
    val userRefresh = MutableLiveData<Unit>()
    val flowRefresh = MutableLiveData<Unit>()
    val evidenceRefresh = MutableLiveData<Unit>()
    val openMain = MutableLiveData<Unit>()
    val close = MutableLiveData<Unit>()
    val userResult = MutableLiveData<ApiResult<User>>()
    val reviewResult = MutableLiveData<ApiResult<User>>()
    val evidenceState get() = evidence
    val progress = MutableLiveData<ApiResult<Any?>>()

    // Results the pieces in app.kyc.async post or emit.
    val scheduleFinnotechResult = MutableLiveData<ApiResult<Any?>>()
    val finnotechResult = MutableLiveData<ApiResult<Any?>>()
    val submitFinnotechResult = MutableLiveData<ApiResult<Any?>>()
    val errorEvent get() = submitFinnotechResult
    val verificationState get() = submitAddressResult
    // Filled-in flags the screens' text watchers set; the buttons follow them.
    @JvmField val addressFilled = MutableLiveData(false)
    @JvmField val requiredFilled = MutableLiveData(false)
    @JvmField val postalCodeFilled = MutableLiveData(false)
    @JvmField val fieldFilled = MutableLiveData(false)
    @JvmField val inputValid = MutableLiveData(false)
    @JvmField val hasInput = MutableLiveData(false)
    @JvmField val inputFilled = MutableLiveData(false)
    // The address page's Next: the postal code filled, and the address fields (shown once the postal code has no address
    // on file) either untouched or all filled.
    val addressState = MediatorLiveData<Boolean>().apply {
        val update = { _: Boolean? ->
            value = fieldFilled.value == true && listOf(addressFilled, requiredFilled, postalCodeFilled).map { it.value == true }.distinct().size == 1
        }
        listOf(addressFilled, requiredFilled, postalCodeFilled, fieldFilled).forEach { addSource(it, update) }
    }
    val buttonEnabled get() = inputValid
    val evidenceIrFixedPhoneResult get() = inputValid
    val events = MutableLiveData<Any?>()
    val basicVerificationResult = MutableLiveData<ApiResult<Any?>>()
    val submitAddressResult = MutableLiveData<ApiResult<Any?>>()
    val phoneResult = MutableLiveData<ApiResult<Any?>>()
    val verifyEvidenceIrFixedPhoneResult get() = phoneResult
    val sendEvidenceIrFixedPhoneCodeResult = MutableLiveData<ApiResult<Any?>>()
    val nationalCodeResult = MutableLiveData<ApiResult<Any?>>()
    val shebaNumberResult = MutableLiveData<ApiResult<Any?>>()
    val advanceProRemainTime = MutableLiveData<ApiResult<Any?>>()
    val setEmailFlow = MutableSharedFlow<ApiResult<Any?>>()
    val scheduleEmailFlow = MutableSharedFlow<ApiResult<Any?>>()
    val verifyEmailFlow = MutableSharedFlow<ApiResult<Any?>>()
    val emailSubmitState get() = setEmailFlow
    val emailSentState get() = scheduleEmailFlow
    val otpVerifyState get() = verifyEmailFlow
    val logoutEvent = MutableLiveData<Event<Unit>>()
    val tokenStore = TokenStore()

    inner class TokenStore {
        fun currentToken(): String? = userSettings?.getJwtToken()
    }

    // The Finnotech steps' inputs and states.
    val loading = MutableLiveData<Boolean>()
    val otpSent = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<Int?>()  // the app's message (a string resource) for the last Finnotech answer
    val nationalCodeValid get() = inputFilled
    val phoneNumberValid get() = hasInput
    lateinit var areAllInputsValid: LiveData<Boolean>
    lateinit var persianBirthdateAreValid: LiveData<Boolean>
    // Name and birth date step: each field's watcher (app.onboarding) sets whether it is filled in.
    @JvmField val isNationalCodeValid = MutableLiveData(false)
    @JvmField val isFirstFieldFilled = MutableLiveData(false)
    @JvmField val isSecondFieldFilled = MutableLiveData(false)
    @JvmField val isThirdFieldFilled = MutableLiveData(false)
    @JvmField val isFourthFieldFilled = MutableLiveData(false)
    @JvmField val isFifthFieldFilled = MutableLiveData(false)
    @JvmField val isSixthFieldFilled = MutableLiveData(false)
    @JvmField val isSeventhFieldFilled = MutableLiveData(false)
    val nationalCodeInput get() = isNationalCodeValid
    val firstNameInput get() = isFirstFieldFilled
    val lastNameInput get() = isSecondFieldFilled
    val yearInput get() = isFifthFieldFilled
    val monthInput get() = isSixthFieldFilled
    val dayInput get() = isSeventhFieldFilled
    val verificationRules = MutableLiveData<VerificationRules?>(userSettings?.getVerificationRulesConfig())
    var bankIINs: List<BankIIN>? = null
    val bankIcon = MutableLiveData<String>()
    // The classic onboarding's names: it reloads the national code and follows the step and error.
    suspend fun launchLoadNationalCode() = NationalCodeLoader(this).load()
    val stepLiveData get() = step
    val errorLiveData get() = errorMessage
    val verificationMethod = MutableLiveData<String>()
    // The closing dialog's and the first step's buttons (VerificationAlmostCompletedFragment, VerificationOnboardingFragment).
    fun onCompleteVerificationClicked() = Unit
    val onBehalfOnClick = MutableLiveData<Boolean>()
    // The evidence upload step shown (UploadEvidenceStepsFragment: 0 address, 1 ID card, 2 birth certificate, 3 selfie).
    val evidenceStep = MutableLiveData<Int>()
    // Where the advance verification stands (AdvanceVerificationFlowFragment); nothing in the data layer answers it yet.
    val flowState = MutableLiveData<io.nordadex.stadroid.kyc.presentation.advance.SingleState>()
    val bannerConfig = MutableLiveData<AppsBannersConfig?>()

    /**
     * Reloads the user and the verification status, then picks the screen: a fully verified user
     * (state 7) closes, the status module and step choose the destination, an unknown module
     * closes, and a success with no module left completes the verification.
     */
    fun refresh() = viewModelScope.launch {
        val me = meUseCase.container.fetchMe()
        userResult.value = me
        userRefresh.value = Unit
        val state = (me as? ApiResult.Success<User>)?.response?.state
        if (state == 7) {
            close.value = Unit
            return@launch
        }
        // Documents sent and waiting for review: KycActivity shows the advance result (app.ui.observers.StateObserver kind 2).
        if (state == 5) {
            reviewResult.value = me
            return@launch
        }
        val result = addressHolder.container.let { withContext(it.ioDispatcher) { it.refreshUserVerificationStatus() } }
        progress.value = result
        val status = (result as? ApiResult.Success<*>)?.response as? UserVerificationStatus ?: return@launch
        when (status.module) {
            "finnotech-ir" -> {
                showRealKyc.value = Unit
                // The status step is the Finnotech step to do next (0 national code + OTP, 1 name and birth date, 2 bank card).
                title.value = R.string.basic_verification
                step.value = if (state == 11 || state == 12 || status.step == 1) R.id.onboardingFinnotech1Fragment
                else if (status.step == 2) R.id.onboardingFinnotech2Fragment else R.id.onboardingFinnotech0Fragment
            }
            "banking-ir" -> {
                showRealKyc.value = Unit
                when (status.step) {
                    0 -> step.value = R.id.onboardingFinnotech0Fragment
                    1 -> step.value = R.id.onboardingFinnotech1Fragment
                }
            }
            "evidence-ir" -> {
                title.value = R.string.advance_verification
                showRealKyc.value = Unit
                loadUserEvidence()
                // The status step is the evidence step to do next, in KycActivity's order of them (0 e-mail, 1 landline,
                // 2 postal code, 3 the uploads with the full address); past them, the advance methods.
                step.value = when (status.step) {
                    0 -> R.id.evidenceIrEmailFragment
                    1 -> R.id.evidenceIrFixedPhoneFragment
                    2 -> R.id.evidenceIrAddresseFragment
                    3 -> R.id.evidenceFragment
                    else -> R.id.advanceVerificationFlowFragment
                }
            }
            null -> verificationCompleted.value = Unit
            else -> close.value = Unit
        }
    }

    fun moveToNextStep() {
        refresh()
    }

    fun goToNextStep() {
        refresh()
    }

    /** The landing: the user for the level pages. */
    fun fetchData() {
        loadClient()
        bannerConfig.value = userSettings?.getAppsBannersConfig()?.firstOrNull()
    }

    fun loadLevels() {
        fetchData()
    }

    /**
     * The first call (no OTP sent yet) schedules the Finnotech challenge for the phone; the next
     * one verifies the national code and phone with the challenge and the OTP, then moves on.
     */
    suspend fun verifyFinnotech(phoneOwnerCode: String, phoneNumber: String, nationalCode: String, otp: String) {
        loading.postValue(true)
        if (otpSent.value != true) {
            ScheduleFinnotechCoroutine(this, phoneNumber)
            val result = withContext(Dispatchers.Main) { scheduleFinnotechResult.value }
            otpSent.postValue(result is ApiResult.Success)
            errorMessage.postValue((result as? ApiResult.HttpException)?.exception?.let { AppHelpers.errorMessageResId(it) })
        } else {
            val challenge = ((scheduleFinnotechResult.value as? ApiResult.Success)?.response as? UserVerificationFinnotechChallenge)?.challenge ?: ""
            VerifyFinnotechCoroutine(this, nationalCode.ifEmpty { phoneOwnerCode }, phoneNumber, challenge, otp)
            val result = withContext(Dispatchers.Main) { finnotechResult.value }
            errorMessage.postValue((result as? ApiResult.HttpException)?.exception?.let { AppHelpers.errorMessageResId(it) })
            if (result is ApiResult.Success) withContext(Dispatchers.Main) { moveToNextStep() }
        }
        loading.postValue(false)
    }

    /** Name and birth date (SUBMIT finnotech-ir/1); its observer (errorEvent) moves on with onSuccess. */
    suspend fun submitFinnotech(nationalCode: String, firstName: String, lastName: String, birthday: String) {
        SubmitFinnotechCoroutine(this, nationalCode, firstName, lastName, birthday)
    }

    fun onSuccess() {
        moveToNextStep()
    }

    fun onSubmitSuccess() {
        // The address answer is taken once: the uploads page's address step observes the same value afresh.
        submitAddressResult.value = null
        moveToNextStep()
    }

    fun addBankAccountFinnotech(pan: String) = viewModelScope.launch {
        AddBankAccountFinnotechCoroutine(this@VerificationViewModel, pan)
    }

    fun requestShebaNumber(cardNumber: String) = viewModelScope.launch {
        ShebaNumberLoader(this@VerificationViewModel, cardNumber).load()
    }

    fun sendEvidenceIrFixedPhoneCode(phone: String) = viewModelScope.launch {
        sendEvidenceIrFixedPhoneCodeResult.value = ApiResult.Loading
        sendEvidenceIrFixedPhoneCodeResult.value = withContext(Dispatchers.IO) { submitFixPhoneNumberUseCase.container.submitUserFixedPhone(phone) }
    }

    fun sendOtp(phone: String) = sendEvidenceIrFixedPhoneCode(phone)

    fun verifyEvidenceIrFixedPhone(phone: String, code: String) = viewModelScope.launch {
        VerifyEvidenceIrPhoneCoroutine(this@VerificationViewModel, phone, code)
    }

    /** Address and postal code (SUBMIT evidence-ir/1); a missing part goes as empty text. */
    fun submitAddress(address: String?, postalCode: String?) = viewModelScope.launch {
        SubmitUserAddressCoroutine(this@VerificationViewModel, address.orEmpty(), postalCode.orEmpty())
    }

    /** Email step: sets the address (POST apiv2/clients); the email code follows. */
    fun setUserEmail(email: String) = viewModelScope.launch {
        app.kyc.async.SetUserEmailCoroutine(this@VerificationViewModel, email)
    }

    fun resendCode(email: String) = viewModelScope.launch {
        ScheduleEmailVerificationCoroutine(this@VerificationViewModel)
    }

    fun loadVerificationStatus() = viewModelScope.launch(Dispatchers.IO) {
        app.kyc.async.VerificationStatusLoader(this@VerificationViewModel).load()
    }

    fun loadNationalCode() = viewModelScope.launch {
        NationalCodeLoader(this@VerificationViewModel).load()
    }
    // The finnotech dispatchers: after a confirmed step, or when the server answers "invalid-step", the flow is reloaded
    fun resetStep() = refresh()
    fun onInvalidStep() = refresh()
}
