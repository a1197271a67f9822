/*
 * Back-press handler for the gift card order screen. It walks the step pager back one page per
 * press and leaves the screen through navigateUp only from the first page.
 */
package app.giftcard.coroutines;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;

import app.util.FragmentExtensions;
import io.nordadex.stadroid.more.giftcard.presentation.order.OrderGiftCardFragment;

public final class OrderGiftCardBackHandler extends OnBackPressedCallback {

    public final View rootView;
    public final OrderGiftCardFragment fragment;

    @Override
    public void handleOnBackPressed() {
        // Go back one step; on the first step leave the screen
        if (((ViewPager2) rootView.findViewById(R.id.viewpager)).getCurrentItem() != 0) {
            // For example, on page 2 a press selects page 1, and ViewPager2 animates the change.
            ViewPager2 viewpager = (ViewPager2) rootView.findViewById(R.id.viewpager);
            viewpager.setCurrentItem(
                    (viewpager.getCurrentItem() - 1));
            return;
        }
        FragmentExtensions.findNavController(fragment).navigateUp();
    }

    public OrderGiftCardBackHandler(View rootView, OrderGiftCardFragment fragment) {
        // Enabled from construction, so it intercepts back presses as soon as it is registered.
        super(true);
        this.rootView = rootView;
        this.fragment = fragment;
    }
}
