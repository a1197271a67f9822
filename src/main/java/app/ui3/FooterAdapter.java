/*
 * RecyclerView adapter with at most one footer row that reflects the append load state of a paging
 * list. FooterAttachKt sets adapter and keeps loadState current. getItemCount asks
 * shouldShowFooter whether the row exists, and onBindViewHolder shows the loading dots, the retry
 * row or the end-of-list row for the current state. Retry and go-to-top clicks go to the callbacks
 * handed to each FooterViewHolder.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataAdapter;

public final class FooterAdapter extends RecyclerView.Adapter {
    public final Function0<Unit> goToTopCallback;
    public final Function0<Unit> retryCallback;
    /**
     * Set by attachFooter; while it is null the list counts as empty, so an end-of-pagination
     * state hides the footer.
     */
    public PagingDataAdapter<? extends Object, ? extends RecyclerView.ViewHolder> adapter = null;
    /**
     * Starts as NotLoading without end of pagination, which hides the footer until the first state
     * change.
     */
    public androidx.paging.LoadState loadState = new androidx.paging.LoadState.NotLoading(false);

    public FooterAdapter(Function0<Unit> retryCallback, Function0<Unit> goToTopCallback) {
        this.retryCallback = retryCallback;
        this.goToTopCallback = goToTopCallback;
    }

    // The footer is shown while loading, on error, or at the end of a list longer than 20 items.
    public final boolean shouldShowFooter(androidx.paging.LoadState state) {
        boolean hasAdapter;
        Intrinsics.checkNotNullParameter(state, "loadState");
        PagingDataAdapter<? extends Object, ? extends RecyclerView.ViewHolder> listAdapter = this.adapter;
        if (listAdapter != null) {
            hasAdapter = true;
        } else {
            hasAdapter = false;
        }
        // For example, 25 items with end of pagination reached show the footer, while 20 items
        // hide it.
        int itemCount = hasAdapter ? listAdapter.getItemCount() : 0;
        if (state.getEndOfPaginationReached()) {
            if (itemCount <= 20) {
                return false;
            }
            return true;
        }
        // Otherwise only Loading and Error show the footer; every other subclass hides it.
        return (state instanceof androidx.paging.LoadState.Loading) || (state instanceof androidx.paging.LoadState.Error);
    }

    @Override
    public final int getItemCount() {
        // The count is only ever 0 or 1, and FooterAttachKt notifies position 0 to match.
        if (shouldShowFooter(this.loadState)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses view type 0, since there is only one kind of footer.
        Intrinsics.checkNotNullParameter(this.loadState, "loadState");
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        androidx.paging.LoadState state = this.loadState;
        // The cast holds because onCreateViewHolder creates only FooterViewHolder instances.
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        Intrinsics.checkNotNullParameter(state, "loadState");
        View goToTopView = footerViewHolder.itemView.findViewById(R.id.go_to_top_of_list_view);
        Intrinsics.checkNotNullExpressionValue(goToTopView, "go_to_top_of_list_view");
        // Go-to-top is hidden on every bind, so a reused holder starts with it hidden.
        goToTopView.setVisibility(View.GONE);
        DilatingDotsProgressBar loadingView = (DilatingDotsProgressBar) footerViewHolder.itemView.findViewById(R.id.loading_view);
        Intrinsics.checkNotNullExpressionValue(loadingView, "loading_view");
        // 0 is View.VISIBLE and 8 is View.GONE.
        loadingView.setVisibility(state instanceof androidx.paging.LoadState.Loading ? 0 : 8);
        View retryView = footerViewHolder.itemView.findViewById(R.id.retry_view);
        Intrinsics.checkNotNullExpressionValue(retryView, "retry_view");
        retryView.setVisibility(state instanceof androidx.paging.LoadState.Error ? 0 : 8);
        View endOfListView = footerViewHolder.itemView.findViewById(R.id.end_of_list_view);
        Intrinsics.checkNotNullExpressionValue(endOfListView, "end_of_list_view");
        // Loading follows Loading, retry follows Error, and end-of-list needs NotLoading with a set. The state
        // has a single type, so at most one of them is visible.
        endOfListView.setVisibility(((state instanceof androidx.paging.LoadState.NotLoading) && state.getEndOfPaginationReached()) ? 0 : 8);
        View currentGoToTopView = footerViewHolder.itemView.findViewById(R.id.go_to_top_of_list_view);
        Intrinsics.checkNotNullExpressionValue(currentGoToTopView, "go_to_top_of_list_view");
        // go_to_top was hidden just above, so this test reduces to the end-of-list condition. The
        // go-to-top view is shown again 1000 ms after every such bind.
        if (!(currentGoToTopView.getVisibility() == 0) && (state instanceof androidx.paging.LoadState.NotLoading) && state.getEndOfPaginationReached()) {
            ((LinearLayoutCompat) footerViewHolder.itemView.findViewById(R.id.go_to_top_of_list_view)).postDelayed(() -> footerViewHolder.itemView.findViewById(R.id.go_to_top_of_list_view).setVisibility(0), 1000L);
        }
        // show() is called only for Loading; other states hide the dots through visibility alone.
        if (state instanceof androidx.paging.LoadState.Loading) {
            ((DilatingDotsProgressBar) footerViewHolder.itemView.findViewById(R.id.loading_view)).show();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // loadState is read only for its null check; the holder does not depend on it.
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(this.loadState, "loadState");
        return new FooterViewHolder(parent, this.retryCallback, this.goToTopCallback);
    }
}
