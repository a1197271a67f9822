/*
 * Binds the liveness screen's camera once its provider future has completed. run() casts first to
 * the fragment and second to the future, then stores the resolved ProcessCameraProvider and a new
 * Preview on the fragment. It then binds that preview together with the fragment's imageAnalysis
 * to the fragment's lifecycle, after clearing any earlier bindings. Failures while binding are
 * logged and swallowed, while errors from the future or the casts leave run() unchanged.
 */
package app.dispatch;

import android.util.Log;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.alpha.livenesssdk.LivenessFragment;
import com.exbito.app.R;

import java.util.concurrent.Future;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.internal.Intrinsics;

/**
 * The liveness screen's camera binding: TaskRunnable's kind 4, the one case of that merged class the app
 * creates (its other kinds are ExoPlayer, Sentry, WorkManager and Camera2 internals), run once the camera
 * provider future completes.
 */
public final class LivenessCameraBinding implements Runnable {
    /**
     * Expected to be the LivenessFragment that receives the provider and preview.
     */
    public final Object first;
    /**
     * Expected to be the camera provider's ListenableFuture.
     */
    public final Object second;

    public LivenessCameraBinding(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        try {
                    LivenessFragment livenessFragment = (LivenessFragment) this.first;
                    Future cameraProviderFuture = (ListenableFuture) this.second;
                    Intrinsics.checkNotNullParameter(livenessFragment, "this$0");
                    Intrinsics.checkNotNullParameter(cameraProviderFuture, "$cameraProviderFuture");
                    // Future.get() waits for completion, so when run() is called after the future
                    // completes it returns at once.
                    Object provider = cameraProviderFuture.get();
                    Intrinsics.checkNotNullExpressionValue(provider, "cameraProviderFuture.get()");
                    livenessFragment.cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider) provider;
                    androidx.camera.core.Preview preview = new androidx.camera.core.Preview.Builder().build();
                    View view = livenessFragment.getView();
                    // Without a fragment view the preview gets no surface provider but is still
                    // stored and bound.
                    PreviewView previewView = view != null ? (PreviewView) view.findViewById(R.id.viewFinder) : null;
                    if (previewView != null) {
                        preview.setSurfaceProvider(previewView.getSurfaceProvider());
                    }
                    livenessFragment.preview = preview;
                    try {
                        androidx.camera.lifecycle.ProcessCameraProvider cameraProvider = livenessFragment.cameraProvider;
                        if (cameraProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cameraProvider");
                            throw null;
                        }
                        // Clears use cases bound earlier, so only this preview and the analysis
                        // stay attached after a rerun.
                        cameraProvider.unbindAll();
                        androidx.camera.lifecycle.ProcessCameraProvider boundProvider = livenessFragment.cameraProvider;
                        if (boundProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cameraProvider");
                            throw null;
                        }
                        androidx.camera.core.CameraSelector cameraSelector = livenessFragment.getCameraSelector();
                        androidx.camera.core.UseCase[] useCases = new androidx.camera.core.UseCase[2];
                        androidx.camera.core.Preview boundPreview = livenessFragment.preview;
                        if (boundPreview == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preview");
                            throw null;
                        }
                        useCases[0] = boundPreview;
                        useCases[1] = livenessFragment.imageAnalysis;
                        // With the fragment as lifecycle owner, CameraX opens and closes the
                        // camera as the fragment starts and stops.
                        boundProvider.bindToLifecycle(livenessFragment, cameraSelector, useCases);
                    } catch (Exception bindError) {
                        // A binding failure is only logged here, and run() then returns normally.
                        Log.e("LivenessCameraBinding", "Camera use case binding failed", bindError);
                    }
        } catch (Throwable throwable) {
            // Anything else, including exceptions from get() and failed casts, propagates out of
            // run() unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from Future.get()) unchanged from run().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
