/*
 * Builds a themed button background. It is a rounded rectangle filled with the accent colour, with
 * a ripple in the secondary background colour when pressed. The constructor hands RippleDrawable
 * the ripple colour list, the tinted content shape and a black mask shape. Both shapes come from
 * createButtonShape, so they share the same corner radius. Only the mask's outline limits the
 * ripple, so its black fill just marks the rounded area.
 */
package app.survey.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

import com.exbito.app.R;
import com.talsano.surveys.entities.ThemeColorScheme;

public final class ButtonRippleDrawable extends RippleDrawable {

    public ButtonRippleDrawable(Context context, ThemeColorScheme themeColorScheme) {
        super(
                new ColorStateList(
                        new int[][]{
                                new int[]{}
                        },
                        new int[]{
                                themeColorScheme.backgroundSecondary
                        }
                ),
                createTintedButtonShape(context, themeColorScheme.accent),
                createTintedButtonShape(context, Color.BLACK)
        );
    }

    private static GradientDrawable createTintedButtonShape(Context context, int color) {
        GradientDrawable buttonShape = createButtonShape(context);
        buttonShape.setColor(color);
        return buttonShape;
    }

    public static GradientDrawable createButtonShape(Context context) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(context.getResources().getDimension(R.dimen.talsano_button_radius));
        return shape;
    }

}
