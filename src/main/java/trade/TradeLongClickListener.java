package trade;

import android.view.View;

import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * A long-press handler shared by two fragments. Kind 0 expects a HorizontalTradeFragment and any
 * other kind a VerticalTradeFragment. A mismatched pair fails with ClassCastException.
 */
public final class TradeLongClickListener implements View.OnLongClickListener {
    public final Fragment fragment;
    public final int kind;

    public TradeLongClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                HorizontalTradeFragment fragment = (HorizontalTradeFragment) this.fragment;
                int defaultIndex = HorizontalTradeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Constant 0 is HapticFeedbackConstants.LONG_PRESS.
                view.performHapticFeedback(0);
                androidx.lifecycle.w_2 scope = ni.b_2.j(fragment);
                vy.c_2 dispatcher = py.k0_2.a;
                // The returned job is kept on the fragment.
                fragment.dialog = (py.r1_2) androidx.activity.s_2.O(scope, uy.k_2.a, null, new HorizontalLongPressAction(view, null), 2);
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            default:
                VerticalTradeFragment fragment2 = (VerticalTradeFragment) this.fragment;
                int defaultIndex2 = VerticalTradeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                view.performHapticFeedback(0);
                androidx.lifecycle.w_2 scope2 = ni.b_2.j(fragment2);
                vy.c_2 dispatcher2 = py.k0_2.a;
                fragment2.pendingJob = (py.r1_2) androidx.activity.s_2.O(scope2, uy.k_2.a, null, new VerticalLongPressAction(view, null), 2);
                return true;
        }
    }
}
