/*
 * Decides whether one survey is shown. The constructor turns the survey's condition descriptors
 * into condition objects that observe app data and call back into onConditionChanged when their
 * flag flips, while onEventsSeen feeds tracked events to screen conditions. Each evaluation
 * requires every condition to be satisfied, then applies the recurrence rule and a random
 * percentage draw, and finally claims the shared displayed-survey slot, starts SurveyActivity and
 * marks the survey seen in the background.
 */
package survey;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.talsano.surveys.SurveyActivity;
import com.talsano.surveys.entities.Survey;
import com.talsano.surveys.entities.SurveyCondition;

import recurrence.RecurrenceRules;

import app.survey.session.MarkSurveySeenTask;
import app.survey.session.SeenStatusErrorHandler;
import app.survey.session.WorkspaceSurveyFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import async.AsyncTask;

import app.model.UserAttribute;

public final class SurveyController implements BaseCondition.ConditionListener {
    public final Survey survey;
    public final ArrayList conditions;
    public final WorkspaceSurveyFilter host;
    public common.ErrorReporter callback;

    public SurveyController(WorkspaceSurveyFilter host,
                            Survey survey,
                            SurveyTimers timers,
                            common.ErrorReporter callback) {
        new Random();
        this.host = host;
        this.survey = survey;
        // timers is required because its locale source and Timer are handed to the conditions
        // built below.
        Objects.requireNonNull(timers);

        this.conditions = buildConditions(timers);

        this.callback = callback;
        // Evaluates once at creation, so conditions already satisfied at construction, such as a
        // matching platform, can show the survey; an empty condition list counts as all satisfied.
        onConditionChanged();
    }

    private ArrayList buildConditions(SurveyTimers timers) {
        var conditions = new ArrayList<>();
        List<SurveyCondition> sdkConditions = this.survey.conditions;
        // A survey without conditions gets an empty list, leaving only the optional not-engaged
        // condition.
        if (sdkConditions == null) {
            sdkConditions = new ArrayList<>();
        }
        for (SurveyCondition surveyCondition : sdkConditions) {
            // Descriptors with a null type are ignored, and so are unknown types through the empty
            // default branch.
            if (surveyCondition.a() != null) {
                switch (surveyCondition.a()) {
                    case "locale" -> conditions.add(
                            new LocaleCondition(
                                    surveyCondition.values,
                                    timers.dataSource.localeSource,
                                    this
                            )
                    );
                    case "screen" -> conditions.add(
                            new ScreenCondition(
                                    surveyCondition.values,
                                    surveyCondition.b(),
                                    timers.timer,
                                    this
                            )
                    );
                    case "event" -> conditions.add(
                            new EventCondition(surveyCondition.values, this)
                    );
                    case "known_user" -> {
                        // Expects the first value to be a Boolean.
                        Boolean expectedValue = (Boolean) surveyCondition.values.get(0);
                        conditions.add(
                                new KnownUserCondition(
                                        expectedValue,
                                        this.host.store.userTraitsCache,
                                        this
                                )
                        );
                    }
					case "user_attributes" -> {
						final var allowedValues = new ArrayList<UserAttribute>();
						// Each allowed value is paired with the descriptor's name as its key; the
						// condition passes when any one pair is present.
						for (final String value : (List<String>) surveyCondition.values) {
							allowedValues.add(new UserAttribute(surveyCondition.name, value));
						}
						conditions.add(
								new UserAttributeCondition(
										allowedValues,
										this.host.store.userTraitsCache,
										this
								)
						);
					}
                    case "platform" -> {
                        List<String> values = surveyCondition.values;
                        conditions.add(new PlatformCondition(values, this));
                    }
                    default -> {
                    }
                }
            }
        }

        // At most one not-engaged condition is added: the settings flag is checked first, and the
        // survey-level flag only when settings did not add one.
        var notEngagedSet = false;
        if (this.survey.settings != null && Boolean.TRUE.equals(this.survey.settings.getDisplayNotEngaged())) {
            conditions.add(
                    new NotEngagedCondition(
                            this.survey.id,
                            this.host.store.seenObservationCache,
                            this
                    )
            );
            notEngagedSet = true;
        }

        if (!notEngagedSet && this.survey.displayNotEngaged != null && this.survey.displayNotEngaged) {
            conditions.add(
                    new NotEngagedCondition(
                            this.survey.id,
                            this.host.store.seenObservationCache,
                            this
                    )
            );
        }

        return conditions;
    }

