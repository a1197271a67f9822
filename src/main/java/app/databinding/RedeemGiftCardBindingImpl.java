/*
 * Links a gift card redeem form to a RedeemGiftCardViewModel in two directions: the card number
 * StateFlow fills the code input, and text typed there is written back to that flow. A form-valid
 * flow from the view model enables or disables the redeem button. Bits 0x1 (form valid) and 0x2
 * (card number) come from flow observers, 0x4 from setViewModel and 0x8 from invalidateAll, and
 * executeBindings tests them in masks 0xd for the button and 0xe for the input.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class RedeemGiftCardBindingImpl extends RedeemGiftCardBinding {

    public static final SparseIntArray idToIndex = new SparseIntArray();

    // Writes text typed into the code input back to the view model.
    public InverseBindingListener codeInputAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Runs on text changes once the watcher is attached in executeBindings; setting the
            // flow then fires its observer, bit 0x2 and a pass that sets the same text back, which
            // TextViewBindingAdapter.setText skips when the content has not changed.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(RedeemGiftCardBindingImpl.this.codeInput);
            RedeemGiftCardViewModel viewModel = RedeemGiftCardBindingImpl.this.viewModel;
            if (viewModel != null) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelCardNumberState = viewModel.cardNumberState;
                if (viewModelCardNumberState != null) {
                    viewModelCardNumberState.setValue(callbackArg_0);
                }
            }
        }
    };
    public long dirtyFlags = -1L;
    /**
     * Assigned from slot 1 in the private constructor; the same input receives the bound text and
     * carries the text watcher.
     */
    public final TextInputEditText codeInput;

    static {
        // Slots 3 to 5 take the unbound views; slots 0 to 2 hold the root, the code input and the
        // redeem button.
        idToIndex.put(R.id.redeem_otp_input, 3);
        idToIndex.put(R.id.title, 4);
        idToIndex.put(R.id.input_gift_card_number, 5);
    }

    public RedeemGiftCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idToIndex));
    }
    private RedeemGiftCardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[2]
            , (TextInputLayout) bindings[5]
            , (View) bindings[3]
            );
        this.buttonRedeem.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.codeInput = (TextInputEditText) bindings[1];
        this.codeInput.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // 0x8 is in both masks and is the only bit that attaches the watcher, so the first
            // pass sets the button state, the text and the watcher.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(RedeemGiftCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRedeemEnabled((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 1 :
                return onChangeViewModelCardNumberState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRedeemEnabled(kotlinx.coroutines.flow.StateFlow viewModelRedeemEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardNumberState(kotlinx.coroutines.flow.StateFlow viewModelCardNumberState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelRedeemEnabledValue = false;
        RedeemGiftCardViewModel viewModel = this.viewModel;
        String viewModelCardNumberStateValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8: a form-valid emission, a new view model or a full rebind; a
            // card number emission (0x2) alone does not recompute the button.
            if ((dirtyFlags & 0xdL) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelRedeemEnabled = null;
                if (viewModel != null) {
                    // isFormValid is called on each matching pass and its flow is registered under
                    // local id 0, the id onFieldChange routes to onChangeViewModelRedeemEnabled.
                    viewModelRedeemEnabled = viewModel.isFormValid();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelRedeemEnabled);
                // A missing view model or a null value unboxes to false, leaving the button
                // disabled.
                viewModelRedeemEnabledValue = ViewDataBinding.safeUnbox(viewModelRedeemEnabled != null ? (Boolean) viewModelRedeemEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelCardNumberState = null;
                if (viewModel != null) {
                    viewModelCardNumberState = viewModel.cardNumberState;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelCardNumberState);
                if (viewModelCardNumberState != null) {
                    viewModelCardNumberStateValue = (String) viewModelCardNumberState.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.buttonRedeem.setEnabled(viewModelRedeemEnabledValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, viewModelCardNumberStateValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the full-rebind bit attaches the watcher, so it is installed once per
            // invalidateAll rather than after each emission.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputAndroidTextAttrChanged);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (39 == variableId) { setViewModel((RedeemGiftCardViewModel) variable); return true; }
        return false;
    }
}
