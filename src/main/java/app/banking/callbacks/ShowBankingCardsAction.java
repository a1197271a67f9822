/*
 * One-argument callback that reveals the bank-card section of a BankingInfoFragment's root view,
 * ignoring its argument and returning Unit. The heading and add button become visible, and the
 * see-all button depends on the card count compared with spanCount.
 */
package app.banking.callbacks;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ShowBankingCardsAction extends Lambda implements Function1 {
    public final View rootView;
    public final BankingInfoFragment bankingInfoFragment;

    public ShowBankingCardsAction(final View rootView, final BankingInfoFragment bankingInfoFragment) {
        super(1);
        this.rootView = rootView;
        this.bankingInfoFragment = bankingInfoFragment;
    }

    @Override
    public Object invoke(Object o) {
        // These lookups are not null-checked, so rootView must contain all three ids or a
        // NullPointerException follows.
        MaterialTextView materialTextView = (MaterialTextView) rootView.findViewById(R.id.my_banking_cards);
        materialTextView.setVisibility(View.VISIBLE);
        MaterialButton materialButton = (MaterialButton) rootView.findViewById(R.id.add_banking_card);
        materialButton.setVisibility(View.VISIBLE);
        // With 4 cards and spanCount 3, the button below becomes VISIBLE.
        MaterialButton materialButton2 = (MaterialButton) rootView.findViewById(R.id.see_all_banking_cards);
        // See-all is INVISIBLE, keeping its space, when bankCardPage (the card count) is at most spanCount: 3 cards
        // with spanCount 3 hide it.
        materialButton2.setVisibility(bankingInfoFragment.getViewModel().getBankCardPage() <= bankingInfoFragment.spanCount ? View.INVISIBLE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
