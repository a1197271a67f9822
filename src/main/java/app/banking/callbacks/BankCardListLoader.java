/*
 * Singleton function that returns the bank list for an AddBankCardFragment, reading it with
 * BankingKt.readBanks when the fragment's bankIIN field is null or empty and caching it there.
 */
package app.banking.callbacks;

import android.content.Context;

import io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment;
import io.nordadex.stadroid.ui.BankIIN;
import io.nordadex.stadroid.ui.BankingKt;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BankCardListLoader extends Lambda implements Function1 {

    public static final BankCardListLoader INSTANCE = new BankCardListLoader();

    public BankCardListLoader() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        AddBankCardFragment it = (AddBankCardFragment) o;

        // load the bank list only once
        if (it.bankIIN == null || it.bankIIN.isEmpty()) {
            // requireContext throws if the fragment is not attached, so this must run while it is.
            Context requireContext = it.requireContext();
            List<BankIIN> list = BankingKt.readBanks(requireContext);
            it.bankIIN = list;
        }

        return it.bankIIN;
    }
}
