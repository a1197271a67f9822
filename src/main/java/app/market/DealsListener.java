/*
 * Callback with a single no-argument method, onDealsChanged, used to signal that the deals
 * changed.
 */
package app.market;

public interface DealsListener {
    void onDealsChanged();
}
