/*
 * Binds a mixed list of BankCard and BankAccount objects into rows inflated from row_bank_card,
 * each held by a BankViewHolder. onCreateViewHolder inflates a row and caches its subviews.
 * onBindViewHolder then branches on the runtime type of the item at the position, filling logo,
 * number, pin and verification marker and attaching a click listener. The selected card and
 * account given to the constructor decide which row gets the bordered background. Every other row
 * gets back the background its layout had when the holder was built.
 */
package app.deposit.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.ui.BankIIN;
import io.nordadex.stadroid.ui.BankingKt;

import app.click.ClickDispatcher;
import app.ext.ViewKt;
import app.ui2.SwitchClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

// Lists bank cards and bank accounts, highlighting the currently selected one
public final class BankListAdapter extends RecyclerView.Adapter {
    /**
     * Selected card. A card row is highlighted when its id equals this card's id, and null means
     * no card row is highlighted.
     */
    public final BankCard card;

    /**
     * Selected account, matched by id in the same way as the card. Null means no account row is
     * highlighted.
     */
    public final BankAccount account;

    /**
     * IIN table used to pick a logo by PAN or IBAN. When it is null, every logo is loaded with a
     * null name.
     */
    public final List<BankIIN> bankIins;

    /**
     * Stored click callbacks. Either one is null when its bit is set in the constructor mask.
     */
    public final Function1<BankCard, Unit> onCardClick;

    public final Function1<BankAccount, Unit> onAccountClick;

    /**
     * Rows to bind, holding BankCard and BankAccount instances mixed. An item of any other type
     * leaves the recycled row as it was.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BankViewHolder holder = (BankViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = items.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "bankCardList[position]");
        if (item instanceof BankCard) {
            // The icon name stays null when there is no IIN table or the card has no PAN, and
            // loadDrawableByName then receives null.
            String iconName = null;
            if (this.bankIins != null) {
                String pan = ((BankCard) item).getPan();
                if (pan != null) {
                    iconName = BankingKt.findIconByPan(pan, this.bankIins);
                }
            }
            ViewKt.loadDrawableByName(holder.bankLogo, iconName);
            TextView accountNumber = holder.accountNumber;
            BankCard card = (BankCard) item;
            accountNumber.setText(card.getPan());
            // The pin is VISIBLE when isFavorite is nonzero, and GONE otherwise.
            holder.pin.setVisibility(card.isFavorite() != 0 ? View.VISIBLE : View.GONE);
            // The verification marker is the inverse: hidden for verified cards and shown for
            // unverified ones.
            holder.verificationStatus.setVisibility(card.isVerified() ? View.GONE : View.VISIBLE);
            // Clicks go through ClickDispatcher with kind 13 and the clicked card as its payload.
            holder.layout.setOnClickListener(new ClickDispatcher(this, item, 13));

            BankCard selectedCard = this.card;
            // Ids are compared with ==, so equal ids are enough even for different objects. For
            // example, a card with id 7 is highlighted when the selected card also has id 7.
            if (selectedCard != null && card.getId() == selectedCard.getId()) {
                holder.layout.setBackgroundResource(R.drawable.border_background_8dp);
            } else {
                // Restoring the captured background is needed because holders are recycled.
                // Without it, a row that was once highlighted would keep the border when rebound
                // to another item.
                holder.layout.setBackground(holder.defaultBackground);
            }
        }
        else {
            if (item instanceof BankAccount) {
                // The same lookup as for cards but keyed by IBAN, and getIban is passed without a
                // null check.
                ViewKt.loadDrawableByName(holder.bankLogo, this.bankIins != null ? BankingKt.findIconByIban(((BankAccount) item).getIban(), this.bankIins) : null);
                TextView accountNumber = holder.accountNumber;
                BankAccount account = (BankAccount) item;
                accountNumber.setText(account.getIban());
                holder.pin.setVisibility(account.isFavorite() != 0 ? View.VISIBLE : View.GONE);
                holder.verificationStatus.setVisibility(account.isVerified() ? View.GONE : View.VISIBLE);
                // Account rows use SwitchClickListener with kind 11 instead of ClickDispatcher.
                holder.layout.setOnClickListener(new SwitchClickListener(this, item, 11));

                BankAccount selectedAccount = this.account;
                if (selectedAccount != null && account.getId() == selectedAccount.getId()) {
                    holder.layout.setBackgroundResource(R.drawable.border_background_8dp);
                } else {
                    holder.layout.setBackground(holder.defaultBackground);
                }
            }
        }
    }

    /**
     * The trailing int is a mask of parameters to replace with null: bit 1 the card, 2 the
     * account, 8 onCardClick and 0x10 onAccountClick. Bit 4 has no effect, so bankIins is always
     * kept. For example, mask 3 drops both selections, so no row is highlighted.
     */
    public BankListAdapter(BankCard bankCard, BankAccount bankAccount, List<BankIIN> bankIins, Function1<? super BankCard, Unit> onCardClick, Function1<? super BankAccount, Unit> onAccountClick, int i) {
        bankCard = (i & 1) != 0 ? null : bankCard;
        bankAccount = (i & 2) != 0 ? null : bankAccount;
        onCardClick = (i & 8) != 0 ? null : onCardClick;
        onAccountClick = (i & 0x10) != 0 ? null : onAccountClick;
        this.card = bankCard;
        this.account = bankAccount;
        this.bankIins = bankIins;
        this.onCardClick = (Function1<BankCard, Unit>) onCardClick;
        this.onAccountClick = (Function1<BankAccount, Unit>) onAccountClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bank_card, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BankViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's subviews once so each bind avoids repeated findViewById calls.
     */
    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        public final MaterialTextView accountNumber;

        public final ImageView bankLogo;

        public final ConstraintLayout layout;

        public final ImageView pin;

        public final ImageButton verificationStatus;

        private final Drawable defaultBackground;

        public BankViewHolder(View view) {
            super(view);
            MaterialTextView accountNumber = view.findViewById(R.id.account_number);
            Intrinsics.checkNotNullExpressionValue(accountNumber, "mView.account_number");
            this.accountNumber = accountNumber;
            ImageView bankLogo = view.findViewById(R.id.bank_logo);
            Intrinsics.checkNotNullExpressionValue(bankLogo, "mView.bank_logo");
            this.bankLogo = bankLogo;
            ImageButton verificationStatus = view.findViewById(R.id.verification_status);
            Intrinsics.checkNotNullExpressionValue(verificationStatus, "mView.verification_status");
            this.verificationStatus = verificationStatus;
            ImageView pin = view.findViewById(R.id.pin);
            Intrinsics.checkNotNullExpressionValue(pin, "mView.pin");
            this.pin = pin;
            ConstraintLayout layout = view.findViewById(R.id.bankCardLayout);
            Intrinsics.checkNotNullExpressionValue(layout, "mView.bankCardLayout");
            this.layout = layout;
            // Captured before any highlight is applied, so it is the layout's original background
            // that onBindViewHolder restores on rows that are not selected.
            this.defaultBackground = layout.getBackground();
        }
    }
}
