/*
 * Observer that copies each new visitor key onto the sync manager; answer uploads attach it, and a
 * non-null key blocks the status fetch.
 */
package app.survey.session;

import common.Observable;

public final class VisitorKeyListener implements Observable.Observer {

    public final SurveySyncManager syncManager;

    public VisitorKeyListener(SurveySyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public final void onChanged(Object obj) {
        String value = (String) obj;
        syncManager.visitorKey = value;
    }
}
