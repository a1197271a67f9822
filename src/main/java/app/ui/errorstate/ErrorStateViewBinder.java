/*
 * Renders an ErrorStateViewModel into a ConstraintLayout as a single child view tagged
 * "ErrorStateView". The first call clears the layout, inflates the component, applies the model's
 * background color and icon tint, and pins the view to all four parent edges. Later calls find the
 * tagged view and reuse it. Every call then shows or hides the icon, title, description and action
 * button according to which model fields are set, and hides the whole view when the model is null.
 */
package app.ui.errorstate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;


import kotlin.jvm.internal.Intrinsics;

import layout.ConstraintLayoutListener;

import colors.ColorResources;


public final class ErrorStateViewBinder implements ConstraintLayoutListener {

    /**
     * A caller may replace this model and call applyTo again to re-render the same inflated view.
     */
    public ErrorStateViewModel model;

    public ErrorStateViewBinder(ErrorStateViewModel errorStateViewModel) {
        this.model = errorStateViewModel;
    }

    @Override
    public final void applyTo(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "constraintLayout");

        LayoutInflater from = LayoutInflater.from(constraintLayout.getContext());
        // The tag is how a later call finds its own view. GiftCardEmptyStateViewBinder uses a
        // different tag, so running the other binder on the same layout replaces this view.
        View existing = constraintLayout.findViewWithTag("ErrorStateView");
        View inflate = existing != null ? existing : from.inflate(R.layout.component_error_state_view, constraintLayout, false);
        if (existing == null) {
            // Removes every child, not just an earlier error view, so the error view is the only
            // child afterwards.
            constraintLayout.removeAllViews();
            inflate.setId(View.generateViewId());
            inflate.setTag("ErrorStateView");
            // Zero width and height mean match constraints in ConstraintLayout; the connections
            // below stretch the view to the parent.
            constraintLayout.addView(inflate, 0, 0);
            // Background color and icon tint are applied only on this first-inflation path, so a
            // reused view keeps the colors it received then.
            ErrorStateViewModel errorStateViewModel = this.model;
            if (errorStateViewModel != null) {
                Number number = errorStateViewModel.backgroundColor;
                if (number != null) {
                    int intValue = number.intValue();
                    inflate.setBackgroundColor(ColorResources.getColor(constraintLayout.getContext(), intValue));
                }
            }
            errorStateViewModel = this.model;
            if (errorStateViewModel != null) {
                Number number = errorStateViewModel.iconTint;
                if (number != null) {
                    int intValue = number.intValue();
                    AppCompatImageView imageView = (AppCompatImageView) inflate.findViewById(R.id.iconImageView);
                    imageView.setColorFilter(ColorResources.getColor(constraintLayout.getContext(), intValue));
                }
            }
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // ConstraintSet sides 3, 4, 6 and 7 are top, bottom, start and end, and 0 is the
            // parent id, so each side of the view is tied to the same side of the parent.
            constraintSet.connect(inflate.getId(), 3, 0, 3);
            constraintSet.connect(inflate.getId(), 4, 0, 4);
            constraintSet.connect(inflate.getId(), 6, 0, 6);
            constraintSet.connect(inflate.getId(), 7, 0, 7);
            constraintSet.applyTo(constraintLayout);
        }

        Intrinsics.checkNotNullExpressionValue(inflate, "binding");
        // With a null model only the outer view is hidden; its children keep whatever state an
        // earlier call gave them.
        ErrorStateViewModel viewModel = this.model;
        int visibility;
        if (viewModel == null) {
            visibility = View.GONE;
        } else {
            ((AppCompatImageView) inflate.findViewById(R.id.iconImageView)).getLayoutParams().width = viewModel.iconSize;
            ((AppCompatImageView) inflate.findViewById(R.id.iconImageView)).getLayoutParams().height = viewModel.iconSize;
            AppCompatImageView imageView2 = (AppCompatImageView) inflate.findViewById(R.id.iconImageView);
            Number number = viewModel.icon;
            Number number1 = View.VISIBLE;
            Number number2 = View.GONE;

            if (number != null) {
                // visibility briefly holds the icon resource id here, and is then overwritten with
                // VISIBLE.
                visibility = number.intValue();
                ((AppCompatImageView) inflate.findViewById(R.id.iconImageView)).setImageResource(visibility);
                visibility = number1.intValue();
            } else {
                visibility = number2.intValue();
            }
            // Each child follows one rule: a non-null model field sets the content and shows the
            // view, and null hides it with GONE.
            imageView2.setVisibility(visibility);
            AppCompatTextView textView = (AppCompatTextView) inflate.findViewById(R.id.titleTextView);
            String title = viewModel.title;
            if (title != null) {
                ((AppCompatTextView) inflate.findViewById(R.id.titleTextView)).setText(title);
                visibility = number1.intValue();
            } else {
                visibility = number2.intValue();
            }
            textView.setVisibility(visibility);
            AppCompatTextView textView2 = (AppCompatTextView) inflate.findViewById(R.id.descriptionTextView);
            String description = viewModel.description;
            if (description != null) {
                ((AppCompatTextView) inflate.findViewById(R.id.descriptionTextView)).setText(description);
                visibility = number1.intValue();
            } else {
                visibility = number2.intValue();
            }
            textView2.setVisibility(visibility);

            MaterialButton materialButton = (MaterialButton) inflate.findViewById(R.id.actionButton);

            ActionButtonState actionButtonState = viewModel.actionButton;
            if (actionButtonState != null) {
                ((MaterialButton) inflate.findViewById(R.id.actionButton)).setText(actionButtonState.text);
                Number number3 = actionButtonState.icon;
                // Without an icon, the button keeps whatever icon and gravity an earlier call gave
                // it.
                if (number3 != null) {
                    int intValue4 = number3.intValue();
                    MaterialButton materialButton2 = (MaterialButton) inflate.findViewById(R.id.actionButton);
                    Context context = inflate.getContext();
                    materialButton2.setIcon(ColorResources.IconResources.getDrawable(context, intValue4));
                    // Icon gravity 3 places the icon at the end, 1 at the start.
                    ((MaterialButton) inflate.findViewById(R.id.actionButton)).setIconGravity(actionButtonState.iconIsRight ? 3 : 1);
                }

                ((MaterialButton) inflate.findViewById(R.id.actionButton)).setOnClickListener(v -> viewModel.actionButtonClick.invoke());
                // The click listener calls actionButtonClick of the model captured in this call.
                visibility = number1.intValue();
            } else {
                visibility = number2.intValue();
            }

            materialButton.setVisibility(visibility);
            // 0 is View.VISIBLE, used for the outer view whenever the model is non-null.
            visibility = 0;
        }

        inflate.setVisibility(visibility);
    }
}
