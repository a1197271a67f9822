package app.telrenex.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base layout that gets its fields injected through a Hilt view component during construction.
 * Subclasses must be TelreNexTotalAssetsView, because the constructor casts to it.
 */
public abstract class ComponentHostLayout extends ConstraintLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean componentInjected;

    public ComponentHostLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The flag limits injection to one run per instance.
        if (!componentInjected) {
            componentInjected = true;
            ((PnlViewInjector) generatedComponent()).inject((TelreNexTotalAssetsView) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created on first use and reused afterwards.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
