/*
 * Supplies the deposit screen's pager with its pages. The page count comes from the titles list,
 * and each position is served from a prepared list of fragments.
 */
package app.deposit.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment;

import java.util.List;

public final class DepositPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;
    public final List<String> titles;

    @Override
    public final int getItemCount() {
        return this.titles.size();
    }

    @Override
    public final Fragment createFragment(int i) {
        // Positions 0 to 2 map to the same index in fragments, and any other position falls back
        // to the first fragment. So fragments needs at least three entries once titles has three.
        if (i == 0) {
            return this.fragments.get(0);
        }
        if (i == 1) {
            return this.fragments.get(1);
        }
        return i != 2 ? this.fragments.get(0) : this.fragments.get(2);
    }

    public DepositPagerAdapter(FiatDepositFragment fiatDepositFragment, List<String> list, List<Fragment> list2) {
        super(fiatDepositFragment);
        this.titles = list;
        this.fragments = list2;
    }
}
