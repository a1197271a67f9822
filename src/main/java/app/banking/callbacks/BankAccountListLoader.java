/*
 * Singleton function that returns the bank list for an AddBankAccountFragment, reading it through
 * BankingKt.readBanks on first need and caching it in the fragment's bankIins field.
 */
package app.banking.callbacks;

import android.content.Context;

import io.nordadex.stadroid.profile.banking.presentation.AddBankAccountFragment;
import io.nordadex.stadroid.ui.BankIIN;
import io.nordadex.stadroid.ui.BankingKt;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BankAccountListLoader extends Lambda implements Function1 {

    public static final BankAccountListLoader INSTANCE = new BankAccountListLoader();

    public BankAccountListLoader() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        AddBankAccountFragment it = (AddBankAccountFragment) o;

        // load the bank list only once
        if (it.bankIins == null || it.bankIins.isEmpty()) {
            Context requireContext = it.requireContext();
            List<BankIIN> list = BankingKt.readBanks(requireContext);
            // An empty list from readBanks is stored but fails the check above, so the next call
            // reads again.
            it.bankIins = list;
        }

        return it.bankIins;
    }
}
