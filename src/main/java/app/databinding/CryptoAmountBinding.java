/*
 * Declares a binding with one amount EditText and three LiveData variables: a currency, an enabled
 * flag and an amount. The amount's setter takes MutableLiveData rather than read-only LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

public abstract class CryptoAmountBinding extends ViewDataBinding {
  public CryptoAmountBinding(Object _bindingComponent, View _root,
      EditText inputAmount) {
    // 3 observable slots, one for each LiveData variable.
    super(_bindingComponent, _root, 3);
    this.inputAmount = inputAmount;
  }


  public abstract void setCurrency(LiveData<Currency> currency);

  public abstract void setEnabled(LiveData<Boolean> enabled);

  public abstract void setAmount(androidx.lifecycle.MutableLiveData<BigDecimal> amount);

  public LiveData<Currency> currency;
  public LiveData<Boolean> enabled;
  public androidx.lifecycle.MutableLiveData<BigDecimal> amount;

  public final EditText inputAmount;
}
