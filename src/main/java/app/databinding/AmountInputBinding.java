/*
 * Binds an amount EditText two ways to a MutableLiveData of BigDecimal. Setters store each
 * variable, register the LiveData ones for observation, set a dirty bit and request a rebind.
 * executeBindings later takes and clears those bits, formats the current value into the field and,
 * on a full invalidation, attaches amountListener so typing flows back into amountData.
 * mDirtyFlags is the state shared by these paths and is only touched under the instance lock. The
 * constructor's invalidateAll must run before the first pass, because the listener is attached
 * only when bit 0x8 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.exbito.app.R;

import app.ui3.BindingAdaptersKt;
import app.ui3.TradeUtilsKt;

import java.math.BigDecimal;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class AmountInputBinding extends AmountInputBindingBase {
  /**
   * Maps the decrease and increase ids to slots 2 and 3 of the array mapBindings fills; slot 0 is
   * the tagged root and slot 1 the tagged EditText.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.decrease, 2);
    sViewsWithIds.put(R.id.increase, 3);
  }

  // writes the edited decimal back into amountData
  public InverseBindingListener amountListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      BigDecimal result = BindingAdaptersKt.getDecimalValue(AmountInputBinding.this.amountEdit);
      androidx.lifecycle.MutableLiveData<BigDecimal> amountDataValue = AmountInputBinding.this.amountData;
      if (amountDataValue != null) {
        // Setting the value fires onChangeAmountData, which schedules a rebind; executeBindings
        // then keeps the typed text when it already holds the same number, so the edit does not
        // rewrite itself. With no amountData set, the typed value is dropped.
        amountDataValue.setValue(result);
      }
    }
  };

  // flag 0 (0x1L): amountData, flag 1 (0x2L): enabledData, flag 2 (0x4L): amount, flag 3 (0x8L): invalidate all
  public long mDirtyFlags = -1L;

  public AmountInputBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills 4 slots: the tagged root and EditText plus the two ids from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AmountInputBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (EditText) bindings[1]);
    // Clears the tags mapBindings matched on; the root is then tagged with this binding so it can
    // be looked up from the view.
    this.amountEdit.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so all earlier bits collapse to 0x8, which executeBindings
        // still treats as a value change because its mask 0xf includes it.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // The ids match those passed to notifyPropertyChanged in the setters; any other id returns
      // false and changes nothing.
      if (28 == variableId) {
        setEnabledData((LiveData<Boolean>) variable);
      }
      else if (30 == variableId) {
        setAmount((BigDecimal) variable);
      }
      else if (37 == variableId) {
        setAmountData((androidx.lifecycle.MutableLiveData<BigDecimal>) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the amountData registration and 1 the enabledData one, matching the indexes
    // given to updateLiveDataRegistration and the 2 slots the base constructor reserves.
    switch (localFieldId) {
      case 0 :
        return onChangeAmountData((androidx.lifecycle.MutableLiveData<BigDecimal>) object, fieldId);
      case 1 :
        return onChangeEnabledData((LiveData<Boolean>) object, fieldId);
      default:
        return false;
    }
  }
  private boolean onChangeAmountData(androidx.lifecycle.MutableLiveData<BigDecimal> amountData, int fieldId) {
    // Only fieldId 0 counts as a change; returning true makes the base class request a rebind.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeEnabledData(LiveData<Boolean> enabledData, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void setEnabledData(LiveData<Boolean> EnabledData) {
    // Moves the observer from the previous LiveData to the new one under local field 1, so later
    // value changes reach onChangeEnabledData.
    updateLiveDataRegistration(1, EnabledData);

    this.enabledData = EnabledData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public final void setAmount(BigDecimal Amount) {
    // amount is a plain value and is not observed; a new amount is seen only when setAmount is
    // called again.
    this.amount = Amount;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public final void setAmountData(androidx.lifecycle.MutableLiveData<BigDecimal> AmountData) {
    updateLiveDataRegistration(0, AmountData);

    this.amountData = AmountData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and zeroing the flags together means a setter running during this pass sets fresh
      // bits and triggers another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<BigDecimal> amountData = this.amountData;
    LiveData<Boolean> enabledData = this.enabledData;
    BigDecimal amount = this.amount;
    boolean androidxDatabindingViewDataBindingSafeUnboxEnabledDataGetValue = false;
    // Any of the four bits re-reads both LiveData values; a null enabledData, or a null value in
    // it, unboxes to false.
    long valueFlags = dirtyFlags & 0xfL;
    BigDecimal amountDataGetValue;

    if (valueFlags != 0) {
        if (amountData != null) {
            amountDataGetValue = amountData.getValue();
        } else {
            amountDataGetValue = null;
        }
        androidxDatabindingViewDataBindingSafeUnboxEnabledDataGetValue = ViewDataBinding.safeUnbox(enabledData != null ? enabledData.getValue() : null);
    } else {
        amountDataGetValue = null;
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Attached only on a full invalidation, so the listener is not re-added on each value
        // change.
        BindingAdaptersKt.bindTextChanged(this.amountEdit, amountListener);
    }
    if (valueFlags != 0) {
        EditText amountEdit = this.amountEdit;
        if (amountDataGetValue != null) {
            String formattedValue;
            // With enabledData true the value goes through formatToStep with amount as its second
            // argument; otherwise toPlainString avoids exponent form, e.g. 1E+3 becomes "1000".
            if (androidxDatabindingViewDataBindingSafeUnboxEnabledDataGetValue) {
                formattedValue = TradeUtilsKt.formatToStep(amountDataGetValue, amount);
            } else {
                formattedValue = amountDataGetValue.toPlainString();
            }
            // the text is only replaced when it holds a different number
            BigDecimal currentValue = StringsKt.toBigDecimalOrNull(amountEdit.getText().toString().replace(",", ""));
            // Commas are stripped first, so "1,000" in the field equals 1000 and is left alone;
            // numbers are compared by value, so "1.0" against "1" also leaves the text alone.
            BigDecimal formattedNumber = StringsKt.toBigDecimalOrNull(formattedValue.replace(",", ""));
            // If either side fails to parse, null against null keeps the text, while an empty
            // field (null) against "5" replaces it.
            if (currentValue == null || formattedNumber == null
                ? !Objects.equals(currentValue, formattedNumber)
                : currentValue.compareTo(formattedNumber) != 0) {
                amountEdit.setText(formattedValue);
            }
        } else {
            // A null value empties the existing text in place instead of setting new text.
            amountEdit.getText().clear();
        }
    }
  }
}
