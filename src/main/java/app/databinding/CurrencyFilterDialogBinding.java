/*
 * Binds the currency filter dialog's search field in both directions to a MutableStateFlow of
 * String held in searchValue. setSearchText registers the flow at observable slot 0 and sets bit
 * 0x1. Later emissions reach onFieldChange and set the same bit, and executeBindings then copies
 * the flow's value into searchEditText. inputWatcher carries edits the other way and is attached
 * only on a full rebind (bit 0x2).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class CurrencyFilterDialogBinding extends SearchTextBinding {

  /**
   * Maps layout view ids to binding slots 2 to 8. Slots 0 and 1, the root layout and the search
   * edit text, are not listed here; the constructor takes them straight from bindings[0] and
   * bindings[1].
   */
  public static final SparseIntArray VIEWS_BY_ID;

  // Writes the edited text back into searchValue
  public InverseBindingListener inputWatcher = new InverseBindingListener() {
    @Override
    public final void onChange() {
      // Runs on each text change once executeBindings has attached it. With no flow set the edit
      // is dropped; otherwise a changed value comes back through the slot-0 registration, sets bit
      // 0x1 and schedules a rebind.
      String searchEditTextText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(CurrencyFilterDialogBinding.this.searchEditText);
      kotlinx.coroutines.flow.MutableStateFlow<String> searchValue = CurrencyFilterDialogBinding.this.searchValue;
      if (searchValue != null) {
        searchValue.setValue(searchEditTextText);
      }
    }
  };

  /**
   * Bit 0x1 means the search flow or its value changed, and bit 0x2 means a full rebind. The
   * all-ones start is replaced by 0x2 when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1L;

  public final TextInputEditText searchEditText;

  static {
    VIEWS_BY_ID = new SparseIntArray();
    VIEWS_BY_ID.put(R.id.dialog_title, 2);
    VIEWS_BY_ID.put(R.id.search, 3);
    VIEWS_BY_ID.put(R.id.btn_quick_buy, 4);
    VIEWS_BY_ID.put(R.id.label_currency_name, 5);
    VIEWS_BY_ID.put(R.id.label_currency_balance, 6);
    VIEWS_BY_ID.put(R.id.divider, 7);
    VIEWS_BY_ID.put(R.id.selectCurrencyFilterList, 8);
  }

  public CurrencyFilterDialogBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root, the search edit text and the seven ids in VIEWS_BY_ID.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEWS_BY_ID));
  }

  private CurrencyFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    MaterialButton btnQuickBuy = (MaterialButton) bindings[4];
    TextView dialogTitle = (TextView) bindings[2];
    View divider = (View) bindings[7];
    MaterialTextView labelCurrencyBalance = (MaterialTextView) bindings[6];
    MaterialTextView labelCurrencyName = (MaterialTextView) bindings[5];
    TextInputLayout search = (TextInputLayout) bindings[3];
    RecyclerView selectCurrencyFilterList = (RecyclerView) bindings[8];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.searchEditText = (TextInputEditText) bindings[1];
    this.searchEditText.setTag(null);
    // Lets this binding be found again from its root view.
    root.setTag(R.id.dataBinding, this);
    // Schedules the first pass with flags 0x2, which both sets the text and attaches inputWatcher.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long flags;
    // The flags are taken and cleared under the lock, so a change marked while this pass runs
    // schedules another pass instead of being lost.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    kotlinx.coroutines.flow.MutableStateFlow<String> searchValue = this.searchValue;
    String searchText = null;
    // Worked case: after invalidateAll flags is 0x2, and 0x3 & 0x2 = 0x2, so the text is set.
    // After a flow emission flags is 0x1, so the text is set but the watcher is not attached
    // again. With no flow set, searchText stays null and the field is given null.
    long searchFlags = 0x3L & flags;
    if (searchFlags != 0L && searchValue != null) {
      searchText = searchValue.getValue();
    }
    if (searchFlags != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, searchText);
    }
    // 0x2 is set by invalidateAll()
    if ((flags & 0x2L) != 0L) {
      // The three null arguments leave the before, on and after change callbacks unset, so only
      // the inverse listener is installed.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditText, null, null, null, inputWatcher);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit from invalidateAll, setSearchText or a flow change is left, until
      // executeBindings clears them.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observable slot: the search flow registered in setSearchText.
        return onChangeSearchValue((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSearchValue(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
    // Only field id 0 counts as a value change. Other ids are reported as not handled.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setSearchText(kotlinx.coroutines.flow.MutableStateFlow<String> searchValue) {
    // Registration at slot 0 comes first, so emissions from the new flow mark this binding dirty.
    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, searchValue);
    this.searchValue = searchValue;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so the search flow can only be given through setSearchText.
        return false;
    }
}
