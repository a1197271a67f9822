/*
 * Opens the deposit screen for the currency selected in the vertical trade fragment's view model.
 * A symbol that isFiatSymbol accepts leads to a deep link for FiatDepositFragment with no
 * arguments. Any other symbol leads to a deep link for DepositFragment, built with a bundle that
 * holds the symbol. Navigation goes through the fragment's NavController with no extra options.
 */
package trade;

import android.net.Uri;
import android.os.Bundle;

import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

public final class OpenDepositLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final VerticalTradeFragment fragment;

    public OpenDepositLambda(VerticalTradeFragment verticalTradeFragment) {
        super(0);
        this.fragment = verticalTradeFragment;
    }

    @Override
    public final Object invoke() {
        String symbol;
        VerticalTradeFragment verticalTradeFragment = this.fragment;
        int i = VerticalTradeFragment.DEFAULT_INDEX;
        // symbol stays null when no currency has been selected, and it is passed on as it is.
        Currency value = verticalTradeFragment.getViewModel().currency.getValue();
        if (value != null) {
            symbol = value.getSymbol();
        } else {
            symbol = null;
        }
        // findNavController throws unless the fragment sits inside a navigation host.
        androidx.navigation.NavController navController = NavHostFragment.findNavController(this.fragment);
        androidx.navigation.NavDeepLinkRequest request;
        if (LogicKt.isFiatSymbol(symbol)) {
            Uri uri = android.support.v4.media.session.b_2.e(FiatDepositFragment.class,
                    android.support.v4.media.c_2.j("android-app"),
                    "Builder().apply {\n      \u2026  }\n            }.build()");
            request = new androidx.navigation.NavDeepLinkRequest(uri);
        } else {
            Class<DepositFragment> fragmentClass = DepositFragment.class;
            // The bundle holds the symbol under the key "symbol" and is handed, together with the
            // builder, to the helpers below.
            Bundle bundle = BundleKt.bundleOf(new kotlin.Pair<>("symbol", symbol));
            Uri.Builder builder = android.support.v4.media.c_2.j("android-app");
            // The helper returns an iterable of key strings, or null; each key is passed with the
            // bundle and builder to a second helper before the URI is built.
            Iterable keys = c0.k_2.d(fragmentClass, builder, bundle);
            if (keys != null) {
                for (String key : (Iterable<String>) keys) {
                    android.support.v4.media.c_2.p(bundle, key, builder, key);
                }
            }
            Uri uri = builder.build();
            Intrinsics.checkNotNullExpressionValue(uri, "Builder().apply {\n      \u2026  }\n            }.build()");
            request = new androidx.navigation.NavDeepLinkRequest(uri);
        }
        // Passing null applies no extra navigation options.
        navController.navigate(request, null);
        return Unit.INSTANCE;
    }
}
