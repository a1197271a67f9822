/*
 * Declares one no-argument, no-result callback method, onStepAction, for implementers.
 */
package app.onboarding;

public interface StepListener {
    void onStepAction();
}
