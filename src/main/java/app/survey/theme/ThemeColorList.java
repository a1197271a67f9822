/*
 * Colour list that gives the accent colour when checked or selected and the secondary text colour
 * otherwise.
 */
package app.survey.theme;

import android.content.res.ColorStateList;

import com.talsano.surveys.entities.ThemeColorScheme;

public final class ThemeColorList extends ColorStateList {
    public ThemeColorList(ThemeColorScheme scheme) {
        super(new int[][]{
                {android.R.attr.state_checked},
                {android.R.attr.state_selected},
                {}
        }, colorsOf(scheme));
    }

    protected static int[] colorsOf(ThemeColorScheme scheme) {
        // This order must match the state sets: checked, then selected, then the catch-all
        // default.
        return new int[]{scheme.accent, scheme.accent, scheme.textSecondary};
    }
}
