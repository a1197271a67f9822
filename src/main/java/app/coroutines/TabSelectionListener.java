/*
 * Tab listener for the all-transactions screen that decides whether switching tabs should clear
 * applied filters. On each selection it checks a "should_reset_filter" flag in the fragment's
 * arguments, and if the flag is set and the view model reports active filters, it launches a reset
 * coroutine. It then stores the flag as true, so the first selection after the flag is missing
 * never resets, and later selections can.
 */
package app.coroutines;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import androidx.core.os.BundleKt;

public final class TabSelectionListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    public final io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment;

    public TabSelectionListener(io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment, android.view.View view) {
        super();
        this.fragment = fragment;
    }

    /**
     * Re-selecting the current tab and leaving a tab do nothing; only onTabSelected reads or
     * changes the flag.
     */
    @java.lang.Override()
    public final void onTabReselected(@org.jetbrains.annotations.NotNull()
    TabLayout.Tab tab) {
    }

    @java.lang.Override()
    public final void onTabUnselected(@org.jetbrains.annotations.NotNull()
    TabLayout.Tab tab) {
    }

    @java.lang.Override()
    public final void onTabSelected(@org.jetbrains.annotations.NotNull()
    TabLayout.Tab tab) {
        Bundle arguments = fragment.getArguments();
        // With null arguments or no flag, the reset is skipped entirely.
        if (arguments != null && arguments.getBoolean("should_reset_filter")) {
            // If getValue() returns null, unboxing it throws a NullPointerException, so the filter
            // state must hold a value before a flagged selection.
            if ((Boolean) fragment.getViewModel().hasActiveFilters.getValue()) {
                // The reset runs in the fragment's lifecycle scope and is not awaited, so the flag
                // below is written before the reset finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TabFilterResetCoroutine(fragment, null));
            }
        }
        // From now on every tab switch resets an applied filter.
        Fragment target = fragment;
        kotlin.Pair[] pairs = new kotlin.Pair[1];
        Boolean shouldReset = Boolean.TRUE;
        pairs[0] = new kotlin.Pair<>("should_reset_filter", shouldReset);
        // The new bundle replaces the fragment's arguments as a whole, so any other keys they held
        // are gone after this call.
        target.setArguments(BundleKt.bundleOf(pairs));
    }
}
