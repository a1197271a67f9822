/*
 * Checkbox drawable whose checked state shows the circle icon. CheckboxDrawable handles the
 * theming.
 */
package app.survey.theme;

import android.content.Context;

import com.exbito.app.R;
import com.talsano.surveys.entities.ThemeColorScheme;

public final class CircleCheckboxDrawable extends CheckboxDrawable {

    public CircleCheckboxDrawable(Context context, ThemeColorScheme themeColorScheme) {
        super(context, themeColorScheme, R.drawable.ic_checkbox_circle);
    }

}
