/*
 * Lists the transfer networks in a RecyclerView and marks the preselected one. onCreateViewHolder
 * inflates each row into a NetworkViewHolder, which caches the row's views and their original
 * styling. onBindViewHolder then fills each row from the networks list, attaches a click listener,
 * and applies either the selected look or the default look. The preselected network and the
 * selection callback are fixed at construction.
 */
package app.withdraw.listeners;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import app.authentication.register.ClickActionListener;
import chain.ChainNames;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class TransferNetworkAdapter extends RecyclerView.Adapter<TransferNetworkAdapter.NetworkViewHolder> {
    /**
     * The network given at construction, compared by id to decide which row is highlighted; when
     * it is null, no row is highlighted.
     */
    public final  CryptocurrencyNetwork network;
    /**
     * The constructor accepts a Function1 over any supertype of CryptocurrencyNetwork and stores
     * it cast to the exact type; because generics are erased, that cast does no runtime check.
     */
    public final  Function1<CryptocurrencyNetwork, Unit> onNetworkSelected;
    /**
     * The list starts empty and is the only source for getItemCount and onBindViewHolder, so
     * nothing is shown until entries are added. It is public, so it can be changed from outside,
     * and the adapter must be notified after each change.
     */
    public final ArrayList<CryptocurrencyNetwork> networks = new ArrayList<>();

    public TransferNetworkAdapter(CryptocurrencyNetwork currencyNetwork, Function1<? super CryptocurrencyNetwork, Unit> function1) {
        this.network = currencyNetwork;
        this.onNetworkSelected = (Function1<CryptocurrencyNetwork, Unit>) function1;
    }

    @Override
    public int getItemCount() {
        return this.networks.size();
    }

    @Override
    public void onBindViewHolder(NetworkViewHolder networkViewHolder, int position) {
        Intrinsics.checkNotNullParameter(networkViewHolder, "holder");
        // position comes from RecyclerView and stays within 0..getItemCount()-1 as long as the
        // list is not changed without notifying the adapter.
        CryptocurrencyNetwork currencyNetwork = this.networks.get(position);
        Intrinsics.checkNotNullExpressionValue(currencyNetwork, "transferNetworkList[position]");
        TextView textView = networkViewHolder.text;
        // The chain identifier is mapped to a string resource id, which is resolved with the row's
        // context so the localized name follows the current configuration.
        int chainName= ChainNames.localizeChainResource(currencyNetwork.getChain());
        textView.setText(networkViewHolder.text.getContext().getString(chainName));

        // The font is applied on every bind rather than once in the holder.
        Typeface ta = ResourcesCompat.getFont(networkViewHolder.text.getContext(), R.font.sans_en_num_med);
        networkViewHolder.text.setTypeface(ta);

        // The listener is replaced on each bind, so a recycled row is tied to the network it
        // currently shows, not the one it showed before.
        networkViewHolder.card.setOnClickListener(
                new ClickActionListener(TransferNetworkAdapter.this, currencyNetwork, 11));
        // Example: a preselected id of 3 highlights only the row whose network id is 3; every
        // other row takes the default branch.
        if (TransferNetworkAdapter.this.network != null && currencyNetwork.getId() == TransferNetworkAdapter.this.network.getId()) {
            networkViewHolder.card.setBackgroundResource(R.drawable.border_background_8dp);
            networkViewHolder.icon.setVisibility(View.VISIBLE);

            MaterialTextView netowrkTextv = networkViewHolder.text;
            int blueCol = ContextCompat.getColor(netowrkTextv.getContext(), R.color.blue);
            netowrkTextv.setTextColor(blueCol);
        } else {
            // Both branches set the background, the tick visibility and the text color because
            // holders are recycled. Without restoring the defaults captured in the holder, a row
            // that once showed the selected network would keep the border, the tick and the blue
            // text.
            networkViewHolder.card.setBackground(networkViewHolder.defaultBackground);
            networkViewHolder.icon.setVisibility(View.GONE);
            networkViewHolder.text.setTextColor(networkViewHolder.defaultTextColors);
        }
    }

    @Override
    public NetworkViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_transfer_netwrok, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new NetworkViewHolder(inflate);
    }

    /**
     * Caches the row's three views once per inflated row and records the card background and text
     * colors as inflated, so onBindViewHolder can restore them when the row is not the selected
     * one. It is an inner class, so each holder keeps a reference to its adapter.
     */
    public final class NetworkViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final MaterialTextView text;
        public final ConstraintLayout card;
        private final Drawable defaultBackground;
        private final ColorStateList defaultTextColors;

        public static final int DEFAULT_TYPE =0;

        public NetworkViewHolder(View view) {
            super(view);
            // findViewById returns null when the layout lacks the id; the null checks make such a
            // layout fail while the holder is built rather than later during binding.
            MaterialTextView materialTextView = (MaterialTextView) view.findViewById(R.id.transferNetwork);
            Intrinsics.checkNotNullExpressionValue(materialTextView, "mView.transferNetwork");
            this.text = materialTextView;
            ImageView imageView = (ImageView) view.findViewById(R.id.selectTick);
            Intrinsics.checkNotNullExpressionValue(imageView, "mView.selectTick");
            this.icon = imageView;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.transferCardLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "mView.transferCardLayout");
            this.card = constraintLayout;
            // These are captured before any bind changes them, which is why they hold the
            // untouched defaults.
            this.defaultBackground = constraintLayout.getBackground();
            this.defaultTextColors = materialTextView.getTextColors();
        }
    }
}
