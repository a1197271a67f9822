package app.kyc.verification

class ChangeKycFlowCoroutine(
    private val uploadSession: UploadSession,
    private val flow: String
) : suspend () -> ApiResult<FlowStateDto> {

    /**
     * The flow string is sent as given, and the result is returned directly without parseResult.
     */
    override suspend operator fun invoke(): ApiResult<FlowStateDto> {
        return uploadSession.dataService.changeVerificationMethod(uploadSession.settings.getToken() ?: "", flow)
    }
}
