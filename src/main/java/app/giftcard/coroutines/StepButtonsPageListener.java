/*
 * Keeps the order screen in step with the selected pager page. It records the page on the
 * fragment, shows or hides the previous button and relabels the next button. It launches
 * StopOtpTimersCoroutine unless the page is 3. Last, it clears all four validity LiveData of
 * observers and then observes exactly one of them with backPressCallback, or none for a page past
 * 3.
 */
package app.giftcard.coroutines;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import app.util.AndroidUtils;
import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel;
import io.nordadex.stadroid.more.giftcard.presentation.order.OrderGiftCardFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class StepButtonsPageListener extends ViewPager2.OnPageChangeCallback {

    public final OrderGiftCardFragment fragment;
    public final View rootView;

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        TextView previousStep = ((MaterialButton) rootView.findViewById(R.id.previous_step));
        Intrinsics.checkNotNullExpressionValue(previousStep, "view.previous_step");
        boolean hasPrevious = (position != 0);
        // There is no previous button on the first page.
        previousStep.setVisibility(hasPrevious == false ? View.GONE : View.VISIBLE);
        MaterialButton nextStep =
                rootView.findViewById(R.id.next_step);
        Fragment labelFragment;
        int labelRes;

        // The last page gets the confirm label. With four step items, pages 0 to 2 read next_step
        // and page 3 reads confirm_info_and_issue_card.
        if (position < (
                fragment.getStepItems().length - 1
        )) {
            labelFragment =
            fragment;
            labelRes = R.string.next_step;
        } else {
            labelFragment = fragment;
            labelRes = R.string.confirm_info_and_issue_card;
        }
        nextStep.setText(labelFragment.getString(labelRes));

        // Page 3 is the IssueGiftCardStepFragment created by OrderStepsAdapter, so selecting any
        // other page launches StopOtpTimersCoroutine. The launch is not awaited.
        if (position != 3) {
            GiftCardViewModel viewModel = fragment.getViewModel();
            BuildersKt.launch(AndroidUtils.viewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> StopOtpTimersCoroutineKt.StopOtpTimersCoroutine(viewModel, cont));
        }

        OrderGiftCardFragment orderFragment = fragment;

        // Only the LiveData of the selected step stays observed
        orderFragment.getViewModel().isGiftCardValid.removeObservers(orderFragment.getViewLifecycleOwner());
        // removeObservers drops every observer registered with the view lifecycle owner on each
        // LiveData, not only backPressCallback, so any other observer attached through that owner
        // is lost too.
        orderFragment.getViewModel().isAmountPositive.removeObservers(orderFragment.getViewLifecycleOwner());
        orderFragment.getViewModel().isFormComplete.removeObservers(orderFragment.getViewLifecycleOwner());
        orderFragment.getViewModel().isRecipientValid.removeObservers(orderFragment.getViewLifecycleOwner());

        // Page 0 observes isGiftCardValid, 1 isAmountPositive, 2 isFormComplete and 3
        // isRecipientValid. A newly added observer receives the current value once the owner is
        // started, so the callback reflects the new page at once.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position == 3) {
                        orderFragment.getViewModel().isRecipientValid.observe(orderFragment.getViewLifecycleOwner(), orderFragment.backPressCallback);
                        return;
                    }
                    return;
                }
                orderFragment.getViewModel().isFormComplete.observe(orderFragment.getViewLifecycleOwner(), orderFragment.backPressCallback);
                return;
            }
            orderFragment.getViewModel().isAmountPositive.observe(orderFragment.getViewLifecycleOwner(), orderFragment.backPressCallback);
            return;
        }
        orderFragment.getViewModel().isGiftCardValid.observe(orderFragment.getViewLifecycleOwner(), orderFragment.backPressCallback);
        return;
    }

    public StepButtonsPageListener(OrderGiftCardFragment fragment, View view) {
        super();
        this.fragment = fragment;
        this.rootView = view;
    }
}
