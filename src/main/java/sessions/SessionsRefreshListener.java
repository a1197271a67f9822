/*
 * Declares a single no-argument callback, onRetry.
 */
package sessions;

public interface SessionsRefreshListener {
    void onRetry();
}
