/*
 * A single callback, onReset, with no arguments and no result.
 */
package history.filter;

public interface TransactionFilterCallback {
    void onReset();
}
