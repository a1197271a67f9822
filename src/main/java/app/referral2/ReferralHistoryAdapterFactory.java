/*
 * Supplies, on each no-argument call, a page-keyed data source for referral transactions built on
 * the repository held by the captured view model.
 */
package app.referral2;

import app.referral.PageKeyedReferralTransactionsDataSource;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel;

import kotlin.jvm.functions.Function0;

public final class ReferralHistoryAdapterFactory extends Lambda implements Function0 {

    public final ReferralTransactionHistoryViewModel viewModel;

    public ReferralHistoryAdapterFactory(ReferralTransactionHistoryViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // A new data source is built on every call; no instance is reused.
        return new PageKeyedReferralTransactionsDataSource(viewModel.referralRepository);
    }
}
