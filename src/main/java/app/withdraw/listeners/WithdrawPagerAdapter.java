/*
 * Adapter that builds the withdraw pager's pages by position: network, destination, amount, then
 * confirmation. It takes the page count from the steps list. Because it is built on
 * FragmentStateAdapter(Fragment), the pages belong to the host fragment's child FragmentManager
 * and lifecycle.
 */
package app.withdraw.listeners;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.ConfirmationFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.DestinationInfoFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.TransferNetworkFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;

import java.util.List;

public final class WithdrawPagerAdapter extends FragmentStateAdapter {

  public final WithdrawFragment fragment;
  public final List<String> steps;

  public WithdrawPagerAdapter(WithdrawFragment fragment, List<String> steps) {
    super(fragment);
    this.fragment = fragment;
    this.steps = steps;
  }

  @Override
  public final int getItemCount() {
    // More than four steps gives extra positions, and the default branch builds each of them as
    // another TransferNetworkFragment.
    return steps.size();
  }

  @Override
  public final Fragment createFragment(int position) {
    Fragment page;
    switch (position) {
      case 0: {
        page = new TransferNetworkFragment();
        // The first three pages share the host's arguments Bundle, while the confirmation page is
        // built with none.
        page.setArguments(this.fragment.getArguments());
        break;
      }
      case 1: {
        page = new DestinationInfoFragment();
        page.setArguments(this.fragment.getArguments());
        break;
      }
      case 2: {
        page = new WithdrawAmountFragment();
        page.setArguments(this.fragment.getArguments());
        break;
      }
      case 3:
        page = new ConfirmationFragment();
        break;
      default:
        page = new TransferNetworkFragment();
    }

    return page;
  }
}
