package app.deposit.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ext.FragmentKt;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;

/**
 * Behavior depends on kind. 0 dismisses the AlertDialog target, and any other value opens a custom
 * tab from the CardToCardFragment target.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        // target must match kind, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                ((AlertDialog) obj).dismiss();
                return;
            default:
                FragmentKt.openCustomTabFromFragment((CardToCardFragment) obj, "https://funds.example/blog/funds-transfer-training/");
                return;
        }
    }
}