    /**
     * Handles a batch of tracked events for screen conditions only; other condition types are
     * skipped.
     */
    public final void onEventsSeen(Set<String> trackedEvents) {
        for (BaseCondition condition : (ArrayList<BaseCondition>) conditions) {

            if (condition instanceof ScreenCondition) {
				var screenCondition = (ScreenCondition) condition;
				// Any pending delay is cancelled first, so a batch without a match also drops a
				// timer started by an earlier batch.
				if(screenCondition.task != null) screenCondition.task.cancel();

				var intersection = new HashSet<>(trackedEvents);
				// removeAll returns true when it removed something, that is when the batch shares
				// at least one name with the values. Example: events {home, cart} and values
				// [cart] give true.
				if (intersection.removeAll(screenCondition.values)) {
					// A zero delay marks the condition and re-evaluates at once; otherwise a fresh
					// task fires after delaySeconds * 1000 ms, so 5 seconds become 5000 ms.
					if (screenCondition.delaySeconds == 0) {
						screenCondition.satisfied = true;
						((SurveyController) screenCondition.listener).onConditionChanged();
					} else {
						if(screenCondition.task != null) screenCondition.task.cancel();
						screenCondition.task = new DelayTimerTask(screenCondition);
						screenCondition.timer.schedule(screenCondition.task,
								screenCondition.delaySeconds * 1000);
					}
				}
            }
        }
    }

    public final void onConditionChanged() {
        Boolean shouldDisplay;
        // Conditions may report a change while they are still being built.
        if (this.conditions == null) {
            shouldDisplay = false;
        } else {
            shouldDisplay = true;
            for (BaseCondition condition : (ArrayList<BaseCondition>) this.conditions) {
                // The loop keeps going after a false so that every EventCondition is cleared,
                // making an event count for at most one evaluation.
                shouldDisplay = shouldDisplay && condition.satisfied;
                if (condition instanceof EventCondition) {
                    condition.satisfied = false;
                }
            }
        }

        if (shouldDisplay) {
            // When settings.getRecurring() is true, RecurrenceRules.shouldShow must also pass for the stored
            // seen date.
            if (this.survey.settings != null
                    && Boolean.TRUE.equals(this.survey.settings.getRecurring())
                    && !RecurrenceRules.shouldShow(this.survey, this.host.store.getLastPresentationTime(this.survey.id))) {
                return;
            }

            // The value falls in [0, 100). Percentage 30 shows the survey when it is at most 30,
            // about 30% of evaluations. The survey's own percentage wins over settings.getPercentage(), and
            // with neither set the survey never shows.
            var randomNumber = Math.random() * 100.0;
            boolean withinPercentage;
            if (this.survey.percentage != null) {
                // A percentage of 100 or more always passes, since the draw stays below 100; a
                // percentage of 0 passes only on an exact 0 draw.
                withinPercentage = randomNumber <= this.survey.percentage;
                if (!withinPercentage) {
                    Objects.requireNonNull(this.callback);
                }
            } else if (this.survey.settings != null
                    && this.survey.settings.getPercentage() != null) {
                withinPercentage = randomNumber <= this.survey.settings.getPercentage();
                if (!withinPercentage) {
                    Objects.requireNonNull(this.survey.settings);
                    Objects.requireNonNull(this.callback);
                }
            } else {
                Objects.requireNonNull(this.callback);
                withinPercentage = false;
            }

            if (withinPercentage) {
                // Show the survey only while no other survey is displayed.
                if (this.host.repository.displayedSurvey == null) {
                    Objects.requireNonNull(this.host.config);
                    var displayer = this.host.repository;
                    // The slot is claimed before the activity starts, so any controller sharing
                    // this repository finds it taken from here on.
                    displayer.displayedSurvey = this.survey;
                    Context context = (Application) ((WeakReference) displayer.applicationHolder.applicationReference).get();
                    // The application is held weakly; if it has been collected, no activity
                    // starts, yet the slot stays claimed and the survey is still marked seen.
                    if (context != null) {
                        context.startActivity(new Intent(context, SurveyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    displayer.publishState(displayer.buildState(null));
                    var sdkContext = displayer.sdkContext;
                    Date date = new Date();
                    Objects.requireNonNull(sdkContext);
                    // Marks the survey seen with the current time in the background; failures go
                    // to SeenStatusErrorHandler.
                    var markSeenTask = new MarkSurveySeenTask(sdkContext, this.survey, date);
                    new AsyncTask<>(markSeenTask).execute(null, new SeenStatusErrorHandler(sdkContext));
                    Objects.requireNonNull(displayer.listenerHolder);
                }
            }
        }
    }
}
