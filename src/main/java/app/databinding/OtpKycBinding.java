/*
 * Binds an OTP entry field two ways to the phoneNumber StateFlow of a LegalKycViewModel. Flow
 * values are written into the field, and OtpInputListener copies edits back into the flow. The
 * setter and the flow observer set dirty bits and request a rebind. executeBindings takes and
 * clears those bits, updates the field, and attaches the watcher only on a full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel;
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import androidx.databinding.ViewDataBindingKtx;

public final class OtpKycBinding extends LegalKycBinding3 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public OtpInputListener inputListener;
    /**
     * The bits are 1 for a phoneNumber emission, 2 for a view model being set and 4 for a full
     * invalidation. The field is accessed under the instance lock.
     */
    public long dirtyFlags;


    @NonNull
    public final OtpTextInputEditText otpInput;

    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.bank_account, 3);
        sViewsWithIds.put(R.id.card_info_warning, 4);
        sViewsWithIds.put(R.id.next_step, 5);
    }

    @SuppressWarnings("unchecked")
    public OtpKycBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, sViewsWithIds));
    }

    private OtpKycBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The superclass receives the views in slots 3 and 5, while the input in slot 1 is kept
        // here.
        super(_bindingComponent, _root, (TextInputLayout) bindings[3], (MaterialButton) bindings[5]);
        this.inputListener = new OtpInputListener();
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.otpInput = (OtpTextInputEditText) bindings[1];
        this.otpInput.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LegalKycViewModel viewModel = this.viewModel;
        java.lang.String viewModelPhoneNumber = null;
        // Mask 7 matches any of the three bits. The observer in slot 0 follows the current view
        // model's flow and is dropped when no view model is set.
        if ((dirtyFlags & 7) != 0) {
            kotlinx.coroutines.flow.MutableStateFlow viewModelPhoneNumberRef = null;
            if (viewModel != null) {
                viewModelPhoneNumberRef = viewModel.phoneNumber;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPhoneNumberRef);



            if (viewModelPhoneNumberRef != null) {
                // The flow is raw-typed, so its value is cast, and a value that is not a String
                // throws here.
                viewModelPhoneNumber = (java.lang.String) viewModelPhoneNumberRef.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // The text adapter leaves the field alone when the text is unchanged, so an edit
            // echoed back through the flow does not reset the cursor or loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otpInput, viewModelPhoneNumber);
        }
        // Only invalidateAll sets bit 4, so the watcher is attached on a full invalidation rather
        // than on every emission.
        if ((dirtyFlags & 4) != 0) {
            app.ui3.BindingAdapters.setTextWatcher(this.otpInput, (androidx.databinding.InverseBindingListener)inputListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumber((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNumber(kotlinx.coroutines.flow.StateFlow ViewModelPhoneNumber, int fieldId) {
        // Field id 0 is an emission of the flow. Bit 1 is raised and true is returned, so the
        // field is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 2, which points the observer at the new view model's flow on the next pass.
     */
    @Override
        public final void setViewModel(@Nullable io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    /**
     * Reads the field's text and stores it in phoneNumber. If there is no view model or no flow,
     * the edit is not stored.
     */
    public class OtpInputListener implements androidx.databinding.InverseBindingListener {
        @Override
        public final void onChange() {

            java.lang.String phoneNumber = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(otpInput);
            LegalKycViewModel viewModel = OtpKycBinding.this.viewModel;
            boolean viewModelNotNull = viewModel != null;
            kotlinx.coroutines.flow.MutableStateFlow ViewModelPhoneNumber = null;
            if (viewModelNotNull) {
                ViewModelPhoneNumber = viewModel.phoneNumber;
            }

            if (viewModelNotNull) {
                if (ViewModelPhoneNumber != null) {
                    ViewModelPhoneNumber.setValue(phoneNumber);
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 39 sets the view model; a value of another type makes the cast throw.
        if (39 == variableId) { setViewModel((io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel) variable); return true; }
        return false;
    }
}
