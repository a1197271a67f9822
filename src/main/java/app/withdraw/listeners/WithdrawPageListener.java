/*
 * Keeps the withdraw screen's controls in step with the ViewPager2 page and re-points one shared
 * observer. On each selection it uses the index to set the next button's label, the visibility of
 * the previous button and the asset card, and the stepper position. It then detaches
 * fragment.refreshListener from all four state LiveData objects and attaches it to the one for the
 * new page. Positions 0 to 3 map to assets, amount, address and confirmation state.
 */
package app.withdraw.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;
import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.nordadex.stadroid.ui.widget.ArrowStepperView;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * On page change: updates the step buttons, stepper and asset card, posts the reset event for
 * every page but the fourth, and moves the refresh observer to the selected page's state.
 */
public final class WithdrawPageListener extends ViewPager2.OnPageChangeCallback {
  public final View view;
  public final List<String> steps;
  public final WithdrawFragment fragment;

  public WithdrawPageListener(View view, List<String> steps, WithdrawFragment fragment) {
    super();
    this.view = view;
    this.steps = steps;
    this.fragment = fragment;
  }

  @Override public final void onPageSelected(int position) {
    MaterialButton materialButton =
        (MaterialButton) view.findViewById(R.id.next_step);
    Fragment fragment;
    int id;
    // Only the last step gets accept. With four steps, positions 0 to 2 show next_step and
    // position 3 shows accept. An empty list makes every position count as the last.
    if (position < steps.size() - 1) {
      fragment = this.fragment;
      id = R.string.next_step;
    } else {
      fragment = this.fragment;
      id = R.string.accept;
    }
    materialButton.setText(fragment.getString(id));
    MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.previous_step);
    Intrinsics.checkNotNullExpressionValue(materialButton2, "view.previous_step");
    // The previous button is hidden only on the first page.
    materialButton2.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
    ((ArrowStepperView) view.findViewById(R.id.stepper)).setCurrentStep(position);
    MaterialCardView materialCardView = (MaterialCardView) view.findViewById(R.id.asset_section);
    Intrinsics.checkNotNullExpressionValue(materialCardView, "view.asset_section");
    // Index 3 is tested directly rather than steps.size() - 1, so this holds whatever the length
    // of the list.
    materialCardView.setVisibility(position != 3 ? View.VISIBLE : View.GONE);
    if (position != 3) {
      this.fragment.getWithdrawViewModel().resetEvent.setValue(new app.ui.Event<>(Unit.INSTANCE));
    }
    WithdrawFragment withdrawFragment = this.fragment;
    // All four are removed first so that the listener observes at most one state. In LiveData,
    // removing an observer that is not registered has no effect.
    withdrawFragment.getShareViewModel().assetsState.removeObserver(
        withdrawFragment.refreshListener);
    withdrawFragment.getWithdrawViewModel().amountState.removeObserver(withdrawFragment.refreshListener);
    withdrawFragment.getWithdrawViewModel().addressState.removeObserver(withdrawFragment.refreshListener);
    withdrawFragment.getWithdrawViewModel().confirmationState.
        removeObserver(withdrawFragment.refreshListener);
    // observe() delivers the chosen LiveData's current value, if it has one, as soon as the owner
    // is active, so refreshListener updates at once for the new page. Any other position leaves it
    // observing nothing.
    switch (position) {
      default:
        break;
      case 0: {
        withdrawFragment.getShareViewModel().assetsState.observe(withdrawFragment.
            getViewLifecycleOwner(), withdrawFragment.refreshListener);
        break;
      }
      case 1: {
        withdrawFragment.getWithdrawViewModel().amountState.observe(withdrawFragment.
            getViewLifecycleOwner(), withdrawFragment.refreshListener);
        break;
      }
      case 2: {
        withdrawFragment.getWithdrawViewModel().addressState.observe(withdrawFragment.
            getViewLifecycleOwner(), withdrawFragment.refreshListener);
        break;
      }
      case 3: {
        withdrawFragment.getWithdrawViewModel().confirmationState.observe(withdrawFragment.
            getViewLifecycleOwner(), withdrawFragment.refreshListener);
        break;
      }
    }

  }
}
