/*
 * Timer task that, when it fires, marks its ScreenCondition satisfied and makes the owning
 * controller re-evaluate the survey.
 */
package survey;

import java.util.TimerTask;

public final class DelayTimerTask extends TimerTask {
    public final ScreenCondition owner;
    public DelayTimerTask(ScreenCondition owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
                            owner.satisfied = true;
                            ((SurveyController) owner.listener).onConditionChanged();
    }
}
