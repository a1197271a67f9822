/*
 * Single-method callback contract that hands a CompleteOrderListFragment to its implementer.
 */
package app.observers2;

import io.nordadex.stadroid.dashboard.presentation.CompleteOrderListFragment;

public interface CompleteOrderListListener {
    void onCompleteOrderAction(CompleteOrderListFragment completeOrderListFragment);
}
