/*
 * Single-method callback contract that hands an ActiveOrderListFragment to whatever implements it.
 */
package app.observers2;

import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment;

public interface ActiveOrderListListener {
    void onActiveOrderSelected(ActiveOrderListFragment activeOrderListFragment);
}
