/*
 * Jumps the banking deposit fragment's deposit id list back to its first row.
 */
package app.deposit.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollDepositIdsToTop extends Lambda implements Function0 {
    public final BankingDepositFiatFragment this$0;

    public ScrollDepositIdsToTop(BankingDepositFiatFragment bankingDepositFiatFragment) {
        super(0);
        this.this$0 = bankingDepositFiatFragment;
    }

    /**
     * scrollToPosition moves straight to the row rather than animating, as smoothScrollToPosition
     * would.
     */
    @Override
    public final Object invoke() {
        ((RecyclerView) this.this$0.findCachedView(R.id.list_deposit_ids)).scrollToPosition(0);
        return Unit.INSTANCE;
    }
}
