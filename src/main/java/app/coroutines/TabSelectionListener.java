package app.coroutines;

import android.os.Bundle;

import androidx.activity.s_2;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener that resets filters when tabs are switched.
 */
public final class TabSelectionListener implements com.google.android.material.tabs.TabLayout.d_2 {
    public final io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment;

    public TabSelectionListener(io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment, android.view.View view) {
        super();
        this.fragment = fragment;
    }

    @java.lang.Override()
    public final void a(@org.jetbrains.annotations.NotNull()
    TabLayout.g_2 tab) {
    }

    @java.lang.Override()
    public final void c(@org.jetbrains.annotations.NotNull()
    TabLayout.g_2 tab) {
    }

    @java.lang.Override()
    public final void b(@org.jetbrains.annotations.NotNull()
    TabLayout.g_2 tab) {
        // On the first selection the flag is normally absent, so an applied filter survives. After
        // that a reset launches only when hasFilters is true.
        Bundle arguments = fragment.getArguments();
        if (arguments != null && arguments.getBoolean("should_reset_filter")) {
            if ((Boolean) fragment.getViewModel().hasFilters.getValue()) {
                s_2.O(ni.b_2.j(fragment), null, null, new TabFilterResetCoroutine(fragment, null), 3);
            }
        }
        // From now on every tab switch resets an applied filter.
        Fragment target = fragment;
        nv.h_2[] pairs = new nv.h_2[1];
        Boolean shouldReset = Boolean.TRUE;
        pairs[0] = new nv.h_2<>("should_reset_filter", shouldReset);
        // setArguments replaces the whole argument bundle, so any other arguments the fragment
        // held are dropped.
        target.setArguments(bf.x_2.p(pairs));
    }
}
