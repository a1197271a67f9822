package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts exposing one image view; a subclass supplies the view and implements
 * bindVariables.
 */
public abstract class IconBinding extends ViewDataBinding{

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final AppCompatImageView icon;

    public IconBinding(Object _bindingComponent, View _root,
        AppCompatImageView icon) {
      super(_bindingComponent, _root, 0);
        this.icon = icon;
    }

    public abstract void bindVariables();

}
