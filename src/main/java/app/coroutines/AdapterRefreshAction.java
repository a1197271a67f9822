/*
 * Wraps a transaction-history adapter as a Kotlin Function0, so code that takes a no-argument
 * callback can trigger the adapter without knowing its type.
 */
package app.coroutines;

import kotlin.Unit;


/**
 * Zero-argument callback that calls adapter.g() and returns Unit.INSTANCE.
 */
public final class AdapterRefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Set once in the constructor; every invoke acts on this same adapter instance.
     */
    public final app.coroutines.TransactionHistoryAdapter adapter;

    public AdapterRefreshAction(app.coroutines.TransactionHistoryAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override()
    public final java.lang.Object invoke() {
        adapter.g();
        return Unit.INSTANCE;
    }
}
