/*
 * Load-state callback for the donation history screen that shows list_header only while the
 * DonationHistoryAdapter has items. The CombinedLoadStates argument is ignored; only the adapter's
 * current item count decides.
 */
package app.charity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.paging.CombinedLoadStates;

import com.exbito.app.R;

import io.nordadex.stadroid.more.charity.presentation.CharityHistoryFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeaderVisibilityHandler extends Lambda<Unit> implements Function1<CombinedLoadStates, Unit> {

    public final DonationHistoryAdapter adapter;
    public final CharityHistoryFragment fragment;

    @Override
    public Unit invoke(CombinedLoadStates loadStates) {
        LinearLayout listHeader = (LinearLayout) this.fragment.findCachedView(R.id.list_header);
        // The header is only shown while the list has items
        boolean hasItems = true;
        // Example: after a refresh with no donations the count is 0, so the header becomes GONE; a
        // count of 1 or more keeps it VISIBLE.
        if (this.adapter.getItemCount() == 0) {
            hasItems = false;
        }
        int visibility = View.VISIBLE;
        if (!hasItems) {
            // The hidden header also gives up its space.
            visibility = View.GONE;
        }
        listHeader.setVisibility(visibility);
        return Unit.INSTANCE;
    }

    public HeaderVisibilityHandler(CharityHistoryFragment fragment, DonationHistoryAdapter donationHistoryAdapter) {
        super(1);
        this.fragment = fragment;
        this.adapter = donationHistoryAdapter;
    }
}
