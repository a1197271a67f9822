/*
 * Abstract binding for the third legal-entity KYC step layout. It exposes the layout's input field
 * and submit button and a LegalKycViewModel that a generated subclass applies through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public abstract class LegalKycBinding3 extends ViewDataBinding {
    public static final int MIN_VIEW_INDEX = 0;
    public final TextInputLayout inputLayout;
    public final MaterialButton submitButton;
    public LegalKycViewModel viewModel;

    public LegalKycBinding3(final Object o, final View view, final TextInputLayout inputLayout,
            final MaterialButton submitButton) {
        // Reserves one observable local-field slot for the subclass.
        super(o, view, 1);
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(final LegalKycViewModel viewModel);

    public static LegalKycBinding3 inflate(android.view.LayoutInflater inflater) {
        // Inflates the layout unattached, because the parent is null and attach is false.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_kyc_legal_step3, null, false);
    }
}
