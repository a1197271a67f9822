/*
 * Content fragment that inflates no layout, ignores the color scheme and keeps the base answer and
 * validation defaults.
 */
package com.talsano.surveys.presentation.base;

import com.talsano.surveys.entities.ThemeColorScheme;

public class EmptyContentFragment extends ContentFragment
{
    public EmptyContentFragment() {
        super();
    }
    
    @Override
    public final void applyColorScheme(final ThemeColorScheme themeColorScheme) {
    }
}
