/*
 * Logs one failed selfie upload for UploadSelfieFragment. The constructor captures the exception,
 * the upload info and two reference holders for HTTP status and response body. invoke prints the
 * stack trace and then sends a single error line to the Application's logger. Status and body are
 * read from the holders only when invoke runs, so values set in them after construction still
 * appear in the log.
 */
package app.kyc.async;

import io.nordadex.stadroid.Application;
import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment;

import com.datadog.android.log.Logger;
import net.gotev.uploadservice.data.UploadInfo;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UploadSelfieErrorLogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Throwable $exception;
    public final kotlin.jvm.internal.Ref.IntRef $serverResponseStatus;
    public final UploadInfo $uploadInfo;
    public final kotlin.jvm.internal.Ref.ObjectRef<String> $serverResponseBody;

    public UploadSelfieErrorLogAction(Throwable exception, UploadInfo uploadInfo, kotlin.jvm.internal.Ref.IntRef serverResponseStatus, kotlin.jvm.internal.Ref.ObjectRef<String> serverResponseBody) {
        super(1);
        this.$exception = exception;
        this.$uploadInfo = uploadInfo;
        this.$serverResponseStatus = serverResponseStatus;
        this.$serverResponseBody = serverResponseBody;
    }

    @Override
    public Object invoke(Object receiver) {
        // The receiver must be an UploadSelfieFragment. Any other type fails the cast, and null
        // fails the not-null check.
        Intrinsics.checkNotNullParameter((UploadSelfieFragment) receiver, "$this$unjustifiedSilence");
        this.$exception.printStackTrace();
        Application.Companion companion = Application.Companion;
        Application instance = Application.instance;
        // With no Application instance or no logger, the method returns null instead of Unit,
        // after the stack trace has already been printed.
        if (instance == null) {
            return null;
        }
        Logger logger = instance.logger;
        if (logger == null) {
            return null;
        }
        // Fields are joined with " : ". Example: upload id s7, status 0 and an empty body give
        // "Evidence upload error: s7 : 0 : ".
        logger.e("Evidence upload error: " + this.$uploadInfo.getUploadId() + " : " + this.$serverResponseStatus.element + " : " + this.$serverResponseBody.element, this.$exception);
        return Unit.INSTANCE;
    }
}
