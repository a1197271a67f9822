/*
 * Declares a callback with a single method, onStep, which takes no arguments and returns nothing.
 */
package app.kyc.async;

public interface StepCallback {
    void onStep();
}
