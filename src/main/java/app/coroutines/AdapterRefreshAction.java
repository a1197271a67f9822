package app.coroutines;

/**
 * Zero-argument callback that calls adapter.g() and returns nv.m_2.a.
 */
public final class AdapterRefreshAction extends aw.k_2 implements zv.a_2 {
    public final app.coroutines.TransactionHistoryAdapter adapter;

    public AdapterRefreshAction(app.coroutines.TransactionHistoryAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override()
    public final java.lang.Object invoke() {
        adapter.g();
        return nv.m_2.a;
    }
}
