/*
 * Declares a callback with a single method, dismiss, which takes no arguments and returns nothing.
 */
package app.kyc.async;

public interface DialogDismisser {
    void dismiss();
}
