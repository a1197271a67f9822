/*
 * Function1 that receives a page position as a Number and passes it, together with the held
 * fragment, to kq.n_2.a, then returns Unit.
 */
package app.coroutines;

import kotlin.Unit;


public final class WithdrawDepositPageSelectedTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment fragment;

    public WithdrawDepositPageSelectedTwo(io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        // Any Number subclass is accepted and narrowed with intValue, so a Double 1.9 arrives as
        // 1; a null argument throws.
        int position = ((Number) p1).intValue();
        kq.n_2.a(fragment, position);
        return Unit.INSTANCE;
    }
}
