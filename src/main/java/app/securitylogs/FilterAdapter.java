/*
 * Shows log-type filter choices in a list, one row per label-and-icon pair. The row whose label
 * equals the type given at construction gets the end icon and the accent color. Rows are diffed
 * with DiffItemCallback whenever a new list is submitted. Each holder attaches an
 * ActionClickListener, built from the adapter and the holder, when the holder is created.
 */
package app.securitylogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.clicks.ActionClickListener;

import com.exbito.app.R;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import androidx.core.content.res.ResourcesCompat;

public final class FilterAdapter extends ListAdapter<Pair<? extends String, ? extends Integer>, FilterAdapter.FilterViewHolder> {
    /**
     * Null unless assigned from outside; nothing in this class invokes it directly.
     */
    public Function1<? super String, Unit> onItemSelected;
    /**
     * Fixed for the adapter's lifetime, so highlighting a different row needs a new adapter.
     */
    public final String selectedType;

    public FilterAdapter(String selectedType) {
        super(new DiffItemCallback());
        this.selectedType = selectedType;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_bottom_sheet, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026tom_sheet, parent, false)");
        return new FilterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "currentList[position]");
        Pair logType = (Pair) obj;
        String selectedType = this.selectedType;
        // The label and icon come from the pair's first and second elements, and the label is also
        // compared with selectedType below.
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.text)).setText((CharSequence) logType.component1());
        ((AppCompatImageView) itemView.findViewById(R.id.icon)).setImageResource(((Number) logType.component2()).intValue());
        // The selected type gets the check icon and the accent color
        if (Intrinsics.areEqual(logType.component1(), selectedType)) {
            // Both branches set the icon visibility and the text color, because holders are
            // recycled; a row last bound as selected would otherwise keep the check icon and the
            // accent color.
            View endIcon = (AppCompatImageView) itemView.findViewById(R.id.end_icon);
            Intrinsics.checkNotNullExpressionValue(endIcon, "end_icon");
            endIcon.setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.text))
                    .setTextColor(ResourcesCompat.getColor(itemView.getResources(), R.color.colorAccent, null));
        } else {
            // GONE rather than INVISIBLE, so the hidden end icon takes no space in the row.
            View endIcon = (AppCompatImageView) itemView.findViewById(R.id.end_icon);
            Intrinsics.checkNotNullExpressionValue(endIcon, "end_icon");
            endIcon.setVisibility(View.GONE);
            ((TextView) itemView.findViewById(R.id.text))
                    .setTextColor(ResourcesCompat.getColor(itemView.getResources(), R.color.text_secondary, null));
        }
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        public FilterViewHolder(View view) {
            super(view);
            // One listener is built per holder when the holder is created, and it is kept across
            // rebinds.
            itemView.setOnClickListener(new ActionClickListener(FilterAdapter.this, this, 10));
        }
    }
}
