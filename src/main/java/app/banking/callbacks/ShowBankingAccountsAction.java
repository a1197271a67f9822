/*
 * One-argument callback that reveals the bank-account section of a BankingInfoFragment's root
 * view, ignoring its argument and returning Unit. The heading, add button and separator are made
 * visible. The see-all button is shown only when the view model's account page value exceeds the
 * fragment's spanCount.
 */
package app.banking.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ShowBankingAccountsAction extends Lambda implements Function1 {
    public final View rootView;
    public final BankingInfoFragment bankingInfoFragment;
    public ShowBankingAccountsAction(final View rootView,final BankingInfoFragment bankingInfoFragment) {
        super(1);
        this.rootView = rootView;
        this.bankingInfoFragment = bankingInfoFragment;
    }

    @Override
    public Object invoke(Object o) {
        // Each view is looked up and null-checked, so a layout without one of these ids is skipped
        // rather than failing.
        MaterialTextView my_banking_accounts = rootView.findViewById(R.id.my_banking_accounts);
        if (my_banking_accounts != null) {
            my_banking_accounts.setVisibility(View.VISIBLE);
        }

        MaterialButton add_banking_account = rootView.findViewById(R.id.add_banking_account);
        if (add_banking_account != null) {
            add_banking_account.setVisibility(View.VISIBLE);
        }
        ImageView separator = rootView.findViewById(R.id.separator);
        if (separator != null) {
            separator.setVisibility(View.VISIBLE);
        }
        MaterialButton see_all_banking_accounts = rootView.findViewById(R.id.see_all_banking_accounts);
        if (see_all_banking_accounts != null) {
            // INVISIBLE keeps the button's space in the layout; for example, a page value of 2
            // with spanCount 3 hides it and 5 shows it.
            see_all_banking_accounts.setVisibility(
                bankingInfoFragment.getViewModel().getBankAccountPage() <= bankingInfoFragment.spanCount ? View.INVISIBLE : View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
