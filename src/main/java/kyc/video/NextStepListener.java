/*
 * Single-method callback whose implementers advance to a next step.
 */
package kyc.video;

public interface NextStepListener {
    void onNextStep();
}
