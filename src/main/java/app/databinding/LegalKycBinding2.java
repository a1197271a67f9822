/*
 * Base binding for the layout fragment_kyc_legal_step2. It holds the signature-owner inputs, the
 * two buttons, the container for owner rows and a LegalKycViewModel variable. The accessors expose
 * some of these fields under other names, and inflate builds the layout through DataBindingUtil. A
 * subclass fills the fields from its view slots and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public abstract class LegalKycBinding2 extends ViewDataBinding {

  public static final int VARIABLE_ID = 0;

  public final MaterialButton addSignatureOwnerButton;

  public final TextInputLayout establishmentDate;

  public final TextInputLayout fullNameOfSignOwner;

  public final TextInputLayout natCodeOfSignOwner;

  public final MaterialButton nextStep;

  public final LinearLayout signatureOwnersContainer;

  public LegalKycViewModel viewModel;

  // The names the registered-info step and its list updater read.
  public MaterialButton getPrimaryButton() { return addSignatureOwnerButton; }
  /**
   * getSecondaryButton returns nextStep and getFirstLayout returns establishmentDate. These are
   * the same final objects as the fields, so the aliases always agree with them.
   */
  public MaterialButton getSecondaryButton() { return nextStep; }
  public TextInputLayout getFirstLayout() { return establishmentDate; }
  public LinearLayout getSignatureOwnersInfo() { return signatureOwnersContainer; }

  public LegalKycBinding2(Object bindingComponent, View root,
      MaterialButton addSignatureOwnerButton, TextInputLayout establishmentDate,
      TextInputLayout fullNameOfSignOwner, TextInputLayout natCodeOfSignOwner,
      MaterialButton nextStep, LinearLayout signatureOwnersContainer) {
    // Two observable slots: LegalKycFormBinding uses slot 0 for companyID and slot 1 for the
    // national id flow.
    super(bindingComponent, root, 2);
    this.addSignatureOwnerButton = addSignatureOwnerButton;
    this.establishmentDate = establishmentDate;
    this.fullNameOfSignOwner = fullNameOfSignOwner;
    this.natCodeOfSignOwner = natCodeOfSignOwner;
    this.nextStep = nextStep;
    this.signatureOwnersContainer = signatureOwnersContainer;
  }

  public abstract void setViewModel(LegalKycViewModel legalKycViewModel);

  public static LegalKycBinding2 inflate(android.view.LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller has to add the root view itself.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_kyc_legal_step2, null, false);
  }
}
