/*
 * Declares the contract of a capture session: configure it with a session config on a
 * CameraDevice, queue or abort capture configs, then close it, with getReleaseFuture exposing its
 * release.
 */
package app.dispatch;

import android.hardware.camera2.CameraDevice;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface CaptureSession {
    void abortCaptures();

    ListenableFuture<Void> configure(androidx.camera.core.impl.p_2 sessionConfig, CameraDevice cameraDevice, SessionOpener opener);

    void close();

    List<androidx.camera.core.impl.c_2> getCaptureConfigs();

    ListenableFuture getReleaseFuture();

    androidx.camera.core.impl.p_2 getSessionConfig();

    void issueCaptureRequests(List<androidx.camera.core.impl.c_2> captureConfigs);

    void setSessionConfig(androidx.camera.core.impl.p_2 sessionConfig);
}
