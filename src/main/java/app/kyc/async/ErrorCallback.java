/*
 * Declares a callback with a single method, onError, which takes no arguments and returns nothing.
 */
package app.kyc.async;

public interface ErrorCallback {
    void onError();
}
