package app.charity;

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

    /**
     * Runs on every load state change, yet only the adapter's item count decides the header's
     * visibility.
     */
    @Override
    public Unit invoke(CombinedLoadStates loadStates) {
        LinearLayout listHeader = (LinearLayout) this.fragment.findCachedView(R.id.list_header);
        // The header is only shown while the list has items
        boolean z = true;
        if (this.adapter.getItemCount() == 0) {
            z = false;
        }
        int i = 0;
        if (!z) {
            // 8 is View.GONE, so the hidden header also gives up its space; 0 is View.VISIBLE.
            i = 8;
        }
        listHeader.setVisibility(i);
        return Unit.INSTANCE;
    }

    public HeaderVisibilityHandler(CharityHistoryFragment fragment, DonationHistoryAdapter donationHistoryAdapter) {
        super(1);
        this.fragment = fragment;
        this.adapter = donationHistoryAdapter;
    }
}
