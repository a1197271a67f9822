/*
 * A RecyclerView list adapter that shows plain strings as filter rows and highlights the one equal
 * to the value given at construction. Each row is inflated from the shared filter row layout and
 * its text is set as it is, with no formatting or icon. Each holder attaches its click listener
 * once, when it is created. onItemSelected is a public nullable hook that callers can assign.
 */
package app.coroutines;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import java.util.Objects;

import colors.ColorResources;
import app.ui.observers.ViewClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SimpleStringFilterAdapter extends ListAdapter<String, SimpleStringFilterAdapter.SimpleStringViewHolder> {

    /**
     * The row equal to this value is marked. A null value leaves every non-null item unmarked.
     */
    public final String selectedValue;

    @Nullable
    public Function1<? super String, Unit> onItemSelected;

    public SimpleStringFilterAdapter(String selectedValue) {
        // Item identity is string equality; see SimpleStringDiffCallback.
        super(new SimpleStringDiffCallback());
        this.selectedValue = selectedValue;
    }

    @NonNull
    @Override
    public SimpleStringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_filter_bottom_sheet, parent, false);
        return new SimpleStringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleStringViewHolder holder, int position) {
        String item = getCurrentList().get(position);
        String selected = selectedValue;

        View itemView = holder.itemView;
        ((TextView)itemView.findViewById(R.id.text)).setText(item);

        // Visibility and color are set in both branches because holders are recycled. Skipping the
        // else branch would leave an earlier highlight on a reused row.
        if (Objects.equals(item, selected)) {
            ((AppCompatImageView)itemView.findViewById(R.id.end_icon)).setVisibility(View.VISIBLE);
            ((TextView)itemView.findViewById(R.id.text)).setTextColor(ColorResources.getColor(itemView.getResources(), R.color.colorAccent));
        } else {
            ((AppCompatImageView)itemView.findViewById(R.id.end_icon)).setVisibility(View.GONE);
            ((TextView)itemView.findViewById(R.id.text)).setTextColor(ColorResources.getColor(itemView.getResources(), R.color.text_secondary));
        }
    }

    public final class SimpleStringViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public SimpleStringViewHolder(View itemView) {
            super(itemView);
            // The listener is attached once per holder, not on each bind, and receives the adapter
            // and this holder rather than a fixed item.
            itemView.setOnClickListener(new ViewClickListener(SimpleStringFilterAdapter.this, this, 6));
        }
    }
}
