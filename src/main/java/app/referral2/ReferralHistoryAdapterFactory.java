package app.referral2;

import app.referral.PageKeyedReferralTransactionsDataSource;

import aw.k_2;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel;

import zv.a_2;

public final class ReferralHistoryAdapterFactory extends k_2 implements a_2 {

    public final ReferralTransactionHistoryViewModel viewModel;

    public ReferralHistoryAdapterFactory(ReferralTransactionHistoryViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new data source that shares the view model's referral repository.
        return new PageKeyedReferralTransactionsDataSource(viewModel.referralRepository);
    }
}
