/*
 * Resolves a bank account id to its IBAN, using only the accounts the banking deposit fragment's
 * view model has already loaded; no request is made.
 */
package app.deposit.ui;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BankIbanLookup extends Lambda implements Function1 {
    public final BankingDepositFiatFragment this$0;

    // Returns the IBAN of the loaded bank account with the given id, or an empty string.
    @Override
    public final Object invoke(Object o) {
        // The argument must be a Number; it is compared as a long against each account id.
        long id = ((Number) o).longValue();
        BankingDepositFiatFragment bankingDepositFiatFragment = this.this$0;
        int hasIcon = BankingDepositFiatFragment.HasIcon;
        Object value = bankingDepositFiatFragment.getViewModel().bankAccountsResult.getValue();
        Object found = null;
        ApiResult.Success success;
        // Any result other than Success, such as loading or an error, ends in the empty string.
        if (value instanceof ApiResult.Success) {
            success = (ApiResult.Success) value;
        } else {
            success = null;
        }
        if (success != null) {
            Iterable accounts = (List) success.getResponse();
            if (accounts != null) {
                // The first account with a matching id wins; later duplicates are ignored.
                for (Object item : accounts) {
                    if (((BankAccount) item).getId() == id) {
                        found = item;
                        break;
                    }
                }
                BankAccount bankAccount = (BankAccount) found;
                if (bankAccount != null) {
                    String iban = bankAccount.getIban();
                    // A matched account without an IBAN also yields the empty string, so callers
                    // never get null back.
                    if (iban != null) {
                        return iban;
                    }
                }
            }
        }
        return "";
    }

    public BankIbanLookup(BankingDepositFiatFragment bankingDepositFiatFragment) {
        super(1);
        this.this$0 = bankingDepositFiatFragment;
    }
}
