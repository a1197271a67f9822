/*
 * Shows a paged list of bank accounts in one of two row styles fixed at construction: a selectable
 * row with a radio button, or a card row with a more button, pin icon and verification badge.
 * Paging supplies the items, and the diff callback decides which rows to rebind when a new list
 * arrives. onCreateViewHolder builds the holder for the chosen style and onBindViewHolder casts
 * back to that same class, so the two must stay in step. Bank logos come from matching the IBAN
 * against the IIN list. Outside code sets the click callbacks as public fields.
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

import app.ui.click.ClickDispatcher3;
import app.ui.observers.ActionClickListener2;
import app.authentication.register.ClickActionListener;
import app.ext.ViewKt;


import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.ui.BankIIN;
import io.nordadex.stadroid.ui.BankingKt;

import java.util.List;

import androidx.paging.PagingDataAdapter;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class BankAccountAdapter extends PagingDataAdapter<BankAccount, RecyclerView.ViewHolder> {
    /**
     * Items are matched by id and then compared with equals, so an account that keeps its id but
     * changes its IBAN is rebound in place instead of being removed and reinserted.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<BankAccount>() {
        @Override
        public boolean areContentsTheSame(BankAccount oldItem, BankAccount newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(BankAccount oldItem, BankAccount newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }
    };

    /**
     * May be null; then no logo name is looked up, and in card rows the logo stays cleared.
     */
    public final List<BankIIN> bankIins;
    public final boolean selectable;
    /**
     * Adapter position of the checked row, starting at -1 so that no radio button is checked. It
     * is an index, not an account id, so after the list changes it refers to whichever account now
     * sits at that index.
     */
    public int selectedPosition;
    /**
     * The card row's more button calls it with that row's account and does nothing while it is
     * null.
     */
    public Function1<? super BankAccount, Unit> onMoreClickListener;
    public Function1<? super BankAccount, Unit> onItemClickListener;


    public BankAccountAdapter(List<BankIIN> bankIins, boolean selectable) {
        super(diffCallback);
        this.bankIins = bankIins;
        this.selectable = selectable;
        selectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (selectable) {
            SelectableAccountViewHolder viewHolder = (SelectableAccountViewHolder) holder;
            BankAccount item = getItem(position);
            // A null item is a placeholder that paging has not loaded yet; the bind is skipped, so
            // a recycled row keeps the text, logo and check state it had before.
            if (item != null) {
                viewHolder.accountNumber.setText(item.getIban());
                String icon = bankIins != null ? BankingKt.findIconByIban(item.getIban(), bankIins) : null;
                ViewKt.loadDrawableByName(viewHolder.bankLogo, icon);
                // Compares against the holder's binding position, so a new selection only shows on
                // screen once this row is bound again.
                viewHolder.radioButton.setChecked(selectedPosition == viewHolder.getBindingAdapterPosition());
                // Any non-zero favorite flag counts as pinned: 1 shows the pin and 0 hides it.
                boolean isPinned = item.isFavorite() != 0;
                viewHolder.pinIcon.setVisibility(isPinned ? View.VISIBLE : View.GONE);

            }
        } else {
            AccountCardViewHolder viewHolder = (AccountCardViewHolder) holder;
            BankAccount item = getItem(position);
            View itemView = viewHolder.itemView;
            // Set before the null check, so each bind replaces the recycled row's listener with
            // one that holds this bind's item, which may be null.
            itemView.setOnClickListener(new ActionClickListener2(item, this, 11));
            // Listeners are set again on every bind because holders are recycled. The more lambda
            // reads onMoreClickListener only when tapped, so a callback assigned later still takes
            // effect.
            if (item != null) {
                ((ImageButton) itemView.findViewById(R.id.more))
                        .setOnClickListener(v -> { if (onMoreClickListener != null) onMoreClickListener.invoke(item); });
                ((ImageView) itemView.findViewById(R.id.pin))
                        .setOnClickListener(new ClickDispatcher3(itemView, 20));
                // getIdentifier returns 0 when no drawable has that name. Any exception while
                // finding or loading the logo is dropped; the logo is cleared first, so an unknown
                // bank or a failed load leaves it empty, and the rest of the row still binds.
                ((ImageView) itemView.findViewById(R.id.bank_logo)).setImageDrawable(null);
                try {
                    String icon = bankIins != null ? BankingKt.findIconByIban(item.getIban(), bankIins) : null;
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
                        .setText(item.getIban());
                ImageButton verificationStatusButton = itemView.findViewById(R.id.verification_status);
                Intrinsics.checkNotNullExpressionValue(verificationStatusButton, "verification_status");
                verificationStatusButton.setVisibility(item.isVerified() ? View.GONE : View.VISIBLE);

                ImageView pinIcon = itemView.findViewById(R.id.pin);
                Intrinsics.checkNotNullExpressionValue(pinIcon, "pin");
                pinIcon.setVisibility(item.isFavorite() != 0 ? View.VISIBLE : View.GONE);
                ImageButton verificationStatus = itemView.findViewById(R.id.verification_status);
                Intrinsics.checkNotNullExpressionValue(verificationStatus, "verification_status");
                // The tooltip is always the pending text; a GONE badge cannot be pressed, so only
                // unverified accounts show it.
                TooltipCompat.setTooltipText(verificationStatus, verificationStatus.getContext().getString(R.string.pending));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (selectable) {
            View view = v_2.f(parent, R.layout.row_bank_card_or_account, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new SelectableAccountViewHolder(view);
        } else {
            View view = v_2.f(parent, R.layout.row_bank_account_card, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new AccountCardViewHolder(view);
        }
    }

    /**
     * Its views are looked up once at creation, so a layout that lacks any of these ids fails here
     * rather than during binding. As an inner class it holds the adapter, which the row listener
     * receives together with this holder.
     */
    public final class SelectableAccountViewHolder extends RecyclerView.ViewHolder {

        public final ImageView bankLogo;
        public final MaterialTextView accountNumber;
        public final RadioButton radioButton;
        public final ImageView pinIcon;

        public SelectableAccountViewHolder(View item) {
            super(item);
            this.bankLogo = item.findViewById(R.id.bank_logo);
            Intrinsics.checkNotNullExpressionValue(bankLogo, "item.bank_logo");
            this.accountNumber = item.findViewById(R.id.account_number);
            Intrinsics.checkNotNullExpressionValue(accountNumber, "item.account_number");
            this.radioButton = item.findViewById(R.id.radio_bank_card);
            Intrinsics.checkNotNullExpressionValue(radioButton, "item.radio_bank_card");
            ConstraintLayout layout = item.findViewById(R.id.layout_bank_card_row);
            Intrinsics.checkNotNullExpressionValue(layout, "item.layout_bank_card_row");
            this.pinIcon = item.findViewById(R.id.pin);
            Intrinsics.checkNotNullExpressionValue(pinIcon, "item.pin");
            layout.setOnClickListener(new ClickActionListener(BankAccountAdapter.this, this, 8));


        }

        /**
         * Both holder classes declare 0, the value RecyclerView's default getItemViewType returns,
         * and this adapter does not override that method.
         */
        public static final int viewType = 0;
    }

    /**
     * Keeps no view references, so the bind looks up each child by id every time.
     */
    public final class AccountCardViewHolder extends RecyclerView.ViewHolder {

        public AccountCardViewHolder(View item) {
            super(item);
        }

        public static final int viewType = 0;
    }
}
