/*
 * Observer that stores each new set of pending answer requests on the shared sync manager and,
 * when the device is online, starts an answer upload.
 */
package app.survey.session;

import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest;

import common.Observable;

import java.util.Set;

public final class AnsweredSurveysListener implements Observable.Observer {

    public final SurveySyncManager syncManager;

    public AnsweredSurveysListener(SurveySyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public final void onChanged(Object obj) {
        Set<AnsweredSurveyStatusRequest> value = (Set<AnsweredSurveyStatusRequest>) obj;
        this.syncManager.pendingAnswers = value;
        // While offline, the queued answers wait for the connectivity receiver.
        if (syncManager.isOnline()) {
            syncManager.syncAnswers();
        }
    }
}
