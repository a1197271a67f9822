/*
 * Declares a single callback, onSwapDismissed, for code that reacts when a swap is dismissed.
 */
package app.currency;

public interface SwapDismissListener {
    void onSwapDismissed();
}
