/*
 * Base binding for a layout with no views or variables, so it observes zero fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {
  public BaseLayoutBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
