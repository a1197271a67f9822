/*
 * Declares the abstract binding for the referral transaction history layout. It holds a header
 * row, a RecyclerView of transactions inside a scroll view, and two text views for the invited
 * count and the total income, all passed in by a concrete subclass, plus the view model that the
 * subclass binds. The 2 given to the base reserves two observable slots, and inflate builds the
 * binding through DataBindingUtil with a parent chosen by the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel;

public abstract class ReferralHistoryBinding extends ViewDataBinding {
    public ReferralHistoryBinding(Object bindingComponent, View root, final LinearLayout listHeader, final RecyclerView rvReferralTransactions, final NestedScrollView scrollView, final TextView tvNumberOfInvited, final TextView tvTotalIncome) {
        super(bindingComponent, root, 2);
        this.listHeader = listHeader;
        this.rvReferralTransactions = rvReferralTransactions;
        this.scrollView = scrollView;
        this.tvNumberOfInvited = tvNumberOfInvited;
        this.tvTotalIncome = tvTotalIncome;
    }

    public final LinearLayout listHeader;
    public final RecyclerView rvReferralTransactions;
    public final NestedScrollView scrollView;
    public final TextView tvNumberOfInvited;
    public final TextView tvTotalIncome;
    public ReferralTransactionHistoryViewModel mViewModel;

    public abstract void setViewModel(ReferralTransactionHistoryViewModel viewModel);

    public static final int NO_ID = 0;

    /**
     * When attachToRoot is true, the root is added to the given parent; when it is false, the
     * parent only supplies layout parameters.
     */
    public static ReferralHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_referral_transaction_history, root, attachToRoot);
    }
}
