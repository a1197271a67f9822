/*
 * Click handler that turns a click into a programmatic click on the btn_filter button found inside
 * the anchor view stored at construction.
 */
package app.myorders.tasks;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment;
import io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FilterButtonClickListener implements View.OnClickListener {
    public final View anchorView;
    public final int mode;

    public FilterButtonClickListener(View view, int mode) {
        super();
        this.mode = mode;
        this.anchorView = view;
    }

    @Override
    public final void onClick(View view) {
        final View anchor;
        // The default branch and case 0 do the same work, so every mode value produces one
        // performClick on btn_filter. A null anchor fails the Kotlin null check before the lookup
        // runs.
        switch (mode) {
            default:
                anchor = anchorView;
                Intrinsics.checkNotNullParameter(anchor, "$view");
                ((MaterialButton) anchor.findViewById(R.id.btn_filter))
                        .performClick();
                return;
            case 0:
                anchor = anchorView;
                Intrinsics.checkNotNullParameter(anchor, "$view");
                ((MaterialButton) anchor.findViewById(R.id.btn_filter))
                        .performClick();
        }
    }
}
