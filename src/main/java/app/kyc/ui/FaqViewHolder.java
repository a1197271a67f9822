/*
 * Caches one FAQ row's views and carries the row's tap callback and its expand flags, which
 * FaqAdapter reads and writes on every bind and tap.
 */
package app.kyc.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import java.util.LinkedHashMap;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class FaqViewHolder extends RecyclerView.ViewHolder {
    public static final int UNSET = 0;
    public final TextView description;
    /**
     * Maps an adapter position to a Boolean expanded flag. It starts empty for each new holder, so
     * every row this holder shows starts collapsed until it is tapped.
     */
    public final LinkedHashMap expandedStates;
    public final ConstraintLayout layout;

    public final TextView itemText;
    public final ImageView icon;
    /**
     * FaqAdapter sets this to a FaqClickHandler, which forwards the position to the adapter's own
     * callback.
     */
    public final Function1<Integer, Unit> clickAction;

    public FaqViewHolder(View view, Function1<? super Integer, Unit> clickAction) {
        super(view);
        this.clickAction = (Function1<Integer, Unit>) clickAction;
        // Each lookup is checked at once, so a layout without one of these ids fails here rather
        // than on first bind.
        View child = view.findViewById(R.id.itemIcon);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.itemIcon)");
        this.icon = (ImageView) child;
        child = view.findViewById(R.id.faqItem);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.faqItem)");
        this.itemText = (TextView) child;
        child = view.findViewById(R.id.faqLayout);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.faqLayout)");
        this.layout = (ConstraintLayout) child;
        child = view.findViewById(R.id.faqDescription);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.faqDescription)");
        this.description = (TextView) child;
        this.expandedStates = new LinkedHashMap();
    }
}
