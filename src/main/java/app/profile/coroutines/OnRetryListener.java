/*
 * Single-method callback that asks its implementer to retry.
 */
package app.profile.coroutines;

public interface OnRetryListener {
    void onRetry();
}
