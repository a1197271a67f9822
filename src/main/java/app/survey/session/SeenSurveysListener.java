/*
 * Observer that copies each new set of pending seen survey IDs onto the sync manager and starts a
 * seen-status upload when online.
 */
package app.survey.session;

import common.Observable;

import java.util.Set;

public final class SeenSurveysListener implements Observable.Observer {

    public final SurveySyncManager syncManager;

    public SeenSurveysListener(SurveySyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public final void onChanged(Object obj) {
        Set<String> value = (Set<String>) obj;
        // The set is replaced, not merged.
        this.syncManager.pendingSeenIds = value;
        if (syncManager.isOnline()) {
            syncManager.syncSeenSurveys();
        }
    }
}
