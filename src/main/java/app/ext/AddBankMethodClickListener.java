package app.ext;

import android.content.DialogInterface;
import android.support.v4.media.UriBuilders;
import android.support.v4.media.session.DeepLinkUris;

import androidx.fragment.app.Fragment;

import app.util.FragmentExtensions;

import navigation.DeepLinkRequest;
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
        // The current destination is popped before navigating, so the add screen takes its place
        // rather than stacking on top of it.
        FragmentExtensions.findNavController(this.fragment).popBackStack();
        NavController navController = FragmentExtensions.findNavController(this.fragment);
        DeepLinkRequest request;
        // True opens the bank card form, false the bank account form; both links use the
        // android-app scheme.
        if (useBankCard) {
            request = new DeepLinkRequest(DeepLinkUris.buildForFragment(AddBankCardFragment.class, UriBuilders.withScheme("android-app"), "Builder().apply {\n      …  }\n            }.build()"));
        } else {
            request = new DeepLinkRequest(DeepLinkUris.buildForFragment(AddBankAccountFragment.class, UriBuilders.withScheme("android-app"), "Builder().apply {\n      …  }\n            }.build()"));
        }
        navController.navigate(request, null);
    }
}
