/*
 * Observer that copies each new visitor ID onto the sync manager, where answer uploads attach it
 * and the status fetch checks it.
 */
package app.survey.session;

import common.Observable;

public final class VisitorIdListener implements Observable.Observer {

    public final SurveySyncManager syncManager;

    public VisitorIdListener(SurveySyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public final void onChanged(Object obj) {
        Long value = (Long) obj;
        syncManager.visitorId = value;
    }
}
