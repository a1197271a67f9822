/*
 * Binds an amount stepper layout in two directions: three LiveData variables (amount, enabled
 * flag, currency) feed one formatted EditText, and text typed into that input flows back into the
 * amount. Setters and LiveData observers only set bits in dirtyFlags (0x1 amount, 0x2 enabled, 0x4
 * currency, 0x8 full rebind) and request a rebind. executeBindings later takes and clears those
 * bits under the lock and pushes values to the view, with local field ids 0, 1 and 2 tying each
 * registered LiveData to its handler through onFieldChange.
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

import io.nordadex.stadroid.wallet.data.model.Currency;

import app.ui3.BindingAdaptersKt;

import java.math.BigDecimal;

public final class AmountStepperBinding extends CryptoAmountBinding {

    /**
     * Maps the decrease and increase view ids to slots 2 and 3 of the four-slot array that
     * mapBindings fills; slots 0 and 1 hold the root FrameLayout and the EditText.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    // Writes the amount typed into the input back to the amount variable.
    public InverseBindingListener inputAmountAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // getDecimalValue reads the current input text as a number; writing it to the amount
            // LiveData fires the observer registered under local id 0, which sets bit 0x1 and
            // schedules a pass through setAmountText.
            BigDecimal callbackArg_0 = BindingAdaptersKt.getDecimalValue(AmountStepperBinding.this.inputAmount);
            androidx.lifecycle.MutableLiveData<BigDecimal> amount = AmountStepperBinding.this.amount;
            if (amount != null) {
                amount.setValue(callbackArg_0);
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x8
     * before any binding runs.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(R.id.decrease, 2);
        idToIndex.put(R.id.increase, 3);
    }

    public AmountStepperBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idToIndex));
    }
    private AmountStepperBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
            , (EditText) bindings[1]
            );
        this.inputAmount.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets it be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // The full-rebind bit makes the first executeBindings attach the text listener and write
        // the initial text.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void setCurrency(LiveData<Currency> currency) {
        // Registers an observer on the new LiveData under local id 2, so its later changes reach
        // onChangeCurrency; the enabled and amount setters below do the same with ids 1 and 0.
        updateLiveDataRegistration(2, currency);
        this.currency = currency;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setEnabled(LiveData<Boolean> enabled) {
        updateLiveDataRegistration(1, enabled);
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void setAmount(androidx.lifecycle.MutableLiveData<BigDecimal> amount) {
        updateLiveDataRegistration(0, amount);
        this.amount = amount;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the framework schedule a rebind; an unknown local id returns false
        // and nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeAmount((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeEnabled((LiveData) object, fieldId);
            case 2 :
                return onChangeCurrency((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAmount(androidx.lifecycle.MutableLiveData amount, int fieldId) {
        // Only fieldId 0, the id a LiveData change reports, sets the amount bit; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(LiveData enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrency(LiveData currency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives while views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<BigDecimal> amount = this.amount;
        BigDecimal amountGetValue = null;
        boolean enabledGetValue = false;
        Currency currencyGetValue = null;
        LiveData<Boolean> enabled = this.enabled;
        LiveData<Currency> currency = this.currency;

        // Any of the four bits rereads all three values, since setAmountText needs amount,
        // currency and enabled together; for example setEnabled sets 0x2, which passes this test
        // but not the 0x8 test below.
        if ((dirtyFlags & 0xfL) != 0) {
            if (amount != null) {
                amountGetValue = amount.getValue();
            }

            Boolean enabledValue = null;
            if (enabled != null) {
                enabledValue = enabled.getValue();
            }

            if (currency != null) {
                currencyGetValue = currency.getValue();
            }
            // A missing LiveData or a null value unboxes to false.
            enabledGetValue = ViewDataBinding.safeUnbox(enabledValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full rebind (0x8), so the text listener is attached once per
            // invalidateAll rather than on every value change.
            BindingAdaptersKt.bindTextChanged(this.inputAmount, inputAmountAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdaptersKt.setAmountText(this.inputAmount, amountGetValue, currencyGetValue, enabledGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged; any other id returns
        // false so the caller learns the variable does not belong to this layout.
        if (7 == variableId) { setCurrency((LiveData<Currency>) variable); return true; }
        if (28 == variableId) { setEnabled((LiveData<Boolean>) variable); return true; }
        if (37 == variableId) { setAmount((androidx.lifecycle.MutableLiveData<BigDecimal>) variable); return true; }
        return false;
    }
}
