package io.nordadex.stadroid.kyc.presentation

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import profile.settings.AuthStateViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.data.model.FlowModel
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.util.UserSettings
import java.io.File
import kotlinx.coroutines.launch
import app.kyc.async.ArVerificationCoroutine
import app.kyc.async.ClassicVerificationUploader
import app.kyc.async.VrVerificationUploader
import app.kyc.verification.ChangeKycFlowCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.kyc.data.model.VerificationMethodsModel
import io.nordadex.stadroid.kyc.data.model.VerificationRules
import io.nordadex.stadroid.kyc.presentation.advance.manual.ManualAuthenticationViewModel
import javax.inject.Inject
import app.ui4.SingleEventLiveData
import app.dependency.ApiHolder
import app.dependency.ClientHolder
import app.dependency.FactoryParamHolder
import app.dependency.GatewayHolder
import app.dependency.StoreHolder

@HiltViewModel
class NewVerificationViewModel @Inject constructor(
    alphaRealityUseCase: FactoryParamHolder,
    val changeKycFlowUseCase: ClientHolder,
    val classicVerificationUseCase: GatewayHolder,
    val arVerificationUseCase: ApiHolder,
    val vrVerificationUseCase: StoreHolder,
    userSettings: UserSettings
) : AuthStateViewModel(userSettings) {

    var firstText = ""
    var secondText = ""
    @JvmField
    var thirdText = ""

    internal var flowName: String? = null
    internal val flowResult = SingleEventLiveData<ApiResult<FlowModel>>()
    val stepIndex = MutableLiveData<Int>()
    val progress = MutableLiveData<Int>()
    val totalSteps = MutableLiveData<Int>()
    val profileResult = MutableLiveData<ApiResult<User>>()
    val settingsResult = MutableLiveData<ApiResult<User>>()
    val userResult = MutableLiveData<ApiResult<User>>()
    var selfieFile: File? = null
    var videoFile: File? = null
    var signatureFile: File? = null
    var idFrontFile: File? = null
    var idBackFile: File? = null
    var addressFile: File? = null
    @JvmField
    var bankStatementFile: File? = null

    /**
     * flowName is stored before the request. Loading is set at once and then replaced by the
     * result. Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     * Overlapping calls let the last to finish win.
     */
    fun changeKycFlow(flow: String?) {
        flowName = flow
        flowResult.value = ApiResult.Loading
        viewModelScope.launch {
            val session = changeKycFlowUseCase.client.sessionStore
            flowResult.value = session.parseResult("flow", ChangeKycFlowCoroutine(session, flow.orEmpty()))
        }
    }

    /**
     * setValue requires the main thread, and the same holds for the setters below.
     */
    fun setStepIndex(index: Int) {
        stepIndex.value = index
    }

    /**
     * The parameter is the total count of steps, despite its name.
     */
    fun setTotalSteps(index: Int) {
        totalSteps.value = index
    }

    fun setProgress(index: Int) {
        progress.value = index
    }

    var serialNumber: String? = null
    val verificationRules = MutableLiveData<VerificationRules?>(userSettings.getVerificationRulesConfig())
    val methodsState = MutableLiveData<VerificationMethodsModel?>(userSettings.getVerificationMethodsConfig())
    val tokenStore get() = userSettings
    @JvmField val successLiveNessPreference = BooleanPreference(userSettings.settingsPrefs, "successLiveNess")

    /** One boolean setting: the AR screens read "successLiveNess" after the liveness upload. */
    class BooleanPreference(@JvmField val preferences: SharedPreferences, private val key: String) {
        fun set(value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    }

    fun changeStep(index: Int) {
        setStepIndex(index)
    }

    /** Classic: the national card photo goes with the selfie in one upload (submitSelfie); the steps move on to the onboarding. */
    fun uploadNationalCard(file: File) {
        addressFile = file
        setTotalSteps(1)
    }

    /** Manual video: the picked card photo is already kept (addressFile); the steps move on to the recording onboarding. */
    fun submitNationalCard(view: View, context: Context) = setProgress(1)

    /** Classic: uploads the national card and the selfie (SUBMIT apiv2/clients/evidences). */
    fun submitSelfie() = viewModelScope.launch {
        userResult.value = ApiResult.Loading
        ClassicVerificationUploader(this@NewVerificationViewModel).upload()
    }

    /** "Change method" on the video card step: VideoRecordingFragment goes back to the methods page, where another method is picked. */
    val methodChange = SingleEventLiveData<Unit>()
    fun changeAdvanceProcessFlow() { methodChange.value = Unit }

    /** Manual video: uploads the national card and the recorded speech video. */
    fun uploadVideo() = viewModelScope.launch {
        settingsResult.value = ApiResult.Loading
        VrVerificationUploader(this@NewVerificationViewModel).upload()
    }

    /** AR: uploads the front frame, the liveness GIF, the speech video and the card serial. */
    fun submitLiveness() = viewModelScope.launch {
        profileResult.value = ApiResult.Loading
        ArVerificationCoroutine(this@NewVerificationViewModel)
    }
    // Manual video step (RecordingVideoFragment): the card photo and the recording go to the upload above;
    // its progress, and its end with the server's x-reason as the error code (none on success).
    val nationalCardImageItem get() = addressFile
    val bankStatementImageItem get() = bankStatementFile
    fun handleResult(result: ManualAuthenticationViewModel.Result) {
        addressFile = result.nationalCard
        bankStatementFile = result.video
        uploadVideo()
    }
    val isProcessing = settingsResult.map { it is ApiResult.Loading }
    val resultFetched = MediatorLiveData<ManualAuthenticationViewModel.Outcome>().apply {
        addSource(settingsResult) { r ->
            if (r is ApiResult.Success) value = ManualAuthenticationViewModel.Outcome(null)
            if (r is ApiResult.HttpException || r is ApiResult.NetworkException) value = ManualAuthenticationViewModel.Outcome(ManualAuthenticationViewModel.Error(r.reason()))
        }
    }
    // Classic selfie step: the upload's failures (userResult) as the server's x-reason, null when it gives none.
    val uploadErrors = MediatorLiveData<String?>().apply {
        addSource(userResult) { r -> if (r is ApiResult.HttpException || r is ApiResult.NetworkException) value = r.reason() }
    }
    private fun ApiResult<*>.reason() = (this as? ApiResult.HttpException)?.exception?.response()?.headers()?.get("x-reason")
    // Local records of that step: the photo sent and the (Jalali) dates of the uploads.
    val capturedPhoto get() = addressFile
    var softSavedLiveness: File? = null
    var softSavedLivenessDate: String? = null
    var softSavedFrontalCamSignatureDate: String? = null
    var softSavedBankStatementDate: String? = null
}
