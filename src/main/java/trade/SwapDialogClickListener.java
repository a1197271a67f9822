/*
 * Dialog button listener with three shared instances chosen by kind. Only kind 1 acts, dismissing
 * the dialog; kinds 0 and 2 return at once without calling anything on it.
 */
package trade;

import android.content.DialogInterface;

import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.more.setting.SettingFragment;
import io.nordadex.stadroid.swap.presentation.SwapFragment;

public final class SwapDialogClickListener implements DialogInterface.OnClickListener {
    public static final SwapDialogClickListener trade = new SwapDialogClickListener(0);
    public static final SwapDialogClickListener setting = new SwapDialogClickListener(1);
    public static final SwapDialogClickListener swap = new SwapDialogClickListener(2);

    /**
     * Fixed per instance; any value other than 1 reaches a branch that just returns.
     */
    public final int kind;

    public SwapDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            default: {
                return;
            }
        }
    }
}
