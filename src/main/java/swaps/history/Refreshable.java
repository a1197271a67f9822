/*
 * Contract with a single no-argument, no-result method, refresh, for implementers to supply.
 */
package swaps.history;

public interface Refreshable {
    void refresh();
}
