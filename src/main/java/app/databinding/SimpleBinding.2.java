package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding that exposes no views and watches no fields. Subclasses define refreshBindings.
 */
public abstract class SimpleBinding extends ViewDataBinding {
  public static final int LAYOUT_INDEX = 0;
  public SimpleBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
  public abstract void refreshBindings();
}
