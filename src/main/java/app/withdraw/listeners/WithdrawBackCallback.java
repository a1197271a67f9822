package app.withdraw.listeners;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;
import androidx.navigation.fragment.NavHostFragment;

/** Moves the pager back one page, or navigates up when on the first page. */
public final class WithdrawBackCallback extends OnBackPressedCallback {
  public final View view;

  public final WithdrawFragment fragment;

  public WithdrawBackCallback(View view, WithdrawFragment fragment) {
    super(true);
    this.view = view;
    this.fragment = fragment;
  }

  @Override public final void handleOnBackPressed() {
    // On any page after the first, back steps one page. On page 0 it pops the fragment's back stack
    // instead.
    if (((ViewPager2) view.findViewById(R.id.container)).getCurrentItem() != 0) {
      ViewPager2 pager = (ViewPager2) view.findViewById(R.id.container);
      pager.setCurrentItem(pager.getCurrentItem() - 1);
    } else {
      NavHostFragment.findNavController(fragment).popBackStack();
    }
  }
}
