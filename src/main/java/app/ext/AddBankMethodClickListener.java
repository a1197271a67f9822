/*
 * Handles a dialog button press by leaving the current screen and opening one of two add-payment
 * screens. The pressed button index is ignored. It pops the top destination from the fragment's
 * navigation controller, then builds an "android-app" Uri naming AddBankCardFragment or
 * AddBankAccountFragment, depending on useBankCard, and navigates to it as a deep-link request.
 */
package app.ext;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import deeplink.DeepLinksKt;

import androidx.fragment.app.Fragment;

import app.util.FragmentExtensions;

import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavController;

import io.nordadex.stadroid.profile.banking.presentation.AddBankAccountFragment;
import io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment;

public final class AddBankMethodClickListener implements DialogInterface.OnClickListener {

    public final Fragment fragment;

    public final boolean useBankCard;

    public AddBankMethodClickListener(Fragment fragment, boolean useBankCard) {
        super();
        this.fragment = fragment;
        this.useBankCard = useBankCard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Popping happens before the navigate call, so the add screen is pushed in place of the
        // current top destination rather than stacked above it.
        FragmentExtensions.findNavController(this.fragment).popBackStack();
        NavController navController = FragmentExtensions.findNavController(this.fragment);
        NavDeepLinkRequest request;
        Uri.Builder builder = new Uri.Builder().scheme("android-app");
        if (useBankCard) {
            DeepLinksKt.appendDestination(AddBankCardFragment.class, builder, new Bundle());
            request = NavDeepLinkRequest.Builder.fromUri(builder.build()).build();
        } else {
            DeepLinksKt.appendDestination(AddBankAccountFragment.class, builder, new Bundle());
            request = NavDeepLinkRequest.Builder.fromUri(builder.build()).build();
        }
        // Null NavOptions navigates with the controller's default options.
        navController.navigate(request, (androidx.navigation.NavOptions) null);
    }
}
