/*
 * Holds a condition's satisfied flag, false until a subclass sets it, the listener it reports to,
 * and reset.
 */
package survey;

public abstract class BaseCondition {

    public Boolean satisfied = false;
    public final ConditionListener listener;

    public interface ConditionListener {
    }

    public BaseCondition(ConditionListener listener) {
        this.listener = listener;
    }

    public abstract void reset();

}
