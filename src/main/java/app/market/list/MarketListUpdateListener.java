/*
 * Single no-argument callback signalling that the set of markets changed.
 */
package app.market.list;

public interface MarketListUpdateListener
{
	void onMarketsChanged();
}
