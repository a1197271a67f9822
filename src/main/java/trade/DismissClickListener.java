/*
 * A dialog button listener whose behaviour is chosen by an integer kind fixed at construction,
 * with three shared instances for kinds 0, 1 and 2. Only kind 1 acts on the dialog, by dismissing
 * it; the other kinds return without calling anything on it.
 */
package trade;

import android.content.DialogInterface;

import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.more.setting.SettingFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener trade = new DismissClickListener(0);
    public static final DismissClickListener setting = new DismissClickListener(1);
    public static final DismissClickListener withdraw = new DismissClickListener(2);

    /**
     * Picks the branch in onClick: 1 dismisses, 0 returns at once, and any other value reads a
     * static field and returns.
     */
    public final int kind;

    public DismissClickListener(int kind) {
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
                int i = WithdrawAmountFragment.DEFAULT_VALUE;
                return;
            }
        }
    }
}
