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
        // Pushes the left, top and right strokes outside the bounds by the stroke width, flush at the bottom,
        // so only the bottom stroke is drawn as an underline.
        layers.setLayerInset(0, -width, -width, -width, 0);
        return layers;
    }
}
