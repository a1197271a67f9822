/*
 * Handles a tap on a history entry of the More screen. The entry's title, the pair's first
 * element, is compared with three localized strings, and the matching navigation action is taken.
 */
package more;

import android.os.Bundle;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;

import androidx.navigation.NavController;

import io.nordadex.stadroid.more.MoreFragment;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;

public final class MoreHistoryNavigator extends Lambda implements Function1 {
    public final MoreFragment fragment;

   @Override
    public final Object invoke(Object obj) {
        Pair item = (Pair) obj;
        Intrinsics.checkNotNullParameter(item, "item");

        String title = (String) item.component1();
        // Matching is by displayed text, so changing these strings changes which entry navigates;
        // a title that matches none of them does nothing.
        if(Intrinsics.areEqual(title, fragment.getString(R.string.transaction_history))) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_more_fragment_to_allTransactionsHistoryFragment, new Bundle(), null);
        } else if(Intrinsics.areEqual(title, fragment.getString(R.string.swaps_history_title))) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_more_fragment_to_swapsHistoryFragment, new Bundle(), null);
        } else if(Intrinsics.areEqual(title, fragment.getString(R.string.orders_history))) {
            NavController navController = NavHostFragment.findNavController(fragment);
            Bundle bundle = new Bundle();
            // The orders screen opens with tabIndex passed as the string "0" and the cancel-all
            // option turned on.
            bundle.putString("tabIndex", "0");
            bundle.putBoolean("showCancelAllOrders", true);
            navController.navigate(R.id.action_more_fragment_to_myOrdersFragment, bundle, null);
        }
        return Unit.INSTANCE;
    }

    public MoreHistoryNavigator(MoreFragment fragment) {
        super(1);
       this.fragment = fragment;
    }
}
