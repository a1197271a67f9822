/*
 * Base for NetworkSelectBinding with zero observed fields; DEFAULT is a constant set to 0 in the
 * static block.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NetworkSelectBindingBase extends ViewDataBinding {
  public static final int DEFAULT;

  static {
    DEFAULT = 0;
  }

  public NetworkSelectBindingBase(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
