/*
 * Handles the back button on the wallet screen. While the search section is visible, back closes
 * the search by clicking its dismiss button. Otherwise, back pops the navigation back stack.
 */
package app.wallet.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import app.util.FragmentExtensions;

import io.nordadex.stadroid.wallet.presentation.WalletFragment;

public final class SearchBackPressCallback extends OnBackPressedCallback {
    public final View rootView;
    public final WalletFragment walletFragment;

    public SearchBackPressCallback(View view, WalletFragment walletFragment) {
        // Enabled from construction, so it handles back presses as soon as it is registered.
        super(true);
        this.rootView = view;
        this.walletFragment = walletFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        View view = this.rootView;
        boolean searchVisible = true;
        // Both INVISIBLE and GONE count as hidden.
        if (((LinearLayout) view.findViewById(R.id.search_section)).getVisibility() != View.VISIBLE) {
            searchVisible = false;
        }
        if (searchVisible) {
            ((MaterialButton) view.findViewById(R.id.dismiss_search)).performClick();
            return;
        }
        // Reached only when the search section is not visible.
        FragmentExtensions.findNavController(this.walletFragment).popBackStack();
    }
}
