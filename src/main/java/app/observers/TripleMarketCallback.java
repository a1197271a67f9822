/*
 * Declares the hook that reports which market fragment the user selected.
 */
package app.observers;

import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketFragment;

public interface TripleMarketCallback {

  public void onMarketSelected(TripleMarketFragment fragment);
}
