/*
 * Declares the abstract wallet screen binding. It keeps the included header binding passed in by a
 * concrete subclass and the view model set through setViewModel, which getViewModel returns. The
 * base gets 14 observable slots, and inflate uses no parent, leaving the attaching to the caller.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.nordadex.stadroid.wallet.presentation.WalletViewModel;

public abstract class WalletBinding extends ViewDataBinding {
    public WalletBinding(Object bindingComponent, View root, final HeaderBinding headerBinding) {
        super(bindingComponent, root, 14);
        this.headerBinding = headerBinding;
    }

    public final HeaderBinding headerBinding;
    public WalletViewModel mViewModel;

    public WalletViewModel getViewModel() {
        return mViewModel;
    }

    public static WalletBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_wallet, null, false);
    }

    public abstract void setViewModel(WalletViewModel viewModel);

    public static final int NO_ID = 0;
}
