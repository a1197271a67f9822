/*
 * Click callback that finds the fragment's NavController and navigates to the transaction detail
 * using the clicked transaction's id.
 */
package swaps.history;

import androidx.navigation.NavController;
import io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment;
import io.nordadex.stadroid.more.model.SwapTransaction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;

public final class SwapTransactionClickHandler extends Lambda implements Function1 {
    public final SwapsHistoryFragment fragment;

    public SwapTransactionClickHandler(SwapsHistoryFragment swapsHistoryFragment) {
        super(1);
        this.fragment = swapsHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SwapTransaction swapTransaction = (SwapTransaction) obj;
        Intrinsics.checkNotNullParameter(swapTransaction, "swapTransaction");
        // findNavController throws IllegalStateException when the fragment is not inside a
        // navigation host.
        NavController navController = NavHostFragment.findNavController(this.fragment);
        long id = swapTransaction.getId();
        // Only the id comes from the row. Symbol is the four-character text "null", hasFullData is
        // false and donate is null.
        navController.navigate(new ActionSwapsHistoryToTransactionDetail(id, "null", false, null));
        return Unit.INSTANCE;
    }
}
