/*
 * Keeps one SurveyController for each survey that may be shown in the current workspace and
 * rebuilds that list whenever the store's workspace cache notifies a change. A rebuild resets and
 * discards the old controllers, then walks the workspace's surveys, keeping the unseen ones and
 * those seen ones whose recurrence rules allow another showing.
 */
package app.survey.session;

import app.storage.PreferencesSurveyStorage;
import recurrence.RecurrenceRules;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.Workspace;
import common.ErrorReporter;
import repository.SurveyRepository;
import survey.SurveyController;
import survey.BaseCondition;
import survey.SurveyTimers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class WorkspaceSurveyFilter {

    public final SurveyStore store;
    public final SurveyRepository repository;
    public final ErrorReporter config;
    public final SurveyTimers scheduler;
    public final java.util.concurrent.atomic.AtomicInteger orderCounter = new java.util.concurrent.atomic.AtomicInteger(0);
    public final ArrayList<SurveyController> surveyViews = new ArrayList<>();
    public final Set<String> tags = new HashSet<>();

    public WorkspaceSurveyFilter(SurveyStore surveyStore, SurveyRepository surveyRepository, ErrorReporter errorReporter, SurveyTimers surveyTimers) {
        this.store = surveyStore;
        this.repository = surveyRepository;
        this.config = errorReporter;
        this.scheduler = surveyTimers;
        // From this point on, every workspace change the cache notifies triggers refreshSurveys.
        surveyStore.workspaceCache.addObserver(workspace -> refreshSurveys((Workspace) workspace));
    }

    public final void refreshSurveys(Workspace workspace) {
        // Reset the conditions of the existing controllers and drop them
        Iterator<SurveyController> it = surveyViews.iterator();
        while (it.hasNext()) {
            SurveyController controller = it.next();
            // Requires each controller's conditions to be an ArrayList; any other list type throws
            // ClassCastException.
            Iterator<BaseCondition> condIt = ((ArrayList<BaseCondition>) controller.conditions).iterator();
            while (condIt.hasNext()) {
                BaseCondition condition = condIt.next();
                condition.reset();
            }
        }
        surveyViews.clear();

        // IDs of the surveys already seen
        Set<String> seenIds = ((PreferencesSurveyStorage) store.preferenceStore).getSeenSurveyIds();

        for (Survey survey : workspace.b()) {
            boolean shouldSkip = false;
            if (seenIds.contains(survey.id)) {
                // A survey whose ID is in the seen set is skipped when shouldShow returns false
                // for it; an unseen survey is added without consulting the recurrence rules.
                if (!RecurrenceRules.shouldShow(survey, store.getLastPresentationTime(survey.id))) {
                    shouldSkip = true;
                }
            }
            if (shouldSkip) continue;

            // Each controller gets this filter as a back-reference, along with the timers and the
            // error reporter.
            surveyViews.add(new SurveyController(this, survey, scheduler, config));
        }
    }
}
