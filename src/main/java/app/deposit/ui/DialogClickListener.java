/*
 * Click listener chosen by kind. Kind 0 dismisses the AlertDialog held as target, and any other
 * value opens a fixed help page in a custom tab from the card-to-card fragment.
 */
package app.deposit.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ext.FragmentKt;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast on click to AlertDialog or CardToCardFragment according to kind, so the two must agree.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((AlertDialog) target).dismiss();
                return;
            default:
                FragmentKt.openCustomTabFromFragment((CardToCardFragment) target, "https://funds.example/blog/funds-transfer-training/");
                return;
        }
    }
}
