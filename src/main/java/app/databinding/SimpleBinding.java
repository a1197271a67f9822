package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding with no observable slots, as the 0 passed up shows.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    public SimpleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
