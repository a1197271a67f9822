package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.nordadex.stadroid.wallet.presentation.WalletViewModel;

/**
 * Base binding holding one included header. The 14 passed up reserves that many observable slots.
 */
public abstract class WalletBinding extends ViewDataBinding {
    public WalletBinding(Object bindingComponent, View root, final HeaderBinding headerBinding) {
        super(bindingComponent, root, 14);
        this.headerBinding = headerBinding;
    }

    public final HeaderBinding headerBinding;
    public WalletViewModel viewModel;

    public abstract void setViewModel(WalletViewModel viewModel);

    public static final int NO_ID = 0;
}
