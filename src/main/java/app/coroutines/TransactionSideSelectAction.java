/*
 * A one-argument Kotlin function for the transaction side filter sheet. It passes the chosen
 * string to the fragment's onItemSelected callback when one is set, then dismisses the fragment.
 * The argument is cast to String, so any other type fails with ClassCastException.
 */
package app.coroutines;

import io.nordadex.stadroid.more.history.transactions.TransactionSideFilterBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TransactionSideSelectAction extends Lambda implements Function1 {
    public final TransactionSideFilterBottomSheetFragment fragment;

    public TransactionSideSelectAction(TransactionSideFilterBottomSheetFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        String value = (String) it;
        Function1<? super String, Unit> onItemSelected = this.fragment.onItemSelected;
        if (onItemSelected != null) {
            onItemSelected.invoke(value);
        }
        // The fragment is dismissed whether or not a callback exists.
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
