/*
 * Declares the EditText and the three bound variables that AmountInputBinding fills and reads; the
 * 2 passed to ViewDataBinding is the number of LiveData slots the subclass registers, amountData
 * at 0 and enabledData at 1.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.math.BigDecimal;

public abstract class AmountInputBindingBase extends ViewDataBinding {
  public final EditText amountEdit;

  public androidx.lifecycle.MutableLiveData<BigDecimal> amountData;

  public LiveData<Boolean> enabledData;

  public BigDecimal amount;

  public AmountInputBindingBase(Object _bindingComponent, View _root, EditText amountEdit) {
    super(_bindingComponent, _root, 2);
    this.amountEdit = amountEdit;
  }

  public abstract void setEnabledData(LiveData<Boolean> enabledData);

  public abstract void setAmount(BigDecimal amount);

  public abstract void setAmountData(androidx.lifecycle.MutableLiveData<BigDecimal> amountData);
}
