/*
 * Data-binding holder for a layout with no bound views or variables; passing 0 registers no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public EmptyLayoutBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
