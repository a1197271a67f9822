/*
 * Condition satisfied when a tracked event matches one of its values, either at once or after
 * delaySeconds through a DelayTimerTask; the controller's onEventsSeen does the matching and the
 * scheduling.
 */
package survey;

import util.EqualityUtils;

import java.util.List;
import java.util.Objects;
import java.util.Timer;

public final class ScreenCondition extends BaseCondition {
    public final List<String> values;
    public final Timer timer;
    public final int delaySeconds;
    /**
     * The pending delay task, replaced on each delayed match; null until the first one.
     */
    public DelayTimerTask task;

    public ScreenCondition(List<String> values, int delaySeconds, Timer timer, ConditionListener listener) {
        super(listener);
        this.values = values;
        this.delaySeconds = delaySeconds;
        this.timer = timer;
    }

    @Override
    public void reset() {
        // Cancelling keeps a pending delay from setting the flag later.
        if (this.task != null) {
            this.task.cancel();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) // shortcut
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        var that = (ScreenCondition) obj;
        // Equality includes the current task, so it changes whenever a new task is scheduled.
        return this.delaySeconds == that.delaySeconds
                && EqualityUtils.areEqual(this.values, that.values)
                && EqualityUtils.areEqual(this.timer, that.timer)
                && EqualityUtils.areEqual(this.task, that.task);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                this.values,
                this.delaySeconds,
                this.timer,
                this.task
        );
    }

}
