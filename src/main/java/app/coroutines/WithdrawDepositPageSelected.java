package app.coroutines;

/**
 * Receives a selected page position and forwards it with the fragment.
 */
public final class WithdrawDepositPageSelected extends aw.k_2 implements zv.l_2 {
    public final io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment fragment;

    public WithdrawDepositPageSelected(io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        // The position arrives boxed as a Number and is narrowed to int.
        int position = ((Number) p1).intValue();
        kq.n_2.a(fragment, position);
        return nv.m_2.a;
    }
}
