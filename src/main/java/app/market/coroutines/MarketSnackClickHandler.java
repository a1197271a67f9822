/*
 * Click listener shared by two cases, picked by kind. Kind 0 stores the second value of a chosen
 * tab pair as the fragment's selectedInterval, then dismisses the dialog, so a dismiss listener
 * that reads selectedInterval, such as MarketDismissListener, sees the new value. Any other kind
 * handles a snackbar action click.
 */
package app.market.coroutines;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import io.nordadex.stadroid.market.presentation.MarketFragment;

import aw.BooleanRef;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class MarketSnackClickHandler implements View.OnClickListener {
    /**
     * 0 selects the interval dialog case; any other value selects the snackbar case.
     */
    public final int kind;
    public final Object target;
    public final Object flag;
    public final Object extra;

    public MarketSnackClickHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = obj2;
        this.extra = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MarketFragment marketFragment = (MarketFragment) this.target;
                kotlin.Pair tabItem = (kotlin.Pair) this.flag;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.extra;
                Intrinsics.checkNotNullParameter(marketFragment, "this$0");
                Intrinsics.checkNotNullParameter(tabItem, "$tabItem");
                // component2 is the pair's second element, and String.valueOf turns it into text.
                // For example, Pair("a", 15) sets "15", and a null element sets "null".
                marketFragment.selectedInterval = String.valueOf(tabItem.component2());
                dialog.dismiss();
                return;
            }
            default:
                // The action may be null, so unlike the flag and the snackbar it is not
                // null-checked.
                Function0 function0 = (Function0) this.target;
                BooleanRef isActionInvoke = (BooleanRef) this.flag;
                Snackbar snackbar = (Snackbar) this.extra;
                Intrinsics.checkNotNullParameter(isActionInvoke, "$isActionInvoke");
                Intrinsics.checkNotNullParameter(snackbar, "$snack");
                // With an action, it runs and the flag records the invocation. Without one, the
                // snackbar is dismissed and the flag is left unchanged.
                if (function0 != null) {
                    function0.invoke();
                    // The flag is set only after the action returns; if the action throws, the
                    // flag stays unchanged.
                    isActionInvoke.element = true;
                    return;
                }
                snackbar.dismiss();
                return;
        }
    }
}
