/*
 * Shows FAQ entries as rows whose answer text expands or collapses on tap. Each holder gets a
 * FaqClickHandler bound to this adapter. On bind the adapter fills the title and answer, installs
 * the toggle, and restores the answer's visibility from the holder's expandedStates map, which is
 * keyed by adapter position. Each tap is then passed by position to the constructor's clickAction.
 */
package app.kyc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;


import io.nordadex.stadroid.kyc.data.model.UserLevelFAQ;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class FaqAdapter extends RecyclerView.Adapter<FaqViewHolder> {
    public final Function1<Integer, Unit> clickAction;
    public final List<UserLevelFAQ> faqs;

    public FaqAdapter(List<UserLevelFAQ> faqs, Function1<? super Integer, Unit> clickAction) {
        Intrinsics.checkNotNullParameter(clickAction, "clickAction");
        this.faqs = faqs;
        this.clickAction = (Function1<Integer, Unit>) clickAction;
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026.faq_item, parent, false)");
        FaqClickHandler clickAction = new FaqClickHandler(this);
        return new FaqViewHolder(view, clickAction);
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        UserLevelFAQ model = faqs.get(position);
        Intrinsics.checkNotNullParameter(model, "model");
        holder.itemText.setText(model.getTitle());
        holder.description.setText(model.getContent());
        // The row's own toggle: flips the position's expanded state, shows or hides the answer, then hands the position on.
        ((ConstraintLayout) holder.itemView.findViewById(R.id.faqLayout)).setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind, so it stays correct
            // if rows move after binding.
            int at = holder.getAbsoluteAdapterPosition();
            // An absent entry counts as collapsed. On a first tap on row 2, get returns null, open
            // becomes true and the answer shows. A second tap stores false and hides it.
            boolean open = !Boolean.TRUE.equals(holder.expandedStates.get(at));
            holder.expandedStates.put(at, open);
            holder.description.setVisibility(open ? View.VISIBLE : View.GONE);
            holder.clickAction.invoke(at);
        });
        View descriptionView = holder.description;
        // Bind restores the stored flag, and a position with no entry keeps the answer hidden, so
        // rows start collapsed.
        Boolean expanded = (Boolean) holder.expandedStates.get(holder.getAbsoluteAdapterPosition());
        boolean isExpanded = expanded != null ? expanded.booleanValue() : false;
        int visibility = isExpanded ? View.VISIBLE : View.GONE;
        descriptionView.setVisibility(visibility);
    }
}
