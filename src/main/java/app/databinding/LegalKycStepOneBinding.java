/*
 * Binds the first legal KYC step layout to LegalKycViewModel in both directions. executeBindings
 * copies three of the view model's string state flows into three text fields, and three inverse
 * listeners write the user's edits back into the same flows. A long of dirty bits, guarded by
 * synchronized(this), records what changed: 0x1, 0x2 and 0x4 are set by flow callbacks routed
 * through onFieldChange, 0x8 by setViewModel and 0x10 by invalidateAll. executeBindings consumes
 * these bits and updates only the affected fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBindingKtx;

public final class LegalKycStepOneBinding extends LegalKycBinding {
    /**
     * Maps layout ids to slots 5 to 14 of the array that mapBindings fills; slots 0 to 4 hold the
     * root and the bound views that the constructor reads by index and untags.
     */
    public final static SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sms_otp_input_step0, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.phone_box, 7);
        sViewsWithIds.put(R.id.company_id, 8);
        sViewsWithIds.put(R.id.company_rep_nat_code, 9);
        sViewsWithIds.put(R.id.ceo_phone_number, 10);
        sViewsWithIds.put(R.id.step1_warning, 11);
        sViewsWithIds.put(R.id.sms_code_sent_message, 12);
        sViewsWithIds.put(R.id.button_continue_step0, 13);
        sViewsWithIds.put(R.id.next_step, 14);
    }

    /**
     * Runs on each text change of companyIdInput once executeBindings attaches it, and pushes the
     * text into the view model's companyName flow; with no view model or a null flow, the edit is
     * dropped.
     */
    public InverseBindingListener companyIdListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String companyIdInputValue = TextViewBindingAdapter.getTextString(LegalKycStepOneBinding.this.companyIdInput);
            MutableStateFlow viewModelCompanyNameValue = null;
            LegalKycViewModel viewModel = LegalKycStepOneBinding.this.viewModel;
            if (viewModel != null) {
                viewModelCompanyNameValue = viewModel.getCompanyName();

                if (viewModelCompanyNameValue != null) {
                    viewModelCompanyNameValue.setValue(companyIdInputValue);
                }
            }
        }
    };
    public final TextInputEditText companyIdInput;
    /**
     * Same pattern, writing companyRepInput's text to the registrationNumber flow.
     */
    public InverseBindingListener companyRepListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String companyRepInputValue = TextViewBindingAdapter.getTextString(LegalKycStepOneBinding.this.companyRepInput);
            MutableStateFlow viewModelRegistrationNumberValue = null;
            LegalKycViewModel viewModel = LegalKycStepOneBinding.this.viewModel;
            if (viewModel != null) {
                viewModelRegistrationNumberValue = viewModel.getRegistrationNumber();

                if (viewModelRegistrationNumberValue != null) {
                    viewModelRegistrationNumberValue.setValue(companyRepInputValue);
                }
            }
        }
    };
    public final TextInputEditText companyRepInput;
    /**
     * Same pattern, writing ceoPhoneInput's text to the economicCode flow.
     */
    public InverseBindingListener ceoPhoneListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String ceoPhoneInputValue = TextViewBindingAdapter.getTextString(LegalKycStepOneBinding.this.ceoPhoneInput);
            MutableStateFlow viewModelEconomicCodeValue = null;
            LegalKycViewModel viewModel = LegalKycStepOneBinding.this.viewModel;
            if (viewModel != null) {
                viewModelEconomicCodeValue = viewModel.getEconomicCode();

                if (viewModelEconomicCodeValue != null) {
                    viewModelEconomicCodeValue.setValue(ceoPhoneInputValue);
                }
            }
        }
    };
    public final TextInputEditText ceoPhoneInput;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 16 before
     * any binding pass.
     */
    public long dirtyFlags = -1;

    public LegalKycStepOneBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a 15-slot array, placing the id-mapped views at
        // the slots given by sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private LegalKycStepOneBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot 10 (ceo_phone_number) becomes companyIdLayout, slot 9 (company_rep_nat_code)
        // becomes companyRepLayout, slot 14 (next_step) becomes continueButton and slot 4 becomes
        // stepContainer.
        super(bindingComponent, root, ((TextInputLayout) views[10]),
                ((TextInputLayout) views[9]),
                ((MaterialButton) views[14]),
                ((LinearLayout) views[4]));
        ((ConstraintLayout) views[0]).setTag(null);
        this.companyIdInput = ((TextInputEditText) views[1]);
        this.companyIdInput.setTag(null);
        this.companyRepInput = ((TextInputEditText) views[2]);
        this.companyRepInput.setTag(null);
        this.ceoPhoneInput = ((TextInputEditText) views[3]);
        this.ceoPhoneInput.setTag(null);
        this.stepContainer.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil find it from the root
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 16, so the first pass fills all three fields and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LegalKycViewModel viewModel = this.viewModel;
        MutableStateFlow<String> viewModelCompanyNameValue = null;
        String viewModelRegistrationNumberValueJavaLangString = null;
        MutableStateFlow<String> viewModelRegistrationNumber = null;
        String viewModelEconomicCodeValueJavaLangString = null;
        String viewModelCompanyNameValueJavaLangString = null;
        MutableStateFlow<String> viewModelEconomicCode = null;

        // 31 covers bits 0x1 to 0x10. Each block below masks its own flow's bit plus 0x8 (new view
        // model) and 0x10 (full refresh). Example: a companyName emission sets 0x2; 0x2 & 26 is
        // nonzero while 0x2 & 25 and 0x2 & 28 are zero, so only companyIdInput is reread and
        // rewritten.
        if ((dirtyFlags & 31) != 0) {


            if ((dirtyFlags & 25) != 0) {

                // read viewModel.registrationNumber
                viewModelRegistrationNumber = (viewModel != null) ? viewModel.getRegistrationNumber() : null;
                // Ties local field 0 to this flow, so its emissions come back through
                // onFieldChange case 0 and set bit 0x1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelRegistrationNumber);


                if (viewModelRegistrationNumber != null) {
                    // read viewModel.registrationNumber.getValue()
                    viewModelRegistrationNumberValueJavaLangString = viewModelRegistrationNumber.getValue();
                }


            }
            if ((dirtyFlags & 26) != 0) {

                // read viewModel.companyName
                viewModelCompanyNameValue = (viewModel != null) ? viewModel.getCompanyName() : null;
                // Local field 1 for companyName, which comes back as bit 0x2.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelCompanyNameValue);


                if (viewModelCompanyNameValue != null) {
                    // read viewModel.companyName.getValue()
                    viewModelCompanyNameValueJavaLangString = viewModelCompanyNameValue.getValue();
                }


            }
            if ((dirtyFlags & 28) != 0) {

                // read viewModel.economicCode
                viewModelEconomicCode = (viewModel != null) ? viewModel.getEconomicCode() : null;
                // Local field 2 for economicCode, which comes back as bit 0x4.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelEconomicCode);


                if (viewModelEconomicCode != null) {
                    // read viewModel.economicCode.getValue()
                    viewModelEconomicCodeValueJavaLangString = viewModelEconomicCode.getValue();
                }


            }
        }
        // With no view model the value stays null, and the field is given null text.
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.companyIdInput, viewModelCompanyNameValueJavaLangString);
        }
        // Runs only on a full refresh (bit 16); setViewModel alone sets 0x8, and 8 & 16 is zero,
        // so the watchers are not attached again.
        if ((dirtyFlags & 16) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.companyIdInput, null, null, null, (companyIdListener));
            TextViewBindingAdapter.setTextWatcher(this.companyRepInput, null, null, null, (companyRepListener));
            TextViewBindingAdapter.setTextWatcher(this.ceoPhoneInput, null, null, null, (ceoPhoneListener));
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.companyRepInput, viewModelRegistrationNumberValueJavaLangString);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.ceoPhoneInput, viewModelEconomicCodeValueJavaLangString);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending bits; bit 16 alone still matches
            // every mask in executeBindings.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Stays true from any change until executeBindings has consumed the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to updateStateFlowRegistration: 0 for
        // registrationNumber, 1 for companyName and 2 for economicCode. Any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelRegistrationNumber(object, fieldId);
            }
            case 1: {
                return onChangeViewModelCompanyName(object, fieldId);
            }
            case 2: {
                return onChangeViewModelEconomicCode(object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelRegistrationNumber(Object ViewModelRegistrationNumber, int fieldId) {
        // Only field id 0 marks the binding dirty; returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCompanyName(Object ViewModelCompanyName, int fieldId) {
        // Same rule as above, for companyName and bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEconomicCode(Object ViewModelEconomicCode, int fieldId) {
        // Same rule as above, for economicCode and bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(LegalKycViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three flow masks, so on the requested rebind every flow is
            // re-registered against the new model and every field is refreshed.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
}
