/*
 * Declares a single no-argument step-completion callback, onStepComplete.
 */
package kyc.classic.callbacks;

public interface ClassicStepListener {
    void onStepComplete();
}
