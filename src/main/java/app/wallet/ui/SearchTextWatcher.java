/*
 * Starts a wallet search whenever the search text changes to something non-empty. afterTextChanged
 * launches a WalletSearchTask in the fragment's lifecycle scope. The other two TextWatcher
 * callbacks do nothing.
 */
package app.wallet.ui;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.wallet.presentation.WalletFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

public final class SearchTextWatcher implements TextWatcher {
    public final WalletFragment fragment;

    public SearchTextWatcher(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean hasText;
        // A null or empty text launches nothing, so clearing the field does not start a search.
        if (editable != null) {
            if (editable.length() > 0) {
                hasText = true;
            } else {
                hasText = false;
            }
            if (hasText) {
                // Each qualifying edit launches its own coroutine. The lifecycle scope cancels
                // them when the fragment's lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WalletSearchTask(this.fragment, null));
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
