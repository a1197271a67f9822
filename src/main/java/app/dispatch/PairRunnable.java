/*
 * Defers a two-argument action to whatever thread runs it, with `type` choosing the action. `run`
 * casts `first` and `second` to the classes that case needs and performs one action. The actions
 * cover config posting, camera session and availability events, completer-driven camera work,
 * preview request cleanup, player message delivery, playlist loading, video size events, metric
 * readings, and one-shot preview frames. Any type outside 0 to 10 falls through to the final call
 * after the switch.
 */
package app.dispatch;

import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;

import app.camerainternal.CameraManagerWrapper;
import app.camerainternal.SessionCallbacks;
import app.camerainternal.SessionEvents;
import app.cameracontrol.CaptureOptionsControl;
import app.config.ConfigEntry;
import app.config.ConfigHolder;
import app.futures.FutureAdapter;
import app.mediautil.MediaLog;
import app.metrics.MetricCollector;
import app.monitoring.EventPayload;
import app.readings.MetricReading;
import app.scanner.ActiveImpl;
import app.scanner.FrameConsumer;
import app.scanner.ScannerCamera;
import app.timing.TimePoint;
import app.videoevents.VideoDimensions;
import app.videoevents.VideoEventListener;
import app.viewcallbacks.PreviewUpdateListener;

import com.google.android.exoplayer2.ExoPlaybackException;

public final class PairRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public PairRunnable(Object object, Object object2, int n) {
        this.type = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ((ConfigHolder) this.first).post((ConfigEntry) this.second);
                return;
            }
            case 1: {
                SessionCallbacks.SessionWrapper wrapper = (SessionCallbacks.SessionWrapper) this.first;
                CameraCaptureSession session = (CameraCaptureSession) this.second;
                // The session is dispatched to the wrapper's delegate, not to the wrapper itself.
                SessionEvents.dispatch(wrapper.delegate, session);
                return;
            }
            case 2: {
                CameraManagerWrapper.AvailabilityWrapper wrapper = (CameraManagerWrapper.AvailabilityWrapper) this.first;
                String cameraId = (String) this.second;
                wrapper.callback.onCameraUnavailable(cameraId);
                return;
            }
            case 3: {
                ((CaptureOptionsControl) this.first).applyOptions((FutureAdapter.ResultCompleter) this.second);
                return;
            }
            case 4: {
                androidx.camera.core.o_2 owner = (androidx.camera.core.o_2) this.first;
                FutureAdapter.ResultCompleter completer = (FutureAdapter.ResultCompleter) this.second;
                // `c()` always runs; the completer is optional and is completed with null only
                // when one was given.
                owner.c();
                if (completer != null) {
                    completer.complete(null);
                }
                return;
            }
            case 5: {
                androidx.camera.view.e view = (androidx.camera.view.e) this.first;
                androidx.camera.core.q_2 request = (androidx.camera.core.q_2) this.second;
                androidx.camera.core.q_2 pendingRequest = view.h;
                // Clear the pending change only if it is still the one this task was created for
                if (pendingRequest != null && pendingRequest == request) {
                    view.h = null;
                    view.g = null;
                }
                androidx.camera.view.c_2.a_2 listener = view.l;
                if (listener != null) {
                    ((PreviewUpdateListener) listener).a();
                    // Clearing the listener after the call means it is notified at most once.
                    view.l = null;
                }
                return;
            }
            case 6: {
                com.google.android.exoplayer2.m_2 playerInternal = (com.google.android.exoplayer2.m_2) this.first;
                com.google.android.exoplayer2.y_2 message = (com.google.android.exoplayer2.y_2) this.second;
                try {
                    playerInternal.b(message);
                    return;
                } catch (ExoPlaybackException e) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // The error is logged and then wrapped unchecked so it propagates out of `run`
                    // on the executing thread.
                    throw new RuntimeException(e);
                }
            }
            case 7: {
                com.google.android.exoplayer2.source.hls.playlist.a_2.b_2 playlist = (com.google.android.exoplayer2.source.hls.playlist.a_2.b_2) this.first;
                Uri uri = (Uri) this.second;
                // `l` is reset before `c(uri)` is called with the URI.
                playlist.l = false;
                playlist.c(uri);
                return;
            }
            case 8: {
                VideoEventListener.Dispatcher dispatcher = (VideoEventListener.Dispatcher) this.first;
                VideoDimensions dimensions = (VideoDimensions) this.second;
                VideoEventListener listener = dispatcher.listener;
                listener.onVideoSizeChanged(dimensions);
                return;
            }
            case 9: {
                MetricCollector collector = (MetricCollector) this.first;
                TimePoint timePoint = (TimePoint) this.second;
                MetricReading reading = collector.createReading(timePoint);
                // `createReading` may return null, and then nothing is added to the readings.
                if (reading != null) {
                    collector.readings.add(reading);
                }
                return;
            }
            case 10: {
                ScannerCamera scannerCamera = (ScannerCamera) this.first;
                FrameConsumer consumer = (FrameConsumer) this.second;
                ActiveImpl cameraManager = scannerCamera.cameraManager;
                Camera camera = cameraManager.camera;
                // Without an open camera in preview, the consumer is dropped. Otherwise the
                // consumer is set before the callback is registered, so the next single preview
                // frame goes to it.
                if (camera != null && cameraManager.previewing) {
                    ActiveImpl.FrameCallback previewCallback = cameraManager.previewCallback;
                    previewCallback.consumer = consumer;
                    camera.setOneShotPreviewCallback(previewCallback);
                }
                return;
            }
        }
        ((io.sentry.android.core.i_2) this.first).b((EventPayload) this.second, true);
    }
}
