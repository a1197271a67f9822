/*
 * Runs one of three actions chosen by kind, on fields that each branch casts to its own type. The
 * default branch passes target, text and listener to a GaugeManager static helper as a gauge
 * manager, a string and a PerfSession.
 */
package app.support;

import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.Objects;

import perf.PerfSession;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object text;
    public final Object listener;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                androidx.activity.j_2.j(this.target);
                throw null;
            case 1:
                Objects.requireNonNull((AdsMediaSource.a_2) this.target);
                throw null;
            default:
                GaugeManager.a((GaugeManager) this.target, (String) text, (PerfSession) listener);
                return;
        }
    }

    /**
     * The casts in run are checked only when run executes, so a field of the wrong type for the
     * chosen kind fails with ClassCastException on the running thread, not here.
     */
    public TaskRunnable(Object target, Object text, Object listener, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.listener = listener;
    }
}
