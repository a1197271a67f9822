package androidx.activity;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.animation.Animation;

import androidx.work.CoroutineWorker;

import com.google.android.exoplayer2.source.q_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.webengage.sdk.android.callbacks.LifeCycleCallbacks;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

import dispatch.PlayerHelper;

import futures.ListenableResult;

import holder.ClosableEntry;
import holder.Holder;

import listenable.PendingFuture;

import log.WorkLogger;

import metrics.ApplicationProcessState;
import metrics.PerfMetric;
import metrics.PerfSession;

import sync.CountDownGate;

import timer.WakeLockTimeout;

import traces.TraceName;

import app.ui4.TextRotator;

/**
 * Runs one of several deferred actions on the held target, selected by {@link #d}.
 */
public final class o_2 implements Runnable {
    /**
     * Selects the branch run() takes. Ids 0 to 12 have their own cases, and any other value falls
     * to the default, which treats e as a TextRotator.
     */
    public final int d;
    public final Object e;

    /**
     * The target must have the type that the id's case casts to, or run() throws
     * ClassCastException.
     */
    public o_2(Object target, int id) {
        this.d = id;
        this.e = target;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 0:
                ((OnBackPressedDispatcher) this.e).b();
                return;
            case 1:
                PlayerHelper.execute((PlayerHelper) this.e);
                return;
            case 2:
                Future future = (PendingFuture) this.e;
                androidx.camera.core.h_2.f_2 defaults = androidx.camera.core.h_2.E;
                // Passing true lets the cancel interrupt a task that is already running.
                future.cancel(true);
                return;
            case 3:
                ((HandlerThread) this.e).quitSafely();
                return;
            case 4:
                androidx.camera.core.s_2 captureSession = (androidx.camera.core.s_2) this.e;
                // z is cleared whether or not a() returns null. D and l run only when it does not.
                captureSession.z = null;
                if (captureSession.a() != null) {
                    captureSession.D(captureSession.c(), captureSession.g);
                    captureSession.l();
                    return;
                }
                return;
            case 5:
                CoroutineWorker coroutineWorker = (CoroutineWorker) this.e;
                Intrinsics.checkNotNullParameter(coroutineWorker, "this$0");
                // h is set to null only when i currently holds a Failure. Any other result leaves
                // h untouched.
                if (coroutineWorker.i.value instanceof ListenableResult.Failure) {
                    coroutineWorker.h.set(null);
                    return;
                }
                return;
            case 6:
                androidx.work.impl.background.systemalarm.c_2 delayedWorkCommand = (androidx.work.impl.background.systemalarm.c_2) this.e;
                // j works as a one-shot state. Only 0 proceeds, and setting it to 1 before any
                // work makes a repeated run return early.
                if (delayedWorkCommand.j != 0) {
                    Objects.requireNonNull(WorkLogger.get());
                    return;
                }
                delayedWorkCommand.j = 1;
                Objects.requireNonNull(WorkLogger.get());
                // When g accepts f, a timeout is armed for f. When it refuses, e() runs right
                // away.
                if (delayedWorkCommand.g.g.g(delayedWorkCommand.f, null)) {
                    WakeLockTimeout wakeLockTimeout = delayedWorkCommand.g.f;
                    String str = delayedWorkCommand.f;
                    synchronized (wakeLockTimeout.lock) {
                        Objects.requireNonNull(WorkLogger.get());
                        // Any earlier timer for the same key is cancelled first. The puts then
                        // replace its entries, so at most one timeout per key is pending. All of
                        // this happens under the lock, so both maps and the posted runnable change
                        // together.
                        wakeLockTimeout.cancelTimer(str);
                        final WakeLockTimeout.TimeoutRunnable timeoutRunnable = new WakeLockTimeout.TimeoutRunnable(wakeLockTimeout, str);
                        wakeLockTimeout.runnables.put(str, timeoutRunnable);
                        wakeLockTimeout.handlers.put(str, delayedWorkCommand);
                        ((Handler) wakeLockTimeout.scheduler.handler).postDelayed(timeoutRunnable, 600000L);
                    }
                    return;
                }
                delayedWorkCommand.e();
                return;
            case 7:
                CountDownGate countDownGate = (CountDownGate) this.e;
                synchronized (countDownGate.lock) {
                    // Once the gate is released, further runs leave count unchanged.
                    if (!countDownGate.released) {
                        countDownGate.count--;
                        // Reaching exactly zero opens the gate, for example going from 1 to 0.
                        // Dropping below zero, for example from 0 to -1, records an
                        // IllegalStateException and does not open it. Re-entering the same lock is
                        // allowed.
                        if (countDownGate.count <= 0) {
                            if (countDownGate.count < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (countDownGate.lock) {
                                    countDownGate.error = illegalStateException;
                                }
                            } else {
                                countDownGate.open();
                            }
                        }
                    }
                }
                return;
            case 8:
                com.google.android.exoplayer2.source.m_2 mediaPeriodImpl = (com.google.android.exoplayer2.source.m_2) this.e;
                // The callback fires only while n0 is false. A null t throws NullPointerException
                // here.
                if (!mediaPeriodImpl.n0) {
                    q_2.a_2 callback = mediaPeriodImpl.t;
                    Objects.requireNonNull(callback);
                    callback.i(mediaPeriodImpl);
                    return;
                }
                return;
            case 9:
                ((ClosableEntry) (Holder.Entry) this.e).close();
                return;
            case 10:
                com.google.android.exoplayer2.source.rtsp.f_2.b((com.google.android.exoplayer2.source.rtsp.f_2) this.e);
                return;
            case 11:
                AppStartTrace appStartTrace = (AppStartTrace) this.e;
                AppStartTrace appStartTrace2 = AppStartTrace.p;
                Objects.requireNonNull(appStartTrace);
                // The top-level metric spans i to l. Its three subtraces span i to j, j to k and k
                // to l. Each subtrace starts at its earlier point's d.
                PerfMetric.Builder newBuilder = PerfMetric.newBuilder();
                newBuilder.setName(TraceName.APP_START_TRACE_NAME.toString());
                newBuilder.setClientStartTimeUs(appStartTrace.i.d);
                newBuilder.setDurationUs(appStartTrace.i.b(appStartTrace.l));
                ArrayList arrayList = new ArrayList(3);
                PerfMetric.Builder newBuilder2 = PerfMetric.newBuilder();
                newBuilder2.setName(TraceName.ON_CREATE_TRACE_NAME.toString());
                newBuilder2.setClientStartTimeUs(appStartTrace.i.d);
                newBuilder2.setDurationUs(appStartTrace.i.b(appStartTrace.j));
                arrayList.add((PerfMetric) newBuilder2.build());
                PerfMetric.Builder newBuilder3 = PerfMetric.newBuilder();
                newBuilder3.setName(TraceName.ON_START_TRACE_NAME.toString());
                newBuilder3.setClientStartTimeUs(appStartTrace.j.d);
                newBuilder3.setDurationUs(appStartTrace.j.b(appStartTrace.k));
                arrayList.add((PerfMetric) newBuilder3.build());
                PerfMetric.Builder newBuilder4 = PerfMetric.newBuilder();
                newBuilder4.setName(TraceName.ON_RESUME_TRACE_NAME.toString());
                newBuilder4.setClientStartTimeUs(appStartTrace.k.d);
                newBuilder4.setDurationUs(appStartTrace.k.b(appStartTrace.l));
                arrayList.add((PerfMetric) newBuilder4.build());
                // copyOnWrite runs before each direct write to builderInstance.
                newBuilder.copyOnWrite();
                PerfMetric.addAllSubtraces(newBuilder.builderInstance, arrayList);
                PerfSession perfSession = appStartTrace.m.a();
                newBuilder.copyOnWrite();
                PerfMetric.setPerfSession(newBuilder.builderInstance, perfSession);
                appStartTrace.e.d(newBuilder.build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                return;
            case 12:
                com.webengage.sdk.android.i_2.d((LifeCycleCallbacks) this.e);
                return;
            default:
                // Any id not listed above lands here. Reading an uninitialized animation throws.
                final TextRotator textRotator = (TextRotator) this.e;
                Intrinsics.checkNotNullParameter(textRotator, "this$0");
                textRotator.textView.setText(StringUtils.getStringAt(textRotator.items, textRotator.index));
                View view = textRotator.textView;
                Animation animation = textRotator.animation;
                if (animation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("animation");
                    throw null;
                }
                view.startAnimation(animation);
                // The rotator advances only when there are at least two items, so a single item
                // stays shown.
                if (textRotator.items.size() > 1) {
                    textRotator.advance();
                    return;
                }
                return;
        }
    }
}
