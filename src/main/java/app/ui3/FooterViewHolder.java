/*
 * Holder for the footer row. It inflates end_of_the_list_item without attaching it to the parent
 * and wires the retry and go-to-top rows to the given callbacks. FooterAdapter.onBindViewHolder
 * sets the visibility of those rows later.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import app.listeners.ClickHandler;
import app.ui.click.ActionClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Matches the single view type that FooterAdapter.getItemViewType returns.
     */
    public static final int viewType = 0;

    public FooterViewHolder(ViewGroup parent, Function0<Unit> retry, Function0<Unit> goToTop) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.end_of_the_list_item, parent, false));
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(retry, "retry");
        Intrinsics.checkNotNullParameter(goToTop, "goToTop");
        ((LinearLayoutCompat) this.itemView.findViewById(R.id.retry_view)).setOnClickListener(new ActionClickListener(retry, 20));
        ((LinearLayoutCompat) this.itemView.findViewById(R.id.go_to_top_of_list_view)).setOnClickListener(new ClickHandler(goToTop, 22));
    }
}
