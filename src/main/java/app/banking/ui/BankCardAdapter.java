/*
 * Shows a paged list of bank cards in one of two row styles fixed at construction: a selectable
 * row with a radio button, or a card row with a more button, pin icon and verification badge. It
 * uses the same layouts as the account list but shows the card PAN in the account_number view, and
 * it finds the bank logo by matching the PAN against the IIN list. onCreateViewHolder and
 * onBindViewHolder both branch on selectable, and the holder casts depend on that. Selection state
 * is kept in selectedPosition.
 */
package app.banking.ui;

import androidx.core.content.res.ResourcesCompat;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.activity.v_2;
import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import app.click.ClickDispatcher;
import app.ui2.SwitchClickListener;


import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.ui.BankIIN;
import io.nordadex.stadroid.ui.BankingKt;

import java.util.List;

import app.ext.ViewKt;

import androidx.paging.PagingDataAdapter;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class BankCardAdapter extends PagingDataAdapter<BankCard, RecyclerView.ViewHolder> {
    /**
     * Cards are matched by id and then compared with equals, so a card whose fields change under
     * the same id is rebound in place.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<BankCard>() {
        @Override
        public boolean areContentsTheSame(BankCard oldItem, BankCard newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(BankCard oldItem, BankCard newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }
    };

    /**
     * When null, no logo name is looked up in either row style.
     */
    public final List<BankIIN> bankIins;
    public final boolean selectable;
    /**
     * Adapter position of the checked card; -1 leaves every radio button unchecked. Because it is
     * a position and not a card id, it follows the index when the list shifts.
     */
    public int selectedPosition;
    public Function1<? super BankCard, Unit> onMoreClickListener;
    public Function1<? super BankCard, Unit> onItemClickListener;

    public BankCardAdapter(List<BankIIN> bankIins, boolean selectable) {
        super(diffCallback);
        this.bankIins = bankIins;
        this.selectable = selectable;
        selectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (selectable) {
            SelectableCardViewHolder viewHolder = (SelectableCardViewHolder) holder;
            BankCard item = getItem(position);
            // Unlike the account adapter, a null placeholder item is still bound here: the number
            // text is set to null and the logo loader receives a null name.
            viewHolder.cardNumber.setText(item != null ? item.getPan() : null);
            String icon = null;
            // Only a loaded item with a non-null PAN is looked up, so a card without a PAN gets no
            // logo name.
            if (bankIins != null && item != null) {
                String pan = item.getPan();
                if (pan != null) {
                    icon = BankingKt.findIconByPan(pan, bankIins);
                }
            }
            ViewKt.loadDrawableByName(viewHolder.bankLogo, icon);
            // Only the row whose binding position equals selectedPosition is checked; each other
            // row is unchecked when it is bound.
            viewHolder.radioButton.setChecked(selectedPosition == viewHolder.getBindingAdapterPosition());
        } else {
            CardViewHolder viewHolder = (CardViewHolder) holder;
            BankCard item = getItem(position);
            View itemView = viewHolder.itemView;
            // Set before the null check, so each bind replaces the recycled row's listener with
            // one that holds this bind's item, which may be null.
            itemView.setOnClickListener(new ClickDispatcher(item, this, 9));
            // Tapping the pin calls performClick on the more button, so it runs whatever listener
            // the more button holds, which is the one just set for this item.
            if (item != null) {
                ((ImageButton) itemView.findViewById(R.id.more))
                        .setOnClickListener(new SwitchClickListener(this, item, 9));
                ((ImageView) itemView.findViewById(R.id.pin))
                        .setOnClickListener(v -> itemView.findViewById(R.id.more).performClick());
                // Unlike the selectable branch, the pan is not checked for null here. Any
                // exception from the lookup or the load is dropped, the logo view is left empty,
                // and the rest of the row still binds.
                ((ImageView) itemView.findViewById(R.id.bank_logo)).setImageDrawable(null);
                try {
                    String icon = bankIins != null ? BankingKt.findIconByPan(item.getPan(), bankIins) : null;
                    if (icon != null) {
                        // The lookup is by name at runtime, so the name from the IIN list must
                        // match a drawable in this app's package.
                        int resourceId = itemView.getResources().getIdentifier(icon, "drawable", itemView.getContext().getPackageName());
                        ((ImageView) itemView.findViewById(R.id.bank_logo))
                                .setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), resourceId, null));
                    }
                } catch (Exception e) {
                    // Do nothing
                }

                ((MaterialTextView) itemView.findViewById(R.id.account_number))
                        .setText(item.getPan());
                ImageButton verificationStatusButton = itemView.findViewById(R.id.verification_status);
                Intrinsics.checkNotNullExpressionValue(verificationStatusButton, "verification_status");
                // The badge is shown only for unverified cards; GONE also removes the space it
                // would take.
                verificationStatusButton.setVisibility(item.isVerified() ? View.GONE : View.VISIBLE);

                ImageView pinIcon = itemView.findViewById(R.id.pin);
                Intrinsics.checkNotNullExpressionValue(pinIcon, "pin");
                // Any non-zero favorite flag shows the pin; 0 hides it.
                pinIcon.setVisibility(item.isFavorite() != 0 ? View.VISIBLE : View.GONE);
                ImageButton verificationStatus = itemView.findViewById(R.id.verification_status);
                Intrinsics.checkNotNullExpressionValue(verificationStatus, "verification_status");
                // Always the pending text, reachable only while the badge is visible.
                TooltipCompat.setTooltipText(verificationStatus, verificationStatus.getContext().getString(R.string.pending));
            }
        }
    }

    /**
     * viewType is ignored: the selectable flag alone picks the layout and holder for every row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (selectable) {
            View view = v_2.f(parent, R.layout.row_bank_card_or_account, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new SelectableCardViewHolder(view);
        } else {
            View view = v_2.f(parent, R.layout.row_bank_account_card, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new CardViewHolder(view);
        }
    }

    /**
     * Looks its views up once and fails at creation if one is missing. Unlike the account holder
     * it keeps no pin view, so selectable card rows never show a pin.
     */
    public final class SelectableCardViewHolder extends RecyclerView.ViewHolder {

        public final ImageView bankLogo;
        public final MaterialTextView cardNumber;
        public final RadioButton radioButton;

        public SelectableCardViewHolder(View item) {
            super(item);
            this.bankLogo = item.findViewById(R.id.bank_logo);
            Intrinsics.checkNotNullExpressionValue(bankLogo, "item.bank_logo");
            this.cardNumber = item.findViewById(R.id.account_number);
            Intrinsics.checkNotNullExpressionValue(cardNumber, "item.account_number");
            this.radioButton = item.findViewById(R.id.radio_bank_card);
            Intrinsics.checkNotNullExpressionValue(radioButton, "item.radio_bank_card");
            ConstraintLayout layout = item.findViewById(R.id.layout_bank_card_row);
            Intrinsics.checkNotNullExpressionValue(layout, "item.layout_bank_card_row");
            layout.setOnClickListener(new app.observers2.ClickDispatcher(BankCardAdapter.this, this, 6));
        }

        /**
         * Matches the 0 that RecyclerView's default getItemViewType returns.
         */
        public static final int viewType = 0;
    }

    /**
     * Holds no view references; each bind finds the children by id.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {

        public CardViewHolder(View item) {
            super(item);
        }

        public static final int viewType = 0;
    }
}
