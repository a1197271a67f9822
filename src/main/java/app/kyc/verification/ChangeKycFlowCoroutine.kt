package app.kyc.verification

import io.nordadex.stadroid.kyc.data.model.FlowModel

class ChangeKycFlowCoroutine(
    private val uploadSession: UploadSession,
    private val flow: String
) : suspend () -> FlowModel {

    /**
     * The flow string is sent as given; the caller wraps the call in parseResult.
     */
    override suspend operator fun invoke(): FlowModel {
        return uploadSession.dataService.changeVerificationMethod(uploadSession.settings.getToken() ?: "", flow)
    }
}
