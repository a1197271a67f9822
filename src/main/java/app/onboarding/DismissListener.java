/*
 * Declares one no-argument, no-result callback method, onDismiss, for implementers.
 */
package app.onboarding;

public interface DismissListener {
    void onDismiss();
}
