package survey;

public abstract class SurveyCondition2 {

    /**
     * Starts false. The controller requires every condition's flag to be true.
     */
    public Boolean satisfied = false;
    public final ConditionListener listener;

    public interface ConditionListener {
    }

    public SurveyCondition2(ConditionListener listener) {
        this.listener = listener;
    }

    public abstract void reset();

}
