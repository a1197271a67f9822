/*
 * Abstract base for the withdraw destination page, holding its submit button, balance text and
 * network input plus the WithdrawViewModel. The setter is left to a concrete subclass, and
 * getViewModel returns the last stored value.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.exbito.app.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;

public abstract class WithdrawBinding extends ViewDataBinding {
    public static final int ZERO;
    public WithdrawViewModel mViewModel;
    public final MaterialButton submitButton;
    public final MaterialTextView balanceText;
    public final TextInputLayout networkInput;

    static {
        ZERO = 0;
    }

    public WithdrawBinding(Object bindingComponent, View root
        , MaterialButton submitButton
        , MaterialTextView balanceText
        , TextInputLayout networkInput
    ) {
        // Two observable slots are reserved, so a subclass may register ids 0 and 1.
        super(bindingComponent, root, 2);
        this.submitButton = submitButton;
        this.balanceText = balanceText;
        this.networkInput = networkInput;
    }

    public abstract void setViewModel(WithdrawViewModel viewModel);

    public WithdrawViewModel getViewModel() {
        return mViewModel;
    }

    /** The withdraw destination page (fragment_destination_info). */
    public static WithdrawBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back unattached and the
        // caller must add it to a container. The returned binding is cast to WithdrawBinding, so a
        // different type fails here.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_destination_info, null, false);
    }
}
