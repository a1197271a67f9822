/*
 * Renders an ErrorStateViewModel as a gift card empty state inside a ConstraintLayout. It uses the
 * same find-or-inflate pattern as ErrorStateViewBinder under its own tag. The first call clears
 * the layout, inflates the view, applies the background color and pins the view to the parent
 * edges; later calls reuse the tagged view. Only the title, description and action button are read
 * for content, each shown when set and hidden when null, and the whole view is hidden when the
 * model is null.
 */
package app.ui.errorstate;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;


import kotlin.jvm.internal.Intrinsics;

import layout.ConstraintLayoutListener;

import colors.ColorResources;


public final class GiftCardEmptyStateViewBinder implements ConstraintLayoutListener {

    public ErrorStateViewModel model;

    public GiftCardEmptyStateViewBinder(ErrorStateViewModel errorStateViewModel) {
        this.model = errorStateViewModel;
    }

    @Override
    public final void applyTo(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "constraintLayout");
        LayoutInflater from = LayoutInflater.from(constraintLayout.getContext());
        // This tag differs from the one ErrorStateViewBinder uses, and removeAllViews below clears
        // the layout, so whichever binder runs last leaves the only view.
        View existing = constraintLayout.findViewWithTag("GiftCardEmptyStateView");
        View inflate = existing != null ? existing : from.inflate(R.layout.new_gift_card_empty_state_view, constraintLayout, false);
        if (existing == null) {
            constraintLayout.removeAllViews();
            inflate.setId(View.generateViewId());
            inflate.setTag("GiftCardEmptyStateView");
            // Zero width and height mean match constraints in ConstraintLayout; the four parent
            // connections below fill in the size.
            constraintLayout.addView(inflate, 0, 0);
            ErrorStateViewModel errorStateViewModel = model;
            if (errorStateViewModel != null) {
                Number backgroundColor = errorStateViewModel.backgroundColor;
                if (backgroundColor != null) {
                    int intValue = backgroundColor.intValue();
                    inflate.setBackgroundColor(ColorResources.getColor(constraintLayout.getContext(), intValue));
                }
            }
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // Sides 3, 4, 6 and 7 are top, bottom, start and end, and 0 is the parent id.
            constraintSet.connect(inflate.getId(), 3, 0, 3);
            constraintSet.connect(inflate.getId(), 4, 0, 4);
            constraintSet.connect(inflate.getId(), 6, 0, 6);
            constraintSet.connect(inflate.getId(), 7, 0, 7);
            constraintSet.applyTo(constraintLayout);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "binding");
        ErrorStateViewModel errorStateViewModel = model;
        // Computed once. With a non-null model it is VISIBLE, and every child that is shown reuses
        // it.
        Number visibilityModel = errorStateViewModel == null ? View.GONE : View.VISIBLE;
        int visibility = visibilityModel.intValue();
        if (errorStateViewModel != null) {
            AppCompatTextView textView = (AppCompatTextView) inflate.findViewById(R.id.empty_state_text);
            String title = errorStateViewModel.title;
            if (title != null) {
                ((AppCompatTextView) inflate.findViewById(R.id.empty_state_text)).setText(title);
                visibility = visibilityModel.intValue();
            } else {
                visibility = View.GONE;
            }

            textView.setVisibility(visibility);
            AppCompatTextView textView2 = (AppCompatTextView) inflate.findViewById(R.id.gift_card_rules);
            String description = errorStateViewModel.description;
            if (description != null) {
                ((AppCompatTextView) inflate.findViewById(R.id.gift_card_rules)).setText(description);
                visibility = visibilityModel.intValue();
            } else {
                visibility = View.GONE;
            }

            textView2.setVisibility(visibility);
            // The rules card depends on the description alone, so a null description hides both
            // the rules text and its card.
            boolean cardVisibility = errorStateViewModel.description != null;
            visibility = cardVisibility ? View.VISIBLE : View.GONE;
            ((MaterialCardView) inflate.findViewById(R.id.rulesCardView)).setVisibility(visibility);
            MaterialButton materialButton = (MaterialButton) inflate.findViewById(R.id.gift_card_more_info);
            ActionButtonState actionButton = errorStateViewModel.actionButton;
            if (actionButton != null) {
                ((MaterialButton) inflate.findViewById(R.id.gift_card_more_info)).setText(actionButton.text);
                ((MaterialButton) inflate.findViewById(R.id.gift_card_more_info)).setOnClickListener(v -> errorStateViewModel.actionButtonClick.invoke());
                visibility = visibilityModel.intValue();
            } else {
                visibility = View.GONE;
            }
            materialButton.setVisibility(visibility);
        }
        // Repeats the rule used at the start: GONE for a null model, VISIBLE otherwise.
        inflate.setVisibility(errorStateViewModel == null ? View.GONE : View.VISIBLE);
    }
}
