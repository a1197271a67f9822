/*
 * Condition satisfied when whether the user is known, meaning some attribute keyed user_id has a
 * non-null value, matches the expected flag. It observes the user trait cache from construction
 * until reset and tells the controller only when its flag flips.
 */
package survey;

import util.EqualityUtils;

import java.util.List;
import java.util.Objects;

import app.model.UserAttribute;

public final class KnownUserCondition extends BaseCondition implements common.Observable.Observer {
    public final boolean expected;
    public final common.Observable<List<UserAttribute>> observable;

    public KnownUserCondition(Boolean expected,
            common.Observable<List<UserAttribute>> observable,
            ConditionListener listener) {
        super(listener);
        // A null expected value throws NullPointerException when unboxed here.
        this.expected = expected;
        this.observable = observable;
        observable.addObserver(this);
    }

    @Override
    public void onChanged(Object newValue) {
        final List<UserAttribute> userAttributes = (List<UserAttribute>) newValue;

        final Boolean oldValue = this.satisfied;
        boolean isKnown = false;
        for (UserAttribute attribute : userAttributes) {
            final boolean isUserId = attribute.key.equals("user_id");
            // Stops at the first user_id that has a value; an empty list leaves isKnown false.
            isKnown = isUserId && attribute.value != null;
            if (isKnown) {
                break;
            }
        }
        // Example: expected false and no user_id gives false == false, so the condition is
        // satisfied.
        this.satisfied = isKnown == this.expected;

        if (oldValue != this.satisfied) {
            ((SurveyController) listener).onConditionChanged();
        }
    }

    @Override
    public void reset() {
        // Stops updates; the flag keeps its last value.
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

        var that = (KnownUserCondition) obj;
        return EqualityUtils.areEqual(this.observable, that.observable)
                && EqualityUtils.areEqual(this.expected, that.expected);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                this.observable,
                expected
        );
    }
}
