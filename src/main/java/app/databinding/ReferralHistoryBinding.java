package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel;

/**
 * Base binding for the referral history screen, with a list, a scroll view and count and page
 * texts. The 2 passed up gives subclasses two observable slots.
 */
public abstract class ReferralHistoryBinding extends ViewDataBinding {
    public ReferralHistoryBinding(Object bindingComponent, View root, final LinearLayout historyContainer, final RecyclerView historyList, final NestedScrollView scrollView, final TextView totalCountText, final TextView pageText) {
        super(bindingComponent, root, 2);
        this.historyContainer = historyContainer;
        this.historyList = historyList;
        this.scrollView = scrollView;
        this.totalCountText = totalCountText;
        this.pageText = pageText;
    }

    public final LinearLayout historyContainer;
    public final RecyclerView historyList;
    public final NestedScrollView scrollView;
    public final TextView totalCountText;
    public final TextView pageText;
    public ReferralTransactionHistoryViewModel viewModel;

    public abstract void setViewModel(ReferralTransactionHistoryViewModel viewModel);

    public static final int NO_ID = 0;
}
