package more;

import android.os.Bundle;

import aw.k_2;

import com.exbito.app.R;

import h2.m_2;

import io.nordadex.stadroid.more.MoreFragment;

import nv.h_2;

import py.b0_2;

import zv.l_2;

/**
 * Rows are matched by title text, and unmatched titles are ignored.
 */
public final class MoreHistoryNavigator extends k_2 implements l_2 {
    public final MoreFragment fragment;

   @Override
    public final Object invoke(Object obj) {
        h_2 item = (h_2) obj;
        b0_2.h(item, "item");

        String title = (String) item.c();
        if(b0_2.b(title, fragment.getString(R.string.transaction_history))) {
            a5.a_2.I(fragment).o(R.id.action_more_fragment_to_allTransactionsHistoryFragment, new Bundle(), null);
        } else if(b0_2.b(title, fragment.getString(R.string.swaps_history_title))) {
            a5.a_2.I(fragment).o(R.id.action_more_fragment_to_swapsHistoryFragment, new Bundle(), null);
        } else if(b0_2.b(title, fragment.getString(R.string.orders_history))) {
            m_2 nc = a5.a_2.I(fragment);
            Bundle bundle = new Bundle();
            // tabIndex is passed as the string "0", not an int, so the destination must read it as
            // a string.
            bundle.putString("tabIndex", "0");
            bundle.putBoolean("showCancelAllOrders", true);
            nc.o(R.id.action_more_fragment_to_myOrdersFragment, bundle, null);
        }
        return nv.m_2.a;
    }

    public MoreHistoryNavigator(MoreFragment fragment) {
        super(1);
       this.fragment = fragment;
    }
}
