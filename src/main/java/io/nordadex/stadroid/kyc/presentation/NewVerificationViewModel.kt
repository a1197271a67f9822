package io.nordadex.stadroid.kyc.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import profile.settings.AuthStateViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.data.model.FlowModel
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.util.UserSettings
import java.io.File
import kotlinx.coroutines.launch
import app.ui4.SingleEventLiveData
import app.dependency.ApiHolder
import app.dependency.ClientHolder
import app.dependency.FactoryParamHolder
import app.dependency.GatewayHolder
import app.dependency.StoreHolder

class NewVerificationViewModel constructor(
    alphaRealityUseCase: FactoryParamHolder,
    private val changeKycFlowUseCase: ClientHolder,
    private val classicVerificationUseCase: GatewayHolder,
    private val arVerificationUseCase: ApiHolder,
    private val vrVerificationUseCase: StoreHolder,
    userSettings: UserSettings
) : AuthStateViewModel(userSettings) {

    var firstText = ""
    var secondText = ""
    var thirdText = ""

    private var flowName: String? = null
    private val flowResult = SingleEventLiveData<ApiResult<FlowModel>>()
    val stepIndex = MutableLiveData<Int>()
    val progress = MutableLiveData<Int>()
    val totalSteps = MutableLiveData<Int>()
    val profileResult = MutableLiveData<ApiResult<User>>()
    val settingsResult = MutableLiveData<ApiResult<User>>()
    val userResult = MutableLiveData<ApiResult<User>>()
    private var selfieFile: File? = null
    private var videoFile: File? = null
    private var signatureFile: File? = null
    private var idFrontFile: File? = null
    private var idBackFile: File? = null
    private var addressFile: File? = null
    private var bankStatementFile: File? = null

    /**
     * flowName is stored before the request. Loading is set at once and then replaced by the
     * result. Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     * Overlapping calls let the last to finish win.
     */
    fun changeKycFlow(flow: String?) {
        flowName = flow
        flowResult.value = ApiResult.Loading
        viewModelScope.launch {
            flowResult.value = changeKycFlowUseCase.client.changeKycFlow(flow)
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

}
