/*
 * Declares one no-argument, no-result callback method, onRefresh, for implementers.
 */
package app.onboarding;

public interface RefreshListener {
    void onRefresh();
}
