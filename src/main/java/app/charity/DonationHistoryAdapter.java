/*
 * Shows paged donation history rows through data binding. PagingDataAdapter supplies the items and
 * uses DIFF_CALLBACK to work out list changes. Each bind sets the donation and a Currency looked
 * up from its symbol through the function given at construction, then flushes the binding. Rows
 * are inflated from row_donation_history.
 */
package app.charity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import app.databinding.DonationInfoBinding;
import io.nordadex.stadroid.more.charity.data.model.DonationResponse;
import io.nordadex.stadroid.wallet.data.model.Currency;
import kotlin.jvm.functions.Function1;

import java.util.Objects;

public final class DonationHistoryAdapter extends PagingDataAdapter<DonationResponse, DonationHistoryAdapter.DonationViewHolder> {

    public final Function1<String, Currency> currencyProvider;

    /**
     * Rows count as the same item when their ids match, and as unchanged when the whole
     * DonationResponse objects are equal. An item with the same id but a changed field is
     * therefore updated in place rather than removed and re-added.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            DonationResponse oldDonation = (DonationResponse) oldItem;
            DonationResponse newDonation = (DonationResponse) newItem;
            return Objects.equals(oldDonation, newDonation);
        }

        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            DonationResponse oldDonation = (DonationResponse) oldItem;
            DonationResponse newDonation = (DonationResponse) newItem;
            return newDonation.getId() == oldDonation.getId();
        }
    };

    @Override
    public void onBindViewHolder(DonationViewHolder viewHolder, int position) {
        // getItem can return null for a placeholder; the binding then gets a null donation and the
        // currency function is called with a null symbol, so that function must tolerate null.
        DonationResponse donation = (DonationResponse) getItem(position);
        viewHolder.binding.setDonation(donation);
        viewHolder.binding.setCurrency(currencyProvider.invoke(donation != null ? donation.getCurrencySymbol() : null));
        // Applies the new values now rather than on the next frame, so a recycled row does not
        // briefly show the previous donation.
        viewHolder.binding.executePendingBindings();
    }

    @Override
    public DonationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        DonationInfoBinding inflate = androidx.databinding.DataBindingUtil.inflate(from, R.layout.row_donation_history, parent, false);
        return new DonationViewHolder(inflate);
    }

    public final class DonationViewHolder extends RecyclerView.ViewHolder {
        public final DonationInfoBinding binding;

        public DonationViewHolder(DonationInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public DonationHistoryAdapter(Function1<? super String, Currency> function1) {
        super(DIFF_CALLBACK);
        this.currencyProvider = (Function1<String, Currency>) function1;
    }
}
