/*
 * One-argument function over a NetworkFailureTracker: on true it resets the tracker's host and
 * failure count, and on false it leaves the tracker untouched; both cases return Unit.
 */
package app.ui4;

import java.util.Timer;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Switches requests back to the first host when invoked with true.
 */
public final class HostSwitchCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final NetworkFailureTracker tracker;

    public HostSwitchCallback(NetworkFailureTracker networkFailureTracker) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
        super(1);
        this.tracker = networkFailureTracker;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        if (bool.booleanValue()) {
            Timer timer = this.tracker.timer;
            if (timer != null) {
                // Cancelling discards any tasks still scheduled on the tracker's timer before the
                // reset.
                timer.cancel();
            }
            NetworkFailureTracker networkFailureTracker = this.tracker;
            // Index 0 assumes hostExtensions is not empty.
            networkFailureTracker.currentHost = (String) networkFailureTracker.hostExtensions.get(0);
            this.tracker.resetFailures(0);
            Timber.d("Request url switched to: " + this.tracker.currentHost, new Object[0]);
        }
        return Unit.INSTANCE;
    }
}
