package app.wallet.ui;

import androidx.navigation.NavDeepLinkRequest;

import app.util.FragmentExtensions;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;
import io.nordadex.stadroid.wallet.presentation.WalletFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Navigates from the wallet screen to TelreNexFragment each time it is invoked.
 */
public final class TelreNexNavAction extends Lambda implements Function1 {
    public final WalletFragment fragment;

    public TelreNexNavAction(WalletFragment walletFragment) {
        super(1);
        this.fragment = walletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is only null-checked and does not affect the navigation.
        Intrinsics.checkNotNullParameter((kotlin.Unit) obj, "it");
        // The request is built from the TelreNexFragment class, not from an action id.
        FragmentExtensions.findNavController(this.fragment).p(new NavDeepLinkRequest(android.support.v4.media.session.b_2.e(TelreNexFragment.class, android.support.v4.media.c_2.j("android-app"), "Builder().apply {\n      …  }\n            }.build()")), null);
        return Unit.INSTANCE;
    }
}
