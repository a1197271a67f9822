/*
 * A callback interface with one method; implementers carry out a refresh when it is called.
 */
package trade;

public interface TradeRefreshCallback {
    void refresh();
}
