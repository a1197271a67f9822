/*
 * Base for themed checkbox drawables. It loads a checked icon chosen by the subclass and tints it
 * with the accent colour. It also loads a shared empty icon and tints it with the primary
 * background colour. The two icons are registered as the checked and default states.
 */
package app.survey.theme;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.exbito.app.R;
import com.talsano.surveys.entities.ThemeColorScheme;

import colors.ColorResources;

public abstract class CheckboxDrawable extends StateListDrawable {
    public CheckboxDrawable(Context context, ThemeColorScheme themeColorScheme, int checkedIconId) {
        // makes sure ColorResources is initialised before drawables are loaded through it
        Object lock = ColorResources.lock;
        int checkedIconColor = themeColorScheme.accent;
        Drawable checkedIcon = ColorResources.DrawableLoader.getDrawable(context, checkedIconId);
        // SRC_ATOP keeps the icon's shape and alpha and replaces its colours with the theme
        // colour.
        checkedIcon.setColorFilter(checkedIconColor, PorterDuff.Mode.SRC_ATOP);

        int uncheckedIconColor = themeColorScheme.backgroundPrimary;
        Drawable uncheckedIcon = ColorResources.DrawableLoader.getDrawable(context, R.drawable.ic_checkbox_empty);
        uncheckedIcon.setColorFilter(uncheckedIconColor, PorterDuff.Mode.SRC_ATOP);

        // The checked state is added first because the first matching state wins, and the empty
        // set that follows matches every state.
        addState(new int[]{android.R.attr.state_checked}, checkedIcon);
        addState(new int[]{}, uncheckedIcon);
    }
}
