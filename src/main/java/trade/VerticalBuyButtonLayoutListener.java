package trade;

import android.graphics.Paint;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.exbito.app.R;

import compat.ColorResources;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

/**
 * One-shot layout listener. It builds the toggle's background once, then unregisters itself.
 */
public final class VerticalBuyButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VerticalTradeFragment fragment;
    public final AppCompatToggleButton button;

    public VerticalBuyButtonLayoutListener(VerticalTradeFragment fragment, AppCompatToggleButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onGlobalLayout() {
        // A detached fragment returns before unregistering, so the listener runs again on the next
        // layout pass.
        if (!this.fragment.isAdded()) {
            return;
        }
        gg.i_2 shapeAppearanceModel;
        AppCompatToggleButton param = this.button;
        gg.f_2 materialShapeDrawable = new gg.f_2();
        VerticalTradeFragment it = this.fragment;
        gg.i_2.a_2 builder = new gg.i_2.a_2();
        builder.d(8.0f);
        shapeAppearanceModel = new gg.i_2(builder);
        materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        // The tint is a colour state list, so the fill can follow the toggle's state.
        materialShapeDrawable.setTintList(ColorResources.getColorStateList(it.requireContext(), R.color.market_buy_button_background_selector));
        materialShapeDrawable.r(Paint.Style.FILL);
        param.setBackground(materialShapeDrawable);
        // The listener is removed after the first styled pass. Otherwise the background would be
        // rebuilt on every layout.
        this.button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
