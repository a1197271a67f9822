/*
 * Single-method callback that asks its implementer to refresh.
 */
package app.profile.coroutines;

public interface OnRefreshListener {
    void onRefresh();
}
