/*
 * Long-click listener shared by the horizontal and vertical trade fragments; kind decides which
 * fragment type the stored Fragment is cast to. In both cases it plays haptic feedback and
 * launches a coroutine in the fragment's lifecycle scope. The coroutine runs
 * repeatClickWhilePressed on the pressed view. The resulting Job is stored on the fragment, and
 * the long click is reported as consumed.
 */
package trade;

import android.view.View;

import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

public final class TradeLongClickListener implements View.OnLongClickListener {
    public final Fragment fragment;
    /**
     * 0 selects HorizontalTradeFragment, and every other value selects VerticalTradeFragment. A
     * kind that does not match the actual fragment type throws ClassCastException on the cast.
     */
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
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Haptic constant 0 is HapticFeedbackConstants.LONG_PRESS.
                view.performHapticFeedback(0);
                androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
                kotlinx.coroutines.MainCoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
                // The Job is kept in the fragment's dialog field, where fragment code can reach
                // it. Because it runs in lifecycleScope, it is also cancelled when the fragment's
                // lifecycle is destroyed.
                fragment.dialog = (kotlinx.coroutines.Job) BuildersKt.launch(scope, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> LongPressRepeatKt.repeatClickWhilePressed(view, cont));
                // Returning true consumes the long click.
                return true;
            default:
                VerticalTradeFragment fragment2 = (VerticalTradeFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                view.performHapticFeedback(0);
                androidx.lifecycle.LifecycleCoroutineScope scope2 = LifecycleOwnerKt.getLifecycleScope(fragment2);
                kotlinx.coroutines.MainCoroutineDispatcher dispatcher2 = kotlinx.coroutines.Dispatchers.getMain();
                // Same steps as the horizontal branch, but the Job is kept in pendingJob.
                fragment2.pendingJob = (kotlinx.coroutines.Job) BuildersKt.launch(scope2, kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> LongPressRepeatKt.repeatClickWhilePressed(view, cont));
                return true;
        }
    }
}
