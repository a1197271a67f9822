/*
 * Click listener for the fiat withdraw screen. Kind 0 opens the add-bank-account screen by deep
 * link, and any other kind toggles the view model's hidden flag.
 */
package app.withdraw;

import android.net.Uri;
import android.view.View;

import app.util.FragmentExtensions;

import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkRequest;

import io.nordadex.stadroid.profile.banking.presentation.AddBankAccountFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawFiatClickListener implements View.OnClickListener {

    public final int kind;

    public final WithdrawFiatFragment fragment;

    public WithdrawFiatClickListener(WithdrawFiatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            WithdrawFiatFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            NavController navController = FragmentExtensions.findNavController(fragment);
            Uri uri = new Uri.Builder().scheme("android-app")
                    .authority(AddBankAccountFragment.class.getName())
                    .build();
            navController.navigate(uri, null);
        } else {
            WithdrawFiatFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Any non-zero kind lands here, so an unexpected value toggles the flag rather than
            // failing.
            fragment.getViewModel().toggleIsHidden();
        }
    }
}
