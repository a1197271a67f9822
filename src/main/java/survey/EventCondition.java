/*
 * Condition matched by a list of event names; it registers no observer, so reset has nothing to
 * release. The controller clears its flag after each evaluation.
 */
package survey;

import util.EqualityUtils;

import java.util.List;
import java.util.Objects;

public final class EventCondition extends BaseCondition {
    public final List<String> values;

    public EventCondition(List<String> values, ConditionListener listener) {
        super(listener);
        this.values = values;
    }

    @Override
    public void reset() {
        // Intentionally empty.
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

        EventCondition that = (EventCondition) obj;
        // Equality and hashCode both depend only on the values list.
        return EqualityUtils.areEqual(this.values, that.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(values);
    }
}
