/*
 * Checkbox drawable whose checked state shows the checkmark icon, tinted with the accent colour by
 * CheckboxDrawable.
 */
package app.survey.theme;

import android.content.Context;

import com.exbito.app.R;
import com.talsano.surveys.entities.ThemeColorScheme;

public final class CheckmarkCheckboxDrawable extends CheckboxDrawable {

    public CheckmarkCheckboxDrawable(Context context, ThemeColorScheme themeColorScheme) {
        super(context, themeColorScheme, R.drawable.ic_checkbox_checkmark);
    }

}
