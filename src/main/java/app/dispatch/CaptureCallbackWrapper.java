/*
 * Adapts one camera2 CaptureCallback into the y.e type; the constructor rejects null, so the
 * public field is never null when CaptureCallbacks reads it.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

import java.util.Objects;

public final class CaptureCallbackWrapper extends y.e {

    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback captureCallback) {
        Objects.requireNonNull(captureCallback, "captureCallback is null");
        this.captureCallback = captureCallback;
    }
}
