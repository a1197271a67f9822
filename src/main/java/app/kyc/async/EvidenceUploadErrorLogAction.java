package app.kyc.async;

import io.nordadex.stadroid.Application;
import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment;

import logging.AppLogger;
import net.gotev.uploadservice.data.UploadInfo;

/**
 * Logging body run against an UploadIdCardFragment receiver. Any other receiver type fails the
 * cast. It prints the stack trace, then logs the upload id, status and body together with the
 * exception.
 */
public final class EvidenceUploadErrorLogAction extends aw.k_2 implements zv.l_2 {
    public final Throwable $exception;
    public final aw.w_2 $serverResponseStatus;
    public final UploadInfo $uploadInfo;
    public final aw.y_2<String> $serverResponseBody;

    public EvidenceUploadErrorLogAction(Throwable exception, UploadInfo uploadInfo, aw.w_2 serverResponseStatus, aw.y_2<String> serverResponseBody) {
        super(1);
        this.$exception = exception;
        this.$uploadInfo = uploadInfo;
        this.$serverResponseStatus = serverResponseStatus;
        this.$serverResponseBody = serverResponseBody;
    }

    @Override
    public Object invoke(Object receiver) {
        py.b0_2.h((UploadIdCardFragment) receiver, "$this$unjustifiedSilence");
        this.$exception.printStackTrace();
        Application.Companion companion = Application.Companion;
        Application instance = Application.instance;
        // With no Application instance or logger this returns null. The stack trace has still been
        // printed.
        if (instance == null) {
            return null;
        }
        AppLogger logger = instance.logger;
        if (logger == null) {
            return null;
        }
        // Example message: "Evidence upload error: <uploadId> : 415 : <body>".
        AppLogger.logError$default(logger, "Evidence upload error: " + this.$uploadInfo.getUploadId() + " : " + this.$serverResponseStatus.element + " : " + this.$serverResponseBody.element, this.$exception, 4);
        return nv.m_2.a;
    }
}
