/*
 * Function0 that jumps the transactionHistoryList RecyclerView inside the held view back to its
 * first item, then returns Unit.
 */
package app.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import kotlin.Unit;

public final class ScrollTransactionsToTop extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final android.view.View view;

    public ScrollTransactionsToTop(android.view.View view) {
        super(0);
        this.view = view;
    }

    /**
     * The list is looked up on every call, so a missing id gives a NullPointerException and a view
     * that is not a RecyclerView fails the cast.
     */
    @Override()
    public final java.lang.Object invoke() {
        ((RecyclerView) view.findViewById(R.id.transactionHistoryList)).scrollToPosition(0);
        return Unit.INSTANCE;
    }
}
