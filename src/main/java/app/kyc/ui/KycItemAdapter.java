/*
 * Binds a list of KYC items into rows that show a tick icon, an optional number, a title and an
 * amount. The list is only read. Each bind sets the icon, its tint, the texts and one text color
 * shared by the three text views, all resolved through the row's context.
 */
package app.kyc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountTier;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.data.model.UserKycItemModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import colors.ColorResources;

public final class KycItemAdapter extends RecyclerView.Adapter<KycItemViewHolder> {

    public final List<UserKycItemModel> items;

    /**
     * items must not be null; the check throws at construction rather than on the first count.
     */
    public KycItemAdapter(List<UserKycItemModel> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override
    public KycItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.advantage_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026tage_item, parent, false)");
        return new KycItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KycItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        UserKycItemModel model = items.get(position);
        Intrinsics.checkNotNullParameter(model, "model");
        holder.tickIcon.setImageResource(model.getIcon());
        // The tint is applied only for state 5 on the Advance tier. Otherwise it is cleared, so a
        // recycled holder does not keep a tint from an earlier row.
        if (model.getState() == 5 && model.getUserLevel() == AccountTier.Advance) {
            // For example, an item with state 5 and tier Advance gets the tint, while state 5 with
            // Basic, or state 4 with Advance, takes the else branch.
            holder.tickIcon.setColorFilter(ColorResources.getColor(holder.view.getContext(), model.getIconColor()));
        } else {
            holder.tickIcon.clearColorFilter();
        }
        TextView numberText = holder.numberText;
        String iconText = model.getIconText();
        // A null icon text is shown as an empty number.
        if (iconText == null) {
            iconText = "";
        }
        numberText.setText(iconText);
        holder.itemText.setText(model.getTitle());
        holder.amountText.setText(model.getAmount());
        // The same text color id is resolved once for each text view, so the title, amount and
        // number always match.
        holder.itemText.setTextColor(ColorResources.getColor(holder.view.getContext(), model.getTextColor()));
        holder.amountText.setTextColor(ColorResources.getColor(holder.view.getContext(), model.getTextColor()));
        holder.numberText.setTextColor(ColorResources.getColor(holder.view.getContext(), model.getTextColor()));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
