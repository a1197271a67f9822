/*
 * Appends camera2 capture callbacks for a given y.e to the caller's list. A CaptureCallbackWrapper
 * gives back its own wrapped callback unchanged, and other instances are wrapped in a new h1_2.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;

import java.util.List;
import java.util.Objects;

import app.dispatch.h1_2;

public final class CaptureCallbacks {

    public static void addCaptureCallback(y.e config,
            List<CameraCaptureSession.CaptureCallback> callbacks) {
        if (config instanceof y.f_2) {
            Objects.requireNonNull((y.f_2) config);
            throw null;
        } else if (config instanceof CaptureCallbackWrapper) {
            CaptureCallbackWrapper wrapper = (CaptureCallbackWrapper) config;
            callbacks.add(wrapper.captureCallback);
        } else {
            callbacks.add(new h1_2(config));
        }
    }
}
