package app.balance;

import androidx.recyclerview.widget.RecyclerView;

import aw.k_2;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

import nv.m_2;

import zv.a_2;

/**
 * Callback that passes position 0 to the fragment's transaction list.
 */
public final class TransactionsScrollToTopHandler extends k_2 implements a_2<m_2> {
    public final BalanceDetailFragment balanceDetailFragment;

    public TransactionsScrollToTopHandler(BalanceDetailFragment fragment) {
        super(0);
        this.balanceDetailFragment = fragment;
    }

    @Override
    public m_2 invoke() {
        // list_transactions must be in the fragment's cached views. A null result throws on the
        // following call.
        RecyclerView transactions = (RecyclerView)this.balanceDetailFragment.findCachedView(R.id.list_transactions);
        transactions.n0(0);
        return m_2.a;
    }
}
