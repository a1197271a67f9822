/*
 * Declares one method, onListenerEvent, which takes no arguments and returns nothing.
 */
package trade;

public interface TradeListener {
  void onListenerEvent();
}
