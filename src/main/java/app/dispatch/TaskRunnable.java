/*
 * Runs one of several deferred actions on two captured objects; kind picks the branch, and each
 * branch casts first and second to what it needs. Kinds 0 through 8 have fixed branches, and any
 * other value starts method-trace profiling for a transaction. Every Throwable a branch raises,
 * checked or not, leaves run as the same object through rethrow, so this Runnable can pass on
 * failures it cannot declare.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Debug;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.strictmode.Violation;

import com.exbito.app.R;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import cameracompat.CaptureCallbacks;
import cameracore.LensSelector;
import camerasupport.ConfigHolder;
import camerasupport.ConfigUpdate;
import com.google.common.util.concurrent.ListenableFuture;
import decoder.DecoderStats;
import mediautil.Checks;
import messaging.ResultTask;
import playback.PlaybackSnapshot;
import playback.PlaylistSnapshot;
import kotlin.jvm.internal.Intrinsics;
import tasks.TaskCompletion;
import tracing.LogLevel;
import tracing.ProfiledTransaction;
import tracing.Transaction;
import video.VideoEventListener;
import workfutures.AbstractResult;
import workfutures.SettableResult;
import workutil.ForegroundWorkRunnable;

/**
 * Runs one of several unrelated actions on a pair of objects, selected by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 8 select fixed branches; every other value, including negatives, runs the
     * profiling branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    ((ConfigHolder) this.first).update((ConfigUpdate) this.second);
                    return;
                case 1:
                    CaptureCallbacks.ConfiguredNotifier notifier = (CaptureCallbacks.ConfiguredNotifier) this.first;
                    CameraCaptureSession session = (CameraCaptureSession) this.second;
                    // onConfigured runs on whichever thread executes this Runnable.
                    notifier.callback.onConfigured(session);
                    return;
                case 2:
                    Violation violation = (Violation) this.second;
                    Intrinsics.checkNotNullParameter(violation, "$violation");
                    // The violation is thrown on the thread that runs this Runnable; the catch
                    // below passes it to rethrow, which throws the same object, not a wrapper.
                    throw violation;
                case 3:
                    ForegroundWorkRunnable workRunnable = (ForegroundWorkRunnable) this.first;
                    SettableResult result = (SettableResult) this.second;
                    // If the work future already holds a Cancellation, the result is cancelled
                    // with interruption allowed; otherwise the result follows the future from
                    // requestForegroundInfo.
                    if (workRunnable.future.value instanceof AbstractResult.Cancellation) {
                        result.cancel(true);
                        return;
                    } else {
                        result.setFuture(workRunnable.worker.requestForegroundInfo());
                        return;
                    }
                case 4:
                    // The liveness camera binding; it is built on its own (TaskRunnable's other kinds are library internals).
                    new LivenessCameraBinding(this.first, this.second).run();
                    return;
                case 5:
                    com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2) this.first;
                    com.google.android.exoplayer2.m_2.d_2 update = (com.google.android.exoplayer2.m_2.d_2) this.second;
                    // H is lowered by c, and the publishing below runs only once H reaches 0.
                    // Example: H 2 with c 1 leaves 1 and returns after recording I, J and K; a
                    // second update with c 1 brings H to 0 and publishes.
                    player.H -= update.c;
                    if (update.d) {
                        player.I = update.e;
                        player.J = true;
                    }
                    if (update.f) {
                        player.K = update.g;
                    }
                    if (player.H == 0) {
                        com.google.android.exoplayer2.e0_2 timeline = update.b.timeline;
                        // When the stored j0 timeline's s() is false and the new timeline's s() is
                        // true, k0 is reset to -1 and l0 to 0.
                        if (!player.j0.timeline.s() && timeline.s()) {
                            player.k0 = -1;
                            player.l0 = 0L;
                        }
                        if (!timeline.s()) {
                            List timelines = Arrays.asList(((PlaylistSnapshot) timeline).timelines);
                            // The check fails when the number of timelines differs from the size
                            // of o; otherwise each entry of o gets the timeline with its index as
                            // b.
                            Checks.checkArgument(timelines.size() == player.o.size());
                            for (int i = 0; i < timelines.size(); i++) {
                                ((com.google.android.exoplayer2.k_2.d_2) player.o.get(i)).b = (com.google.android.exoplayer2.e0_2) timelines.get(i);
                            }
                        }
                        boolean positionDiscontinuity = false;
                        // This value is kept whenever no discontinuity is found.
                        long discontinuityPositionUs = -9223372036854775807L;
                        if (player.J) {
                            // A discontinuity counts only when J is set and either the period id
                            // or the start position differs from j0's.
                            if (!update.b.periodId.equals(player.j0.periodId) || update.b.startPositionUs != player.j0.positionUs) {
                                positionDiscontinuity = true;
                            }
                            if (positionDiscontinuity) {
                                // For timelines whose s() is true, or for ad periods, the start
                                // position is used as is; otherwise n0 computes it from the
                                // timeline, period id and start position.
                                if (timeline.s() || update.b.periodId.isAd()) {
                                    discontinuityPositionUs = update.b.startPositionUs;
                                } else {
                                    PlaybackSnapshot snapshot = update.b;
                                    discontinuityPositionUs = player.n0(timeline, snapshot.periodId, snapshot.startPositionUs);
                                }
                            }
                        }
                        // J is cleared before y0, so each flag set by an update is used by one
                        // publish only.
                        player.J = false;
                        player.y0(update.b, 1, player.K, false, positionDiscontinuity, player.I, discontinuityPositionUs, -1);
                        return;
                    }
                    return;
                case 6:
                    DefaultDrmSessionManager.d_2 reference = (DefaultDrmSessionManager.d_2) this.first;
                    com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2) this.second;
                    DefaultDrmSessionManager defaultDrmSessionManager = reference.this$0;
                    // Nothing happens while p is 0 or the reference's f flag is set. t.getClass()
                    // acts as a null check, throwing NullPointerException for a null t before the
                    // manager's f is called; the result is stored in e, and the reference is added
                    // to n.
                    if (defaultDrmSessionManager.p != 0 && !reference.f) {
                        defaultDrmSessionManager.t.getClass();
                        reference.e = defaultDrmSessionManager.f(defaultDrmSessionManager.t, reference.d, format, false);
                        reference.this$0.n.add(reference);
                        return;
                    }
                    return;
                case 7:
                    VideoEventListener.Dispatcher dispatcher = (VideoEventListener.Dispatcher) this.first;
                    DecoderStats decoderStats = (DecoderStats) this.second;
                    // The decoder stats go to the dispatcher's listener on whichever thread runs
                    // this.
                    VideoEventListener listener = dispatcher.listener;
                    listener.onDisabled(decoderStats);
                    return;
                case 8:
                    ResultTask task = (ResultTask) this.first;
                    TaskCompletion completion = (TaskCompletion) this.second;
                    Objects.requireNonNull(task);
                    try {
                        // The completion gets either the value compute returns or the Exception it
                        // throws; an Error is not caught here and leaves through rethrow.
                        completion.setResult(task.compute());
                        return;
                    } catch (Exception e) {
                        completion.setException(e);
                        return;
                    }
                default:
                    io.sentry.android.core.i_2 profiler = (io.sentry.android.core.i_2) this.first;
                    Transaction transaction = (Transaction) this.second;
                    // A null k throws before any profiler state changes.
                    Objects.requireNonNull(profiler.k);
                    // n guards setup that runs only once: the first call sets d and f only if
                    // profiling is enabled, a traces directory path exists and the rate is
                    // positive. Later calls skip setup even if it failed, so d and f stay unset.
                    if (!profiler.n) {
                        profiler.n = true;
                        String profilingTracesDirPath = profiler.i.getProfilingTracesDirPath();
                        if (!profiler.i.isProfilingEnabled()) {
                            profiler.i.getLogger().log(LogLevel.INFO, "Profiling is disabled in options.");
                        } else if (profilingTracesDirPath == null) {
                            profiler.i.getLogger().log(LogLevel.WARNING, "Disabling profiling because no profiling traces dir path is defined in options.");
                        } else {
                            int profilingTracesHz = profiler.i.getProfilingTracesHz();
                            if (profilingTracesHz <= 0) {
                                profiler.i.getLogger().log(LogLevel.WARNING, "Disabling profiling because trace rate is set to %d", Integer.valueOf(profilingTracesHz));
                            } else {
                                // d is the sampling interval in microseconds: 1,000,000 divided by
                                // the rate, with integer division; 101 Hz gives 9900.
                                profiler.d = (int) TimeUnit.SECONDS.toMicros(1L) / profilingTracesHz;
                                profiler.f = new File(profilingTracesDirPath);
                            }
                        }
                    }
                    File tracesDir = profiler.f;
                    // Profiling goes on only when setup succeeded and the directory is writable;
                    // otherwise the transaction is neither recorded nor logged.
                    if (tracesDir != null && profiler.d != 0 && tracesDir.canWrite()) {
                        String listenerId = null;
                        // o counts the transactions being profiled. Only the one that makes it 1
                        // creates a new trace file, clears the four collections, registers a
                        // metrics listener and starts tracing; later ones are only added to r with
                        // their own start times.
                        if (++profiler.o == 1) {
                            profiler.e = new File(profiler.f, UUID.randomUUID().toString() + ".trace");
                            profiler.v.clear();
                            profiler.s.clear();
                            profiler.t.clear();
                            profiler.u.clear();
                            io.sentry.android.core.internal.util.f_2 collector = profiler.q;
                            io.sentry.android.core.h_2 metricsListener = new io.sentry.android.core.h_2(profiler);
                            // A listener id is made and registered only when collector.j is set;
                            // otherwise p is stored as null.
                            if (collector.j) {
                                listenerId = UUID.randomUUID().toString();
                                collector.i.put(listenerId, metricsListener);
                                collector.c();
                            }
                            profiler.p = listenerId;
                            // A kind-11 PairedTaskRunnable with this profiler and transaction goes
                            // to the options' executor, and g keeps what b returns.
                            profiler.g = profiler.i.getExecutorService().b(new PairedTaskRunnable(profiler, transaction, 11));
                            // The elapsed realtime and process CPU time are sampled once into l
                            // and m and reused in the first ProfiledTransaction.
                            profiler.l = SystemClock.elapsedRealtimeNanos();
                            profiler.m = android.os.Process.getElapsedCpuTime();
                            ProfiledTransaction profiledTransaction = new ProfiledTransaction(transaction, Long.valueOf(profiler.l), Long.valueOf(profiler.m));
                            profiler.r.put(transaction.getEventId().toString(), profiledTransaction);
                            // Sampling starts last, after r already holds the transaction; the
                            // trace buffer is 3,000,000 bytes and the interval is d microseconds.
                            Debug.startMethodTracingSampling(profiler.e.getPath(), 3000000, profiler.d);
                        } else {
                            ProfiledTransaction startedTransaction = new ProfiledTransaction(transaction, Long.valueOf(SystemClock.elapsedRealtimeNanos()), Long.valueOf(android.os.Process.getElapsedCpuTime()));
                            profiler.r.put(transaction.getEventId().toString(), startedTransaction);
                        }
                        // This is logged for every tracked transaction, with o as the current
                        // count.
                        profiler.i.getLogger().log(LogLevel.DEBUG, "Transaction %s (%s) started. Transactions being profiled: %d", transaction.getName(), transaction.getSpanContext().traceId.toString(), Integer.valueOf(profiler.o));
                        return;
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // Catching Throwable only routes the throwable to rethrow, so the original object
            // leaves run.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from Future.get()) unchanged from run().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the unchecked type T lets a checked exception pass without a throws clause
        // on run; the RuntimeException return type only lets callers write throw, and the method
        // never returns normally.
        throw (T) thrown;
    }
}
