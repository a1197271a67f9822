/*
 * Opens the deposit screen for the VerticalTradeFragment's current base currency when invoked with
 * no arguments. It reads the base currency symbol from the view model. The symbol picks either the
 * fiat or the crypto deposit destination. An android-app deep-link URI is built for that
 * destination and sent as a NavDeepLinkRequest to the fragment's NavController. Only the crypto
 * branch builds a bundle holding the symbol and works through the keys that appendDeepLinkPath
 * returns for it.
 */
package trade;

import android.net.Uri;
import android.os.Bundle;

import app.util.NavigationHelpers;

import common.SnackbarUtils;

import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.core.os.BundleKt;

public final class DepositNavigationAction extends Lambda implements Function0 {
    public final VerticalTradeFragment this$0;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        VerticalTradeFragment verticalTradeFragment = this.this$0;
        int i = VerticalTradeFragment.DEFAULT_INDEX;
        // A null base currency leaves str null. isFiatSymbol then decides with null, and the
        // crypto branch puts a null value under the symbol key.
        Currency value = verticalTradeFragment.getViewModel().baseCurrency.getValue();
        String str;
        if (value != null) {
            str = value.getSymbol();
        } else {
            str = null;
        }
        androidx.navigation.NavController findNavController = NavigationHelpers.findNavController(this.this$0);
        androidx.navigation.NavDeepLinkRequest navRequest;
        // Fiat and crypto deposits open different screens through an android-app deep link
        if (LogicKt.isFiatSymbol(str)) {
            Uri uri = android.support.v4.media.session.b_2.e(FiatDepositFragment.class,
                    android.support.v4.media.c_2.j("android-app"),
                    "Builder().apply {\n      \u2026  }\n            }.build()");
            navRequest = new androidx.navigation.NavDeepLinkRequest(uri);
        } else {
            Class<DepositFragment> destination = DepositFragment.class;
            // The same bundle and builder go to appendDeepLinkPath together with the destination
            // class. Each key it returns is then processed against both, so the bundle is the only
            // source of argument values here.
            Bundle bundle = BundleKt.bundleOf(new Pair<>("symbol", str));
            Uri.Builder builder = android.support.v4.media.c_2.j("android-app");
            Iterable keys = SnackbarUtils.appendDeepLinkPath(destination, builder, bundle);
            // A null key list skips the per-key step, and the URI is built from whatever the
            // builder already holds.
            if (keys != null) {
                for (String key : (Iterable<String>) keys) {
                    android.support.v4.media.c_2.p(bundle, key, builder, key);
                }
            }
            Uri uri = builder.build();
            // The URI is checked non-null before the request is built, so a null from build()
            // fails here rather than inside navigate.
            Intrinsics.checkNotNullExpressionValue(uri, "Builder().apply {\n      \u2026  }\n            }.build()");
            navRequest = new androidx.navigation.NavDeepLinkRequest(uri);
        }
        // No NavOptions are passed, so the destination's defaults apply. The callback returns Unit
        // to satisfy Function0.
        findNavController.navigate(navRequest, null);
        return Unit.INSTANCE;
    }

    public DepositNavigationAction(VerticalTradeFragment verticalTradeFragment) {
        super(0);
        this.this$0 = verticalTradeFragment;
    }
}
