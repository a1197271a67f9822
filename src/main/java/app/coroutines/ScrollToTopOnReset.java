package app.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

/**
 * Zero-argument callback on the transaction history list.
 */
public final class ScrollToTopOnReset extends aw.k_2 implements zv.a_2 {
    public final android.view.View view;

    public ScrollToTopOnReset(android.view.View view) {
        super(0);
        this.view = view;
    }

    /**
     * Requires transactionHistoryList to be a RecyclerView inside view.
     */
    @Override()
    public final java.lang.Object invoke() {
        ((RecyclerView) view.findViewById(R.id.transactionHistoryList)).n0(0);
        return nv.m_2.a;
    }
}
