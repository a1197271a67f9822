/*
 * Abstract binding for the bank card bottom sheet layout that carries a FiatSharedViewModel and
 * offers an inflate factory.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel;

/** Base of BankCardListBinding (fragment_bank_card_bottom_sheet); it holds the sheet's view model. */
public abstract class FragmentBankCardBottomSheetBinding extends SimpleBinding {
    protected FiatSharedViewModel mViewModel;

    public FragmentBankCardBottomSheetBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public FiatSharedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only stores the reference; no dirty flag is set and no rebind is requested here.
     */
    public void setViewModel(FiatSharedViewModel viewModel) {
        mViewModel = viewModel;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * container.
     */
    public static FragmentBankCardBottomSheetBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bank_card_bottom_sheet, null, false);
    }
}
