/*
 * Declares a single no-argument refresh callback, onRefresh.
 */
package kyc.classic.callbacks;

public interface ClassicRefreshListener {
    void onRefresh();
}
