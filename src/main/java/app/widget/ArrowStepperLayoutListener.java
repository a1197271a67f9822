/*
 * Paints one step of an arrow stepper after its view has been laid out, because the shape depends
 * on the measured height. Each global layout pass builds a new filled Material shape. The shape is
 * tinted from the step background color selector and set as the view's background.
 */
package app.widget;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewTreeObserver;

import com.exbito.app.R;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MarkerEdgeTreatment;

import io.nordadex.stadroid.ui.widget.ArrowStepperView;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class ArrowStepperLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final ArrowStepperView arrowStepperView;
    public final boolean isFirstStep;

    public ArrowStepperLayoutListener(View view, ArrowStepperView arrowStepperView, boolean isFirstStep) {
        this.view = view;
        this.arrowStepperView = arrowStepperView;
        this.isFirstStep = isFirstStep;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.view;
        ArrowStepperView arrowStepperView = this.arrowStepperView;
        boolean isFirstStep = this.isFirstStep;
        int initialStep = ArrowStepperView.INITIAL_STEP;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(arrowStepperView, "this$0");
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
        // The height is halved with integer division before it is widened to a float, so a
        // 49-pixel view gives 24. That value is used both as the corner cut size and as the marker
        // size.
        float height = view.getHeight() / 2;
        if (!isFirstStep) {
            // The first step keeps a straight left edge; every later step gets a marker edge sized
            // to the half height.
            builder.setLeftEdge(new MarkerEdgeTreatment(height));
        }
        // Corner family 1 is the cut family. Cutting both right corners by half the height makes
        // the two cuts meet at a point on the right side.
        builder.setTopRightCorner(1, height);
        builder.setBottomRightCorner(1, height);
        materialShapeDrawable.setShapeAppearanceModel(builder.build());
        // This sets a state list rather than a single color, so the fill can follow the view's
        // state.
        materialShapeDrawable.setTintList(ContextCompat.getColorStateList(arrowStepperView.getContext(), R.color.arrow_step_background_selector));
        materialShapeDrawable.setPaintStyle(Paint.Style.FILL);
        view.setBackground(materialShapeDrawable);
    }
}
