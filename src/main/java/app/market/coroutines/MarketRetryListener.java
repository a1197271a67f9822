/*
 * A single callback, onRetry, with no arguments and no result.
 */
package app.market.coroutines;

public interface MarketRetryListener {

    void onRetry();

}
