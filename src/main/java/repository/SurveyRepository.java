/*
 * Keeps the survey being shown in displayedSurvey, and keeps an Observable that the showing screen
 * listens on. buildState returns displayedSurvey. publishState never sets the Observable on the
 * calling thread. It hands the update to the main handler.
 */
package repository;

import app.survey.session.HandlerHolder;
import app.survey.session.SdkContext;
import com.talsano.surveys.entities.Survey;
import common.ErrorReporter;
import common.Observable;
import provider.ContextProvider;

/** Holds the survey on display and publishes it, on the main thread, to the screen showing it. */
public final class SurveyRepository {
    public final ContextProvider applicationHolder;
    public final SdkContext sdkContext;
    public final HandlerHolder mainExecutor;
    public final ErrorReporter errorReporter;
    public final Observable<Survey> listenerHolder = new Observable<>();
    /**
     * Null until something assigns it; buildState then returns null.
     */
    public Survey displayedSurvey;

    public SurveyRepository(ContextProvider applicationHolder, SdkContext sdkContext, HandlerHolder mainExecutor, ErrorReporter errorReporter) {
        this.applicationHolder = applicationHolder;
        this.sdkContext = sdkContext;
        this.mainExecutor = mainExecutor;
        this.errorReporter = errorReporter;
    }

    public Survey buildState(Object answer) {
        return displayedSurvey;
    }

    public void publishState(Survey state) {
        // Because this posts rather than sets, the new value arrives after the current main-thread
        // message finishes, even when the caller is already on the main thread.
        mainExecutor.handler.post(() -> listenerHolder.setValue(state));
    }
}
