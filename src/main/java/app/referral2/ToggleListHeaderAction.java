/*
 * Load-state callback for the history list. It shows the list header while the captured adapter
 * holds rows and hides it when the adapter is empty.
 */
package app.referral2;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryFragment;

import app.databinding.ReferralHistoryBinding;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ToggleListHeaderAction extends Lambda implements Function1 {

    public final ReferralTransactionHistoryFragment fragment;

    public final ReferralTransactionAdapter adapter;

    public ToggleListHeaderAction(ReferralTransactionHistoryFragment fragment, ReferralTransactionAdapter adapter) {
        super(1);
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is only null-checked as combined load states and its contents are never
        // read; the adapter's item count alone decides.
        Intrinsics.checkNotNullParameter((androidx.paging.CombinedLoadStates) o, "it");
        ReferralHistoryBinding binding = fragment.viewDataBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        // GONE rather than INVISIBLE, so an empty list also frees the header's space in the
        // layout.
        View header = binding.listHeader;
        Intrinsics.checkNotNullExpressionValue(header, "viewDataBinding.listHeader");
        // The header hides whenever the adapter holds no items.
        header.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
