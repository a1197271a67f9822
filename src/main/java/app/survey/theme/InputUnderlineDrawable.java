package app.survey.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import com.exbito.app.R;
import com.talsano.surveys.entities.ThemeColorScheme;

/**
 * Focused is listed first so it wins over the empty catch-all set.
 */
public final class InputUnderlineDrawable extends StateListDrawable {
    public InputUnderlineDrawable(Context context, ThemeColorScheme themeColorScheme) {
        addState(new int[]{android.R.attr.state_focused}, createUnderline(context, themeColorScheme.accent));
        addState(new int[]{}, createUnderline(context, themeColorScheme.textSecondary));
    }

    public final Drawable createUnderline(Context context, int color) {
        GradientDrawable underline = new GradientDrawable();

        // Stroke width in whole pixels, the unit setStroke takes.
        int width = context.getResources().getDimensionPixelSize(R.dimen.talsano_input_underline_width);
        underline.setShape(GradientDrawable.RECTANGLE);
        underline.setStroke(width, color);

        LayerDrawable layers = new LayerDrawable(new Drawable[] { underline });
        int counterSpaceLeft = context.getResources().getDimensionPixelSize(R.dimen.talsano_input_counter_width);
        // Insets the outline by the counter width on left, top and right, flush at the bottom;
        // e.g. 8 px on a 200x48 view leaves a 184x40 outline.
        layers.setLayerInset(0, counterSpaceLeft, counterSpaceLeft, counterSpaceLeft, 0);
        return layers;
    }
}
