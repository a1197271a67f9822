package recurrence;

import com.talsano.surveys.entities.Survey;

import java.util.Date;

/** Whether a recurring survey that was already shown may be shown again. */
public final class RecurrenceRules {
    private RecurrenceRules() {
    }

    /** True when never shown, or when the recurring period (in seconds) has passed since it was last shown. */
    public static boolean shouldShow(Survey survey, Date lastShown) {
        if (lastShown == null) return true;
        if (survey.settings == null || !survey.settings.getRecurring()) return false;
        return new Date().getTime() - lastShown.getTime() >= survey.settings.getRecurringPeriod() * 1000L;
    }
}
