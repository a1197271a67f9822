/*
 * Tracks camera capture sessions in insertion-ordered sets guarded by one lock, and closes them
 * when the camera device goes away. The nested state callback snapshots and empties the sets under
 * the lock, then calls `finishClose` on each session after the lock is released. On disconnect or
 * error it first posts the pending and active sessions to the executor. `stopSessionsBefore`
 * closes the sessions that come earlier in snapshot order.
 */
package app.dispatch;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

public final class CameraSessionRegistry {
    /**
     * Guards all three sets; every read or clear of them in this class happens inside this
     * monitor.
     */
    public final Object lock = new Object();
    public final LinkedHashSet<CaptureSession> activeSessions = new LinkedHashSet();
    public final LinkedHashSet<CaptureSession> closingSessions = new LinkedHashSet();
    public final Executor executor;
    public final LinkedHashSet<CaptureSession> pendingSessions = new LinkedHashSet();
    public final CameraStateCallback stateCallback = new CameraStateCallback();

    public final class CameraStateCallback extends CameraDevice.StateCallback {
        private CameraStateCallback() {
        }

        public final void releaseAll() {
            List<CaptureSession> allSessions;
            // The snapshot holds only active and pending sessions. Sessions held only in
            // `closingSessions` are removed here without `finishClose`.
            synchronized (CameraSessionRegistry.this.lock) {
                allSessions = CameraSessionRegistry.this.snapshotSessions();
                CameraSessionRegistry.this.pendingSessions.clear();
                CameraSessionRegistry.this.activeSessions.clear();
                CameraSessionRegistry.this.closingSessions.clear();
            }
            // This runs outside the lock, so session close code never runs while the registry is
            // locked.
            for (CaptureSession close : allSessions) {
                close.finishClose();
            }
        }

        // Reports every pending and active session as closed on the executor
        public final void scheduleRelease() {
            LinkedHashSet<CaptureSession> sessionsToRelease = new LinkedHashSet();
            // The sessions are copied under the lock, so the posted task sees a fixed set even if
            // the registry changes before the executor runs it.
            synchronized (CameraSessionRegistry.this.lock) {
                sessionsToRelease.addAll(CameraSessionRegistry.this.pendingSessions);
                sessionsToRelease.addAll(CameraSessionRegistry.this.activeSessions);
            }
            CameraSessionRegistry.this.executor.execute(new DispatchRunnable2(sessionsToRelease, 0));
        }

        @Override
        public final void onClosed(CameraDevice camera) {
            releaseAll();
        }

        @Override
        public final void onDisconnected(CameraDevice camera) {
            // This must precede `releaseAll`, which empties the sets being copied; in the reverse
            // order an empty set would be posted.
            scheduleRelease();
            releaseAll();
        }

        @Override
        public final void onError(CameraDevice camera, int error) {
            scheduleRelease();
            releaseAll();
        }

        @Override
        public final void onOpened(CameraDevice camera) {
        }
    }

    public CameraSessionRegistry(Executor executor) {
        this.executor = executor;
    }

    // Finishes closing every session registered before the given one
    public final void stopSessionsBefore(CaptureSession targetSession) {
        // Snapshot order is active then pending, and the target itself is not closed. For active
        // [A, B] and pending [C] with target B, only A closes; an unknown target closes all three.
        for (CaptureSession session : snapshotSessions()) {
            if (session == targetSession) {
                return;
            }
            session.finishClose();
        }
    }

    public final List<CaptureSession> snapshotSessions() {
        ArrayList<CaptureSession> snapshot;
        synchronized (this.lock) {
            snapshot = new ArrayList();
            // A fresh list is built so callers can iterate it without the lock while the sets keep
            // changing.
            snapshot.addAll(new ArrayList(this.activeSessions));
            snapshot.addAll(new ArrayList(this.pendingSessions));
        }
        return snapshot;
    }
}
