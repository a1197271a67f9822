/*
 * Declares the views of the swap filter bottom sheet and a SwapFilterViewModel variable for a
 * generated subclass to bind. inflate builds the layout through DataBindingUtil without a parent.
 * The constructor stores the views that the subclass has already looked up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import swap.filter.coroutines.SwapFilterViewModel;

/**
 * Base binding CLASS.
 * The bound views are declared here; the variable setter is in the implementation class.
 */
public abstract class FragmentSwapFilterBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialTextView amountText;

  @NonNull
  public final MaterialTextView balanceText;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  /**
   * Written by the subclass's setViewModel and read through getViewModel.
   */
  protected SwapFilterViewModel viewModel;

  public SwapFilterViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentSwapFilterBottomSheetBinding inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attachToParent false, the returned root is detached, so the caller
    // must add it to a container.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_swap_filter_bottom_sheet, null, false);
  }

  public FragmentSwapFilterBottomSheetBinding(Object _bindingComponent, View _root,
      MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
      MaterialTextView amountText, MaterialTextView balanceText, Chip firstChip, Chip secondChip) {
    // 3 is the number of observable slots the subclass can register for change tracking.
    super(_bindingComponent, _root, 3);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
  }

  public abstract void setViewModel(@Nullable SwapFilterViewModel viewModel);

  public static final int LAYOUT_ID = 0;

}
