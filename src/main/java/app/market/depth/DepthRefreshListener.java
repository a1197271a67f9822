/*
 * Declares a single callback that asks its implementer to refresh depth data.
 */
package app.market.depth;

public interface DepthRefreshListener {
    void refreshDepth();
}
