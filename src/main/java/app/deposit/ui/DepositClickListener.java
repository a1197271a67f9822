/*
 * One listener class serves two screens, chosen by kind. Kind 0 casts the fragment to
 * BankingDepositFiatFragment and reloads deposit ids through its view model. Any other kind casts
 * it to OnlineDepositFiatFragment and navigates by deep link to the balance detail screen for the
 * IRR symbol. The fragment passed in must match the kind, or the cast throws ClassCastException.
 */
package app.deposit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

import app.util.FragmentExtensions;

import bf.BundleUtils;

import c0.SnackbarUtils;

import androidx.navigation.NavController;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

// Click handler shared by the fiat deposit fragments
public final class DepositClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public DepositClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    /**
     * Fixed at construction. Only 0 has its own branch; every other value takes the default
     * branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0 -> {
                BankingDepositFiatFragment bankingDepositFiatFragment = (BankingDepositFiatFragment) fragment;
                int noValue = BankingDepositFiatFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(bankingDepositFiatFragment, "this$0");
                bankingDepositFiatFragment.getViewModel().loadDepositIds();
            }
            default -> {
                OnlineDepositFiatFragment onlineDepositFiatFragment = (OnlineDepositFiatFragment) fragment;
                int defaultValue = OnlineDepositFiatFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(onlineDepositFiatFragment, "this$0");
                // Navigation builds a deep link URI from the BalanceDetailFragment class and a
                // bundle rather than using a navigation action id.
                NavController navController = FragmentExtensions.findNavController(onlineDepositFiatFragment);
                Class<BalanceDetailFragment> destinationClass = BalanceDetailFragment.class;
                // The bundle carries symbol=IRR and supplies the values for the deep link keys.
                Bundle bundleOf = BundleUtils.bundleOf(new Pair<>("symbol", "IRR"));
                Uri.Builder builder = android.support.v4.media.c_2.j("android-app");

                // When there are no keys (null), the URI is built without added parameters.
                Iterable<String> deepLinkKeys = SnackbarUtils.getDeepLinkKeys(destinationClass, builder, bundleOf);
                if (deepLinkKeys != null) {
                    for (String str : deepLinkKeys) {
                        android.support.v4.media.c_2.p(bundleOf, str, builder, str);
                    }
                }
                Uri uri = builder.build();
                // The built URI and the NavController are handed to the navigation call together.
                android.support.v4.media.a_2.e(uri, "Builder().apply {\n      \u2026  }\n            }.build()", uri, navController, null);
            }
        }
    }
}
