/*
 * No-argument callback that smoothly scrolls the history fragment's nested scroll view back to its
 * top-left origin.
 */
package app.referral2;

import androidx.core.widget.NestedScrollView;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryFragment;

import app.databinding.ReferralHistoryBinding;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ScrollToTopAction extends Lambda implements Function0 {

    public final ReferralTransactionHistoryFragment fragment;

    public ScrollToTopAction(ReferralTransactionHistoryFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ReferralHistoryBinding binding = fragment.viewDataBinding;
        // An unset binding is reported as an uninitialized-property error. The throw null after it
        // is never reached; it only ends the branch, because the helper already throws.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        NestedScrollView referralScrollView = binding.scrollView;
        // Scrolling by the negated current offsets lands on (0, 0). For example, from x 0, y 480
        // it scrolls by (0, -480).
        referralScrollView.smoothScrollBy(0 - referralScrollView.getScrollX(), 0 - referralScrollView.getScrollY());

        return Unit.INSTANCE;
    }
}
