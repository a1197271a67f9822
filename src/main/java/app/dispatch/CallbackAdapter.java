/*
 * Routes callbacks from several libraries and app classes to a single target object chosen at
 * construction. Each interface method casts `target` to the class it expects, so a mismatched
 * target fails with a ClassCastException only when that callback fires. `type` matters only in
 * `onFailure` and `attachCompleter`; the other methods ignore it. `then` turns a task's Bundle
 * result into a registration token string or rethrows an IOException without declaring it.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camerainternal.CameraTaskRunnable;
import app.cameracontrol.CaptureOptionsControl;
import app.concurrent.PendingFuture;
import app.executors.ExecutorSupplier;
import app.functions.ValueCallback;
import app.futures.FutureAdapter;
import app.futureutils.FutureChains;
import app.mediautil.ListenerRegistry;
import app.playback.PlaybackSnapshot;
import app.tasks.FailureListener;
import app.tasks.TaskContinuation;
import app.tasks.TaskHandle;
import app.ui4.GoogleSignInHelper;

import com.google.firebase.perf.config.RemoteConfigManager;

import io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment;

import java.io.IOException;

public final class CallbackAdapter implements FutureAdapter.CompleterHook, ListenerRegistry.Event, TaskContinuation, FailureListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Branch selector: `onFailure` treats 6 specially and `attachCompleter` treats 1 specially,
     * and every other value takes the default branch.
     */
    public final int type;
    public final Object target;

    public CallbackAdapter(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final Object then(TaskHandle task) {
        try {
            // A null Bundle is treated the same as a response with no token and no error, so both
            // end in SERVICE_NOT_AVAILABLE.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            String registrationId = bundle.getString("registration_id");
            if (registrationId == null) {
                // When "registration_id" is absent, the "unregistered" value is returned instead;
                // a Bundle holding only unregistered="x" yields "x".
                registrationId = bundle.getString("unregistered");
                if (registrationId == null) {
                    String error = bundle.getString("error");
                    // "RST" maps to INSTANCE_ID_RESET, and any other non-null error string becomes
                    // the exception message unchanged.
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    // The response carries neither a token nor an error code
                    bundle.toString();
                    new Throwable();
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return registrationId;
        } catch (Throwable thrown) {
            // `sneakyThrow` never returns; the `throw` keyword only satisfies the compiler, and
            // the checked IOException escapes `then` even though `then` declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void invoke(Object object) {
        PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
        com.google.android.exoplayer2.x_2.c_2 listener = (com.google.android.exoplayer2.x_2.c_2) object;
        // This ignores `type` and always forwards the snapshot's playback parameters to the
        // listener passed in.
        listener.onPlaybackParametersChanged(snapshot.playbackParameters);
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.type) {
            case 6:
                RemoteConfigManager.b((RemoteConfigManager) this.target, exception);
                return;
            default: {
                GoogleSignInHelper helper = (GoogleSignInHelper) this.target;
                ValueCallback errorCallback = helper.errorCallback;
                if (errorCallback != null) {
                    // With no error callback set, the failure is dropped.
                    errorCallback.invoke(exception);
                }
                return;
            }
        }
    }

    @Override
    public final Object attachCompleter(FutureAdapter.ResultCompleter completer) {
        switch (this.type) {
            case 1: {
                CaptureOptionsControl control = (CaptureOptionsControl) this.target;
                // The completer is handed to a type-1 CameraTaskRunnable on the control's own
                // executor, so it completes on that thread; the returned string is only a label.
                control.executor.execute(new CameraTaskRunnable(control, completer, 1));
                return "addCaptureRequestOptions";
            }
            default: {
                PendingFuture future = (PendingFuture) this.target;
                // This links the pending future to the completer using the direct executor, so
                // propagation runs on whichever thread completes the future.
                FutureChains.propagate(false, future, completer, ExecutorSupplier.directExecutor());
                return "nonCancellationPropagating[" + future + "]";
            }
        }
    }

    @Override
    public final void onRefresh() {
        SwapsHistoryFragment fragment = (SwapsHistoryFragment) this.target;
        // Each pull-to-refresh gesture triggers a reload in the fragment's view model.
        fragment.getViewModel().refresh();
    }

    // Rethrows any throwable unchanged, checked exceptions included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is; the
        // RuntimeException return type lets callers write `throw`.
        throw (T) thrown;
    }
}
