/*
 * Condition that stays satisfied while the set of seen ids from the observed tuple is unchanged
 * since the first notification. It starts satisfied, takes the first set it receives as its
 * baseline, and compares every later set against it.
 */
package survey;

import com.talsano.surveys.entities.SeenObservationTuple;

import util.EqualityUtils;

import java.util.Objects;
import java.util.Set;

public final class NotEngagedCondition extends BaseCondition implements common.Observable.Observer {
    public final String id;
    public final common.Observable<SeenObservationTuple> observable;
    public Set<String> seenIds;

    public NotEngagedCondition(String id, common.Observable<SeenObservationTuple> observable, ConditionListener listener) {
        super(listener);
        this.id = id;
        this.observable = observable;
        this.satisfied = true;
        observable.addObserver(this);
    }

    @Override
    public void onChanged(Object newValue) {
        var tuple = (SeenObservationTuple) newValue;
        if (this.seenIds == null) {
            this.seenIds = tuple.a();
        }
        // It does not call the listener; the new flag is only read on the controller's next
        // evaluation.
        this.satisfied = this.seenIds.equals(tuple.a());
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

        var that = (NotEngagedCondition) obj;
        return EqualityUtils.areEqual(this.id, that.id) && EqualityUtils.areEqual(this.observable, that.observable);
    }

    @Override
    public int hashCode() {
        // The constant tag is mixed into the hash alongside the id and observable that equals
        // compares.
        return Objects.hash(
                "not_engaged",
                this.id,
                this.observable
        );
    }
}
