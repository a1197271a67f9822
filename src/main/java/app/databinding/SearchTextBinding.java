/*
 * Base binding holding a MutableStateFlow of String as its search value, with one observable slot
 * that CurrencyFilterDialogBinding uses for that flow in setSearchText. inflate builds
 * fragment_select_currency_bottom_sheet with no parent and without attaching it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchTextBinding extends ViewDataBinding {

  public static final int VARIABLE_ID = 0;

  public kotlinx.coroutines.flow.MutableStateFlow<String> searchValue;

  public SearchTextBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 1);
  }

  public abstract void setSearchText(kotlinx.coroutines.flow.MutableStateFlow<String> searchValue);

  public static SearchTextBinding inflate(android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_select_currency_bottom_sheet, null, false);
  }
}
