/*
 * Function0 that scrolls the transactionHistoryList RecyclerView inside the held view back to
 * position 0, then returns Unit.
 */
package app.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import kotlin.Unit;

public final class ScrollToTopOnReset extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final android.view.View view;

    public ScrollToTopOnReset(android.view.View view) {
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
