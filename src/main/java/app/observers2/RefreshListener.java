/*
 * Single no-argument callback contract that asks its implementer to refresh.
 */
package app.observers2;

public interface RefreshListener {
    void onRefresh();
}
