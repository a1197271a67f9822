/*
 * Binds the legal KYC form's two edit texts to StateFlows of a LegalKycViewModel.
 * companyIdEditText only shows the companyID flow. establishmentDateEditText shows the flow
 * returned by getNationalId and writes edits back to it through inputWatcher. setViewModel sets
 * bit 0x4, and executeBindings then registers both flows against the current model (slots 0 and 1)
 * and copies their values in. Later emissions reach onFieldChange, which sets only the bit of the
 * flow that changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class LegalKycFormBinding extends LegalKycBinding2 {

  /**
   * Ids for slots 3 to 12. Slots 0 to 2 are the root layout and the two bound edit texts, which
   * the constructor takes directly.
   */
  public static final SparseIntArray VIEWS_BY_ID;

  // Writes the edited text back into viewModel.nationalID
  public InverseBindingListener inputWatcher = new InverseBindingListener() {
    @Override
    public final void onChange() {
      // Reads establishmentDateEditText, the field executeBindings fills from getNationalId, and
      // stores its text back into that flow. With no view model, or no flow, the edit is not
      // stored.
      String natCodeOfSignOwnerText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LegalKycFormBinding.this.establishmentDateEditText);
      LegalKycViewModel viewModel = LegalKycFormBinding.this.viewModel;
      if (viewModel != null) {
        kotlinx.coroutines.flow.MutableStateFlow viewModelNationalID = viewModel.getNationalId();
        if (viewModelNationalID != null) {
          viewModelNationalID.setValue(natCodeOfSignOwnerText);
        }
      }
    }
  };

  /**
   * Bits: 0x1 means companyID emitted, 0x2 means the national id emitted, 0x4 means the view model
   * was replaced and 0x8 means a full rebind. The constructor's invalidateAll replaces the
   * all-ones start with 0x8.
   */
  public long dirtyFlags = -1L;

  public final TextInputEditText companyIdEditText;

  public final TextInputEditText establishmentDateEditText;

  static {
    VIEWS_BY_ID = new SparseIntArray();
    VIEWS_BY_ID.put(R.id.scroll_view, 3);
    VIEWS_BY_ID.put(R.id.persoanl_info_warning, 4);
    VIEWS_BY_ID.put(R.id.company_id, 5);
    VIEWS_BY_ID.put(R.id.registration_number, 6);
    VIEWS_BY_ID.put(R.id.establishment_date, 7);
    VIEWS_BY_ID.put(R.id.signature_owners_info, 8);
    VIEWS_BY_ID.put(R.id.nat_code_of_sign_owner, 9);
    VIEWS_BY_ID.put(R.id.full_name_of_sign_owner, 10);
    VIEWS_BY_ID.put(R.id.add_signature_owner_field, 11);
    VIEWS_BY_ID.put(R.id.next_step, 12);
  }

  public LegalKycFormBinding(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots: the root, the two edit texts and the ten ids in VIEWS_BY_ID.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEWS_BY_ID));
  }

  private LegalKycFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base fields come from slots 11, 7, 10, 9, 12 and 8, in the base constructor's order. For
    // example, slot 11 (add_signature_owner_field) becomes addSignatureOwnerButton, and slot 8
    // (signature_owners_info) becomes signatureOwnersContainer.
    super(bindingComponent, root, (MaterialButton) bindings[11], (TextInputLayout) bindings[7],
        (TextInputLayout) bindings[10], (TextInputLayout) bindings[9], (MaterialButton) bindings[12],
        (LinearLayout) bindings[8]);
    TextInputLayout companyId = (TextInputLayout) bindings[5];
    TextView persoanlInfoWarning = (TextView) bindings[4];
    TextInputLayout registrationNumber = (TextInputLayout) bindings[6];
    ScrollView scrollView = (ScrollView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.companyIdEditText = (TextInputEditText) bindings[1];
    this.companyIdEditText.setTag(null);
    this.establishmentDateEditText = (TextInputEditText) bindings[2];
    this.establishmentDateEditText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    LegalKycViewModel model = viewModel;
    String companyIdText = null;
    String nationalIdText = null;
    // 0xf matches any of the four bits. 0xd is 0x1|0x4|0x8 and 0xe is 0x2|0x4|0x8. Example: a
    // companyID emission gives flags 0x1, so only the 0xd branch runs and only companyIdEditText
    // is refreshed. setViewModel gives 0x4, so both flows are registered again and reread.
    if ((flags & 0xfL) != 0L) {
      if ((flags & 0xdL) != 0L) {
        kotlinx.coroutines.flow.MutableStateFlow viewModelCompanyID = model != null ? model.companyID : null;
        // Flows are registered here rather than in setViewModel, so a new model's flows are
        // watched only from the next pass on. A null model passes null, and the text becomes null.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCompanyID);
        if (viewModelCompanyID != null) {
          companyIdText = (String) viewModelCompanyID.getValue();
        }
      }
      if ((flags & 0xeL) != 0L) {
        kotlinx.coroutines.flow.MutableStateFlow viewModelNationalID = model != null ? model.getNationalId() : null;
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelNationalID);
        if (viewModelNationalID != null) {
          nationalIdText = (String) viewModelNationalID.getValue();
        }
      }
    }
    if ((flags & 0xdL) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companyIdEditText, companyIdText);
    }
    if ((flags & 0xeL) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.establishmentDateEditText, nationalIdText);
    }
    // 0x8 is set by invalidateAll()
    if ((flags & 0x8L) != 0L) {
      // Only this second edit text gets a write-back listener. companyIdEditText has none, so
      // typing in it does not reach the view model.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.establishmentDateEditText, null, null, null, inputWatcher);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x8 alone matches both 0xd and 0xe, so a full rebind reads both flows and attaches
      // inputWatcher.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the registrations in executeBindings: 0 is companyID and 1 is the
    // national id. Only field id 0 is taken as a change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCompanyID((kotlinx.coroutines.flow.StateFlow) object, fieldId);
      case 1 :
        return onChangeViewModelNationalID((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelCompanyID(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelNationalID(kotlinx.coroutines.flow.StateFlow object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(LegalKycViewModel viewModel) {
    // Only stores the model and sets 0x4. The flows are switched over in the next executeBindings.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so the view model is set only through setViewModel.
        return false;
    }
}
