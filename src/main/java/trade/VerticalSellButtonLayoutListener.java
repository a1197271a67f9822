/*
 * One-shot global layout listener that gives the sell toggle button a filled background with
 * rounded corners, tinted by the sell button colour selector, and then unregisters itself. While
 * the fragment is detached it returns without unregistering, so it tries again on the next layout
 * pass.
 */
package trade;

import android.graphics.Paint;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.exbito.app.R;

import colors.ColorResources;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

public final class VerticalSellButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VerticalTradeFragment fragment;
    public final AppCompatToggleButton button;

    public VerticalSellButtonLayoutListener(VerticalTradeFragment fragment, AppCompatToggleButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onGlobalLayout() {
        // requireContext below would throw for a detached fragment, so the restyling waits until
        // the fragment is added.
        if (!this.fragment.isAdded()) {
            return;
        }
        com.google.android.material.shape.ShapeAppearanceModel shapeAppearanceModel;
        AppCompatToggleButton param = this.button;
        com.google.android.material.shape.MaterialShapeDrawable materialShapeDrawable = new com.google.android.material.shape.MaterialShapeDrawable();
        VerticalTradeFragment it = this.fragment;
        com.google.android.material.shape.ShapeAppearanceModel.Builder builder = new com.google.android.material.shape.ShapeAppearanceModel.Builder();
        // Corner size 8 is in pixels and applies to all four corners; it is not converted from dp.
        builder.setAllCornerSizes(8.0f);
        shapeAppearanceModel = builder.build();
        materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        materialShapeDrawable.setTintList(ColorResources.getColorStateList(it.requireContext(), R.color.market_sell_button_background_selector));
        materialShapeDrawable.setPaintStyle(Paint.Style.FILL);
        param.setBackground(materialShapeDrawable);
        // Removing itself inside the callback keeps later layout passes from rebuilding the
        // background.
        this.button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
