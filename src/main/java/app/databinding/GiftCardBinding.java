/*
 * Binds a gift-card order form to a GiftCardViewModel in both directions. executeBindings copies
 * the recipientInput, amountInput, formattedDate and formattedTime StateFlow values into four text
 * fields. The two InverseBindingListener fields push edits in amountText and phoneNumberInput back
 * into the view model's MutableStateFlows. Flow callbacks and setViewModel only set bits in
 * dirtyFlags under the object's lock; executeBindings takes and clears them together and touches
 * only the views whose bits are set. The date and time fields are one-way, since nothing writes
 * their text back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.exbito.app.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class GiftCardBinding extends GiftCardOrderBinding  {

  /**
   * Views reached only by id go into slots 5 to 8 of the 9-entry array from mapBindings; slots 0
   * to 4 hold the root and the four text fields cast in the constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.input_phone_number, 5);
    sViewsWithIds.put(R.id.input_email, 6);
    sViewsWithIds.put(R.id.date_selector, 7);
    sViewsWithIds.put(R.id.time_selector, 8);
  }
  public final TextInputEditText amountText;
  public final MaterialAutoCompleteTextView phoneNumberInput;
  public final MaterialAutoCompleteTextView selectDate;
  public final MaterialAutoCompleteTextView selectTime;
  // Writes the edited amount text back into viewModel.amountInput
  public InverseBindingListener editTextListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
          java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(GiftCardBinding.this.amountText);

          GiftCardViewModel viewModel = GiftCardBinding.this.viewModel;
          boolean viewModelJavaLangObjectNull = false;
          kotlinx.coroutines.flow.MutableStateFlow viewModelAmountInput = null;
          boolean viewModelAmountInputJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

              viewModelAmountInput = viewModel.amountInput;

              viewModelAmountInputJavaLangObjectNull = (viewModelAmountInput) != (null);
              if (viewModelAmountInputJavaLangObjectNull) {

                  viewModelAmountInput.setValue(value);
              }
          }
      }
  };
  // Writes the edited recipient text back into viewModel.recipientInput
  public InverseBindingListener autoCompleteListener = new InverseBindingListener() {
      @Override
      public final void onChange() {
          java.lang.String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(GiftCardBinding.this.phoneNumberInput);

          GiftCardViewModel viewModel = GiftCardBinding.this.viewModel;
          boolean viewModelJavaLangObjectNull = false;
          kotlinx.coroutines.flow.MutableStateFlow viewModelRecipientInput = null;
          boolean viewModelRecipientInputJavaLangObjectNull = false;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

              viewModelRecipientInput = viewModel.recipientInput;

              viewModelRecipientInputJavaLangObjectNull = (viewModelRecipientInput) != (null);
              if (viewModelRecipientInputJavaLangObjectNull) {

                  viewModelRecipientInput.setValue(value);
              }
          }
      }
  };
  /**
   * Starts with all bits set, until the constructor's invalidateAll replaces it with 0x20.
   */
  public long dirtyFlags = -1L;

  public GiftCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  // Views are looked up once and handed to the base class from here.
  private GiftCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: by the ids above, slots 7, 6,
    // 5 and 8 are date_selector, input_email, input_phone_number and time_selector.
    super(bindingComponent, root
        , (TextInputLayout) bindings[7]
        , (TextInputLayout) bindings[6]
        , (TextInputLayout) bindings[5]
        , (TextInputLayout) bindings[8]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // amountText is slot 1, phoneNumberInput slot 2, selectDate slot 3 and selectTime slot 4; each
    // one's locating tag is cleared once it is cast.
    this.amountText = (TextInputEditText) bindings[1];
    this.amountText.setTag(null);
    this.phoneNumberInput = (MaterialAutoCompleteTextView) bindings[2];
    this.phoneNumberInput.setTag(null);
    this.selectDate = (MaterialAutoCompleteTextView) bindings[3];
    this.selectDate.setTag(null);
    this.selectTime = (MaterialAutoCompleteTextView) bindings[4];
    this.selectTime.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets only bit 0x20, which lies inside every mask executeBindings tests, so the first pass
    // binds all four texts and attaches both text watchers.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assignment instead of OR is enough here because every mask includes 0x20.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 to 3 match the updateStateFlowRegistration calls: recipientInput, amountInput,
    // formattedDate and formattedTime; other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRecipientInput((kotlinx.coroutines.flow.StateFlow) object, fieldId);
      case 1 :
        return onChangeViewModelAmountInput((kotlinx.coroutines.flow.StateFlow) object, fieldId);
      case 2 :
        return onChangeViewModelFormattedDate((kotlinx.coroutines.flow.StateFlow) object, fieldId);
      case 3 :
        return onChangeViewModelFormattedTime((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelRecipientInput(kotlinx.coroutines.flow.StateFlow ViewModelRecipientInput, int fieldId) {
    // The four handlers set bits 0x1, 0x2, 0x4 and 0x8 in slot order, and each counts only fieldId
    // 0.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAmountInput(kotlinx.coroutines.flow.StateFlow ViewModelAmountInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFormattedDate(kotlinx.coroutines.flow.StateFlow ViewModelFormattedDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFormattedTime(kotlinx.coroutines.flow.StateFlow ViewModelFormattedTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(GiftCardViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x10 is in all four field masks, so a new view model re-registers all four flows and
        // re-reads every value.
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(39);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under one lock keeps any bit raised during this pass for the next
        // pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    GiftCardViewModel viewModel = this.viewModel;
    java.lang.String viewModelRecipientInputValue;
    java.lang.String viewModelFormattedTimeValue;
    java.lang.String viewModelFormattedDateValue;
    java.lang.String viewModelAmountInputValue;
    // 0x3f covers bits 0x1 to 0x20; when none is set, every value stays null and no setter below
    // runs, since each is guarded by a narrower mask.
    if ((dirtyFlags & 0x3fL) != 0) {
        // Each block ORs its own bit with 0x10 (new view model) and 0x20 (full invalidate), giving
        // 0x31, 0x32, 0x34 and 0x38.
        if ((dirtyFlags & 0x31L) != 0) {
            kotlinx.coroutines.flow.MutableStateFlow viewModelRecipientInput;
            if (viewModel != null) {
                viewModelRecipientInput = viewModel.recipientInput;
            } else {
                viewModelRecipientInput = null;
            }
            // Passing the current flow or null moves observation slot 0 to it, so a replaced view
            // model's flow stops raising bit 0x1.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelRecipientInput);
            if (viewModelRecipientInput != null) {
                viewModelRecipientInputValue = (java.lang.String) viewModelRecipientInput.getValue();
            } else {
                viewModelRecipientInputValue = null;
            }
        } else {
            viewModelRecipientInputValue = null;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            kotlinx.coroutines.flow.MutableStateFlow viewModelAmountInput;
            if (viewModel != null) {
                viewModelAmountInput = viewModel.amountInput;
            } else {
                viewModelAmountInput = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelAmountInput);
            if (viewModelAmountInput != null) {
                viewModelAmountInputValue = (java.lang.String) viewModelAmountInput.getValue();
            } else {
                viewModelAmountInputValue = null;
            }
        } else {
            viewModelAmountInputValue = null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // formattedDate and formattedTime are typed as read-only StateFlow, so they are shown
            // but have no inverse listener.
            kotlinx.coroutines.flow.StateFlow viewModelFormattedDate;
            if (viewModel != null) {
                viewModelFormattedDate = viewModel.formattedDate;
            } else {
                viewModelFormattedDate = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelFormattedDate);
            if (viewModelFormattedDate != null) {
                viewModelFormattedDateValue = (java.lang.String) viewModelFormattedDate.getValue();
            } else {
                viewModelFormattedDateValue = null;
            }
        } else {
            viewModelFormattedDateValue = null;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            kotlinx.coroutines.flow.StateFlow viewModelFormattedTime;
            if (viewModel != null) {
                viewModelFormattedTime = viewModel.formattedTime;
            } else {
                viewModelFormattedTime = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelFormattedTime);
            if (viewModelFormattedTime != null) {
                viewModelFormattedTimeValue = (java.lang.String) viewModelFormattedTime.getValue();
            } else {
                viewModelFormattedTimeValue = null;
            }
        } else {
            viewModelFormattedTimeValue = null;
        }
    } else {
        viewModelFormattedDateValue = null;
        viewModelRecipientInputValue = null;
        viewModelFormattedTimeValue = null;
        viewModelAmountInputValue = null;
    }
    // For example, an amountInput change alone (0x2) reruns only this setText; recipient, date and
    // time are left as they are.
    if ((dirtyFlags & 0x32L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelAmountInputValue);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // Runs on bit 0x20 only, so the watchers are installed on the first pass and after
        // invalidateAll, not on flow or view-model changes. The three nulls add no before, on or
        // after callbacks; only the InverseBindingListener is attached.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountText, null, null, null, editTextListener);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, null, null, null, autoCompleteListener);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberInput, viewModelRecipientInputValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectDate, viewModelFormattedDateValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectTime, viewModelFormattedTimeValue);
    }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.recipientInput
        flag 1 (0x2L): viewModel.amountInput
        flag 2 (0x4L): viewModel.formattedDate
        flag 3 (0x8L): viewModel.formattedTime
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setViewModel is the only way to supply the view model.
        return false;
    }
}
