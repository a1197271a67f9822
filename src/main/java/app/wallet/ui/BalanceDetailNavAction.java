/*
 * Opens the balance detail screen for one wallet entry. invoke receives a Pair whose first element
 * is a BalanceOverview. It navigates through ActionWalletToBalanceDetail using that entry's asset
 * name. Then it records a NavigationWallet tracking event with the same name under
 * "currency-symbol".
 */
package app.wallet.ui;

import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.presentation.WalletFragment;

import app.util.FragmentExtensions;
import app.util.AppHelpers;
import app.ui4.TrackedEvent;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class BalanceDetailNavAction extends Lambda implements Function1 {
    public final WalletFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "it");
        androidx.navigation.NavController findNavController = FragmentExtensions.findNavController(this.fragment);
        // Only the first element of the pair is used; the second one is ignored.
        String assetName = ((BalanceOverview) pair.component1()).getAssetName();
        Intrinsics.checkNotNullParameter(assetName, "symbol");
        findNavController.navigate(new ActionWalletToBalanceDetail(assetName));
        AppHelpers.emitPair("currency-symbol", ((BalanceOverview) pair.component1()).getAssetName(), TrackedEvent.NavigationWallet);
        return Unit.INSTANCE;
    }

    public BalanceDetailNavAction(WalletFragment walletFragment) {
        super(1);
        this.fragment = walletFragment;
    }
}
