/*
 * Moves the deposit screen to its banking tab by calling selectBankingTab on the online deposit
 * fragment's parent FiatDepositFragment.
 */
package app.deposit.ui;

import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ParentRefreshHandler extends Lambda implements Function1 {
    public final OnlineDepositFiatFragment this$0;

    public ParentRefreshHandler(OnlineDepositFiatFragment onlineDepositFiatFragment) {
        super(1);
        this.this$0 = onlineDepositFiatFragment;
    }

    @Override
    public final Object invoke(Object o) {
        ((Number) o).intValue();
        FiatDepositFragment fiatDepositFragment;
        // requireParentFragment throws if the fragment has no parent. A parent of any other type
        // makes this call do nothing.
        Fragment requireParentFragment = this.this$0.requireParentFragment();
        if (requireParentFragment instanceof FiatDepositFragment) {
            fiatDepositFragment = (FiatDepositFragment) requireParentFragment;
        } else {
            fiatDepositFragment = null;
        }
        if (fiatDepositFragment != null) {
            fiatDepositFragment.selectBankingTab();
        }
        return Unit.INSTANCE;
    }
}
