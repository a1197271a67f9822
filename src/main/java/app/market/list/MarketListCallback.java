/*
 * Declares one callback, onRefresh, for an object that can be asked to refresh.
 */
package app.market.list;

public interface MarketListCallback {
    void onRefresh();
}
