/*
 * Declares the abstract binding for the first legal KYC step layout. It holds two text-input
 * layouts, a continue button and a step container, all handed in by a concrete subclass, plus the
 * view model that the subclass binds. The two accessors give the continue-click check named access
 * to the input layouts, and inflate builds the binding through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public abstract class LegalKycBinding extends ViewDataBinding {
    public LegalKycBinding(Object bindingComponent, View root, final TextInputLayout companyIdLayout, final TextInputLayout companyRepLayout, final MaterialButton continueButton, final LinearLayout stepContainer) {
        // The 3 reserves three observable slots, which the subclass fills with its three state
        // flows as local field ids 0 to 2.
        super(bindingComponent, root, 3);
        this.companyIdLayout = companyIdLayout;
        this.companyRepLayout = companyRepLayout;
        this.continueButton = continueButton;
        this.stepContainer = stepContainer;
    }

    public final TextInputLayout companyIdLayout;
    public final TextInputLayout companyRepLayout;
    public final MaterialButton continueButton;
    public final LinearLayout stepContainer;
    public LegalKycViewModel viewModel;
    /** The fields the step's continue click checks: the representative's national code, and the phone (companyIdLayout shows the phone sample). */
    public TextInputLayout getNationalCodeInput() { return companyRepLayout; }
    public TextInputLayout getPhoneNumberInput() { return companyIdLayout; }

    public abstract void setViewModel(LegalKycViewModel viewModel);

    public static final int NO_ID = 0;

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to its own
     * container.
     */
    public static LegalKycBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_kyc_legal_step1, null, false);
    }
}
