/*
 * Single-method callback interface whose onRetry takes no arguments and returns nothing.
 */
package app.giftcard.coroutines;

public interface RetryCallback {
    void onRetry();
}
