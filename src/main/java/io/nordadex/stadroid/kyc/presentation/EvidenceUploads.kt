package io.nordadex.stadroid.kyc.presentation

import io.nordadex.stadroid.Application
import net.gotev.uploadservice.data.UploadInfo

/** Logs a failed evidence upload with its exception: the upload id, the server's status and body (as app.kyc.async.EvidenceUploadErrorLogAction does for the Java observers). */
@Suppress("FunctionName")
fun EvidenceUploadErrorLogAction(exceptionClass: Throwable, uploadInfo: UploadInfo, errorCode: Int, responseBody: String) {
    exceptionClass.printStackTrace()
    Application.instance?.logger?.e("Evidence upload error: ${uploadInfo.uploadId} : $errorCode : $responseBody")
}

