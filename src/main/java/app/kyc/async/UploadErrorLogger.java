/*
 * Function object that reports an evidence upload failure by printing the throwable's stack trace
 * and sending one error line to the application's Datadog logger. The line is built from the
 * upload id, the server status and the response body. Status and body are read from Ref holders
 * when invoke runs, so values written into them after construction are still included.
 */
package app.kyc.async;

import io.nordadex.stadroid.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.datadog.android.log.Logger;

import net.gotev.uploadservice.data.UploadInfo;

public final class UploadErrorLogger extends Lambda implements Function1 {
    public final Throwable exception;
    public final UploadInfo uploadInfo;
    public final Ref.IntRef serverResponseStatus;
    public final Ref.ObjectRef<String> serverResponseBody;

    @Override
    public final Object invoke(Object obj) {
        // The stack trace is printed before the logger checks, so it still appears when no logger
        // is available.
        this.exception.printStackTrace();
        Application instance = Application.instance;
        if (instance == null) {
            // Returns null rather than Unit when the application instance or its logger is
            // missing.
            return null;
        }
        Logger appLogger = instance.logger;
        if (appLogger == null) {
            return null;
        }
        // For example, upload id "abc" with status 500 and no recorded body logs "Evidence upload
        // error: abc : 500 : null".
        appLogger.e(
                new StringBuilder("Evidence upload error: ").append(this.uploadInfo.getUploadId())
                        .append(" : ").append(this.serverResponseStatus.element).append(" : ")
                        .append(this.serverResponseBody.element).toString());
        return Unit.INSTANCE;
    }

    public UploadErrorLogger(Throwable th, UploadInfo uploadInfo, Ref.IntRef intRef, Ref.ObjectRef<String> objectRef) {
        super(1);
        this.exception = th;
        this.uploadInfo = uploadInfo;
        this.serverResponseStatus = intRef;
        this.serverResponseBody = objectRef;
    }
}
