/*
 * ViewPager2 adapter for the all-transactions screen. It exposes two pages, each a
 * WithdrawDepositTransactionsFragment created in a mode chosen by position.
 */
package app.coroutines;

import io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment;

public final class HistoryPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

    public HistoryPagerAdapter(@org.jetbrains.annotations.NotNull()
    io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment) {
        super(fragment);
    }

    @java.lang.Override()
    public final int getItemCount() {
        // The page count is fixed; the ViewPager2 asks createFragment only for positions below
        // this count, so only positions 0 and 1 are requested.
        return 2;
    }

    // Page 1 shows cryptocurrency transactions; every other page shows banking transactions.
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public final androidx.fragment.app.Fragment createFragment(int position) {
        // Position 0 gives "mode_banking", 1 gives "mode_cryptocurrency", and any other value
        // falls back to "mode_banking"; each call creates a new fragment.
        return position != 0
                ? position != 1 ? WithdrawDepositTransactionsFragment.Companion.newInstance("mode_banking")
                : WithdrawDepositTransactionsFragment.Companion.newInstance("mode_cryptocurrency")
                : WithdrawDepositTransactionsFragment.Companion.newInstance("mode_banking");
    }
}
