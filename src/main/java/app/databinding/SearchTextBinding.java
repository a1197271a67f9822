package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchTextBinding extends ViewDataBinding {

  public static final int VARIABLE_ID = 0;

  public kotlinx.coroutines.flow.MutableStateFlow<String> searchValue;

  public SearchTextBinding(Object bindingComponent, View root) {
    // One observable slot, which subclasses use for searchValue.
    super(bindingComponent, root, 1);
  }

  public abstract void setSearchText(kotlinx.coroutines.flow.MutableStateFlow<String> searchValue);
}
