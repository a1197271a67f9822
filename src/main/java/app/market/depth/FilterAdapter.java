/*
 * Lists the string options of a filter sheet, highlights the entry equal to selectedValue and lets
 * NewBadgeManager decide each row's new-badge. StringDiffCallback diffs the submitted lists by
 * string equality. Each view holder attaches a ClickDispatcher to its row when it is created.
 */
package app.market.depth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher;

import app.ui4.NewBadgeManager;

import com.exbito.app.R;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class FilterAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * Optional listener stored on the adapter. It is null until assigned.
     */
    public Function1<? super String, Unit> onItemClick;
    /**
     * Fixed for the adapter's life, so changing the highlight means building a new adapter.
     */
    public final String selectedValue;
    public final NewBadgeManager textHelper;

    public FilterAdapter(String selectedValue, NewBadgeManager textHelper) {
        // Submitted lists are diffed by plain string equality.
        super(new StringDiffCallback());
        this.selectedValue = selectedValue;
        this.textHelper = textHelper;
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder, final int position) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads from the adapter's current list, which replaces the earlier list each time a new
        // one is submitted.
        Object item = getItem(position);

        Intrinsics.checkNotNullExpressionValue(item, "currentList[position]");
        String value = (String) item;
        String str = this.selectedValue;
        
        // Text, icon, end icon and colour are all reset on every bind because views are recycled.
        // Resource id 0 clears the icon.
        View itemView = holder.itemView;

        ((TextView) itemView.findViewById(
                R.id.text)).setText(value);
        ((AppCompatImageView) itemView.findViewById(
                R.id.icon)).setImageResource(0);

        // The selected entry is highlighted and shows the end icon
        if (Intrinsics.areEqual(value, str)) {
            ((AppCompatImageView) itemView.findViewById(
                    R.id.end_icon)).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(
                    R.id.text)).setTextColor(androidx.core.content.res.ResourcesCompat
                    .getColor(itemView.getResources(), R.color.colorAccent, null));
        } else {
            ((AppCompatImageView) itemView.findViewById(
                    R.id.end_icon)).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(
                    R.id.text)).setTextColor(androidx.core.content.res.ResourcesCompat
                    .getColor(itemView.getResources(), R.color.text_secondary, null));
        }

        NewBadgeManager helper = this.textHelper;
        View findViewById = holder.itemView.findViewById(R.id.text_new);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.text_new");
        // The badge is reset on every bind, so a recycled row does not keep the badge of its
        // previous value.
        helper.showNewBadge((TextView) findViewById, value);
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public FilterViewHolder(View view) {
            super(view);
            // Each holder wires its row once, when created, rather than on every bind.
            itemView.setOnClickListener(new ClickDispatcher(FilterAdapter.this, this, 4));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_filter_bottom_sheet, parent, false);
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …tom_sheet, parent, false)");
        return new FilterViewHolder(inflate);
    }
}
