/*
 * Base for PermissionDialogBinding; passes zero observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PermissionDialogBindingBase extends ViewDataBinding {
  public PermissionDialogBindingBase(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
