/*
 * Declares a single no-argument callback, onDismiss, for implementers to react to.
 */
package kyc.classic.callbacks;

public interface ClassicDismissListener {
    void onDismiss();
}
