package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding with no observable slots, as the 0 passed up shows. It exposes no views and
 * watches no fields.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    public static final int LAYOUT_INDEX = 0;

    public SimpleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public void refreshBindings() {
    }
}
