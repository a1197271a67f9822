/*
 * Abstract binding base for the balance details screen: it keeps the final app bar view and a
 * public view model field, and leaves setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel;

public abstract class FragmentBalanceDetailsBindingBase extends ViewDataBinding {

  public static final int VARIABLE_ID = 0;

  public final AppBarLayout appBar;

  public BalanceDetailViewModel viewModel;

  public FragmentBalanceDetailsBindingBase(Object bindingComponent, View root,
      AppBarLayout appBar) {
    // No observable slots. The view model is a plain field set through setViewModel.
    super(bindingComponent, root, 0);
    this.appBar = appBar;
  }

  /**
   * Implementations must assign viewModel themselves, because this base never writes it.
   */
  public abstract void setViewModel(BalanceDetailViewModel balanceDetailViewModel);
}
