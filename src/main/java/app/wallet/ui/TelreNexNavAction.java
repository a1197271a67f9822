package app.wallet.ui;

import android.net.Uri;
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
        FragmentExtensions.findNavController(this.fragment).navigate(new Uri.Builder().scheme("android-app").authority(TelreNexFragment.class.getName()).build(), null);
        return Unit.INSTANCE;
    }
}
