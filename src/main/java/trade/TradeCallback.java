/*
 * Declares one method, onTradeEvent, which takes no arguments and returns nothing.
 */
package trade;

public interface TradeCallback {
    void onTradeEvent();
}
