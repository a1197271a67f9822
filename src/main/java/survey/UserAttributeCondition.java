/*
 * Condition satisfied when the observed user attribute list contains at least one of its allowed
 * key-value pairs. It observes the cache from construction until reset and calls the controller
 * only when its flag flips.
 */
package survey;

import util.EqualityUtils;

import java.util.List;
import java.util.Objects;

import app.model.UserAttribute;

public final class UserAttributeCondition extends BaseCondition implements common.Observable.Observer {
    public final List<UserAttribute> attributes;
    public final common.Observable<List<UserAttribute>> observable;

    public UserAttributeCondition(List<UserAttribute> attributes,
                           common.Observable<List<UserAttribute>> observable,
                           ConditionListener listener) {
        super(listener);
        this.attributes = attributes;
        this.observable = observable;
        observable.addObserver(this);
    }

    @Override
    public void onChanged(Object newValue) {
        var userAttributes = (List<UserAttribute>) newValue;

        final Boolean oldValue = this.satisfied;
        // Each pass overwrites the flag and stops at the first match; an empty allowed list leaves
        // the flag unchanged.
        for (final UserAttribute matching : this.attributes) {
            // contains uses UserAttribute equality. Example: with allowed plan=pro and plan=team,
            // an observed list holding plan=team gives true on the second pass.
            this.satisfied = userAttributes.contains(matching);
            if (this.satisfied) {
                break;
            }
        }
        if (oldValue != this.satisfied) {
            ((SurveyController) listener).onConditionChanged();
        }
    }

    @Override
    public void reset() {
        this.observable.removeObserver(this);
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

        var that = (UserAttributeCondition) obj;
        // Both the source and the allowed list must be equal.
        return EqualityUtils.areEqual(this.observable, that.observable)
                && EqualityUtils.areEqual(this.attributes, that.attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                this.observable,
                this.attributes
        );
    }
}
