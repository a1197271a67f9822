/*
 * Reacts to any broadcast it receives by asking the sync manager whether a network is up, then
 * starting both the seen-status and the answer uploads.
 */
package app.survey.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts the pending synchronisations once the device is back online.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    public final SurveySyncManager syncManager;

    public ConnectivityReceiver(SurveySyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is never read; connectivity is re-queried, so a disconnect broadcast starts
        // nothing.
        if (this.syncManager.isOnline()) {
            this.syncManager.syncSeenSurveys();
            this.syncManager.syncAnswers();
        }
    }
}
