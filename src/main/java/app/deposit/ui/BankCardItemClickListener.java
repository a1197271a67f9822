/*
 * Applies a bank card picked from the card drop-down of the card-to-card screen. The card number
 * is written into the auto-complete field, the field's card format is updated, and the card is
 * stored on the view model as bankCard.
 */
package app.deposit.ui;

import android.view.View;
import android.widget.AdapterView;

import com.exbito.app.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    public final CardToCardFragment fragment;
    /**
     * Must be in the same order as the drop-down's items, because the clicked position indexes
     * straight into this list.
     */
    public final List<BankCard> verifiedBankCards;

    public BankCardItemClickListener(CardToCardFragment cardToCardFragment, List<BankCard> list) {
        this.fragment = cardToCardFragment;
        this.verifiedBankCards = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        CardToCardFragment cardToCardFragment = this.fragment;
        List<BankCard> list = this.verifiedBankCards;
        int hasIcon = CardToCardFragment.HasIcon;
        Intrinsics.checkNotNullParameter(cardToCardFragment, "this$0");
        Intrinsics.checkNotNullParameter(list, "$verifiedBankCards");
        ((MaterialAutoCompleteTextView) cardToCardFragment.findCachedView(R.id.auto_complete_card)).setText(list.get(i).getPan(), false);
        cardToCardFragment.updateCardFormat(list.get(i).getPan());
        cardToCardFragment.getViewModel().bankCard = list.get(i);
    }
}
