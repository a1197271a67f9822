/*
 * Supplies the order pager's step fragments. The page count follows the hosting fragment's step
 * items, and each requested page gets a fresh step fragment.
 */
package app.giftcard.coroutines;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardReceiverInfoStepFragment;
import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment;
import io.nordadex.stadroid.more.giftcard.presentation.order.IssueGiftCardStepFragment;
import io.nordadex.stadroid.more.giftcard.presentation.order.OrderGiftCardFragment;
import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCardDesignStepFragment;

public final class OrderStepsAdapter extends FragmentStateAdapter {

    public final OrderGiftCardFragment orderFragment;

    @Override
    public Fragment createFragment(int position) {
        // Position 0 gives the design step, 1 the value step, 2 the receiver info step and 3 the
        // issue step. Any other position also yields a design step.
        if (position != 0) {
            return position != 1 ? position != 2 ? position != 3 ? new SelectCardDesignStepFragment() : new IssueGiftCardStepFragment() : new EnterCardReceiverInfoStepFragment() : new EnterCardValueStepFragment();
        }
        return new SelectCardDesignStepFragment();
    }

    public int getItemCount() {
        // Read on every call, so the page count tracks whatever getStepItems returns at that
        // moment.
        return orderFragment.getStepItems().length;
    }

    public OrderStepsAdapter(OrderGiftCardFragment fragment) {
        super(fragment);

        orderFragment = fragment;
    }
}
