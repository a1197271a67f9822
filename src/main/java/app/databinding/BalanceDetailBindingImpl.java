/*
 * Binds a balance-detail screen to a BalanceDetailViewModel. The currency StateFlow drives the
 * title text, and the balanceOverview StateFlow decides whether the balance labels and view2 are
 * shown. The back button calls the view model's navigation.onBack(). Setters and flow callbacks
 * only OR bits into dirtyFlags under the object's lock and request a rebind. executeBindings later
 * takes and clears those bits in one locked step and updates only the views whose bits were set.
 * The constructor ends with invalidateAll, so the first rebind also attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import callback.ClickListener;

import com.exbito.app.R;

import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.ui.widget.CollapsibleToolbar;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel;

public final class BalanceDetailBindingImpl extends BalanceDetailBinding implements ClickListener.ClickHandler {

  /**
   * Maps layout ids to slots 6 to 32 of the 33-entry array that mapBindings fills; these views are
   * reached by id only, while slots 0 to 5 hold the views cast in the constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_total_asset, 6);
    sViewsWithIds.put(R.id.text_wallet_total_amount, 7);
    sViewsWithIds.put(R.id.icon_wallet_details_symbol, 8);
    sViewsWithIds.put(R.id.asset_value_layout, 9);
    sViewsWithIds.put(R.id.text_wallet_total_primary_amount, 10);
    sViewsWithIds.put(R.id.total_active_order_layout, 11);
    sViewsWithIds.put(R.id.icon_active_orders, 12);
    sViewsWithIds.put(R.id.label_active_orders, 13);
    sViewsWithIds.put(R.id.text_active_orders_amount, 14);
    sViewsWithIds.put(R.id.active_order_arrow, 15);
    sViewsWithIds.put(R.id.layout_deposit, 16);
    sViewsWithIds.put(R.id.deposit_inner_icon, 17);
    sViewsWithIds.put(R.id.deposit_inner_text, 18);
    sViewsWithIds.put(R.id.text_deposit, 19);
    sViewsWithIds.put(R.id.layout_withdraw, 20);
    sViewsWithIds.put(R.id.withdraw_inner_icon, 21);
    sViewsWithIds.put(R.id.withdraw_inner_text, 22);
    sViewsWithIds.put(R.id.text_withdraw, 23);
    sViewsWithIds.put(R.id.layout_swap, 24);
    sViewsWithIds.put(R.id.swap_inner_icon, 25);
    sViewsWithIds.put(R.id.swap_inner_text, 26);
    sViewsWithIds.put(R.id.text_swap, 27);
    sViewsWithIds.put(R.id.layout_trade, 28);
    sViewsWithIds.put(R.id.trade_inner_icon, 29);
    sViewsWithIds.put(R.id.trade_inner_text, 30);
    sViewsWithIds.put(R.id.coming_soon, 31);
    sViewsWithIds.put(R.id.text_trade, 32);
  }

  /**
   * Starts with every bit set, until the constructor's invalidateAll replaces it with 0x8.
   */
  public long dirtyFlags = -1L;
  public final AppCompatTextView balanceLabel;
  public final AppCompatTextView balanceValueLabel;
  /**
   * Created with id 1, it routes clicks back to _internalCallbackOnClick; it is attached to
   * backButton only in a pass that has bit 0x8 set.
   */
  public final ClickListener actionClickListener;

  public BalanceDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
  }

  // Views are looked up once and handed to the base class from here.
  private BalanceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (CollapsibleToolbar) bindings[0]
        , (AppCompatImageButton) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        );
    this.balanceLabel = (AppCompatTextView) bindings[3];
    // Clears the layout tag that was used to locate each bound view, so the root's dataBinding tag
    // set below is the one that points at this object.
    this.balanceLabel.setTag(null);
    this.balanceValueLabel = (AppCompatTextView) bindings[5];
    this.balanceValueLabel.setTag(null);
    this.backButton.setTag(null);
    this.detailsHeaderLayout.setTag(null);
    this.titleText.setTag(null);
    this.view2.setTag(null);
    root.setTag(R.id.dataBinding, this);
    actionClickListener = new ClickListener(this, 1);
    // Sets bit 0x8, so the first executeBindings attaches the back-button listener as well as
    // reading both flows.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, and 0x8 alone is enough because it sits in both masks 0xd and
        // 0xe, so currency, overview and the click listener are all refreshed.
        dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setViewModel(BalanceDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x4 lies in both 0xd and 0xe, so a new view model re-registers both flows and
        // re-reads both values.
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateStateFlowRegistration in executeBindings: 0 for
    // currency, 1 for balanceOverview; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCurrency((kotlinx.coroutines.flow.StateFlow) object, fieldId);
      case 1 :
        return onChangeViewModelBalanceOverview((kotlinx.coroutines.flow.StateFlow) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCurrency(kotlinx.coroutines.flow.StateFlow ViewModelCurrency, int fieldId) {
    // Only fieldId 0 marks the flow dirty; other ids return false and leave dirtyFlags untouched.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBalanceOverview(kotlinx.coroutines.flow.StateFlow ViewModelBalanceOverview, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under one lock means a bit set by another thread after this point
        // is kept for the next pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    BalanceDetailViewModel viewModel = this.viewModel;
    // Stays VISIBLE unless the overview block runs and finds a fiat asset name.
    int visibility = android.view.View.VISIBLE;
    java.lang.String viewModelCurrencyValueSymbol = null;

    if ((dirtyFlags & 0xfL) != 0) {
        java.lang.String symbol;
        // 0xd is bits 0x1, 0x4 and 0x8: a currency change, a new view model or a full invalidate.
        if ((dirtyFlags & 0xdL) != 0) {
            kotlinx.coroutines.flow.StateFlow viewModelCurrency;
            if (viewModel != null) {
                viewModelCurrency = viewModel.currency;
            } else {
                viewModelCurrency = null;
            }
            // Registering the current flow, or null, moves observation slot 0 to the present view
            // model's flow, so later emissions keep reaching onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCurrency);
            Currency viewModelCurrencyValue;
            if (viewModelCurrency != null) {
                viewModelCurrencyValue = (Currency) viewModelCurrency.getValue();
            } else {
                viewModelCurrencyValue = null;
            }
            // A null view model, flow or value all leave symbol null, which is then passed to
            // setText for the title.
            if (viewModelCurrencyValue != null) {
                symbol = viewModelCurrencyValue.getSymbol();
            } else {
                symbol = null;
            }
        } else {
            symbol = null;
        }
        // 0xe is bits 0x2, 0x4 and 0x8: an overview change, a new view model or a full invalidate.
        long balanceOverviewFlags = dirtyFlags & 0xeL;
        if (balanceOverviewFlags != 0) {
            kotlinx.coroutines.flow.StateFlow viewModelBalanceOverview;
            if (viewModel != null) {
                viewModelBalanceOverview = viewModel.balanceOverview;
            } else {
                viewModelBalanceOverview = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelBalanceOverview);
            BalanceOverview viewModelBalanceOverviewValue;
            if (viewModelBalanceOverview != null) {
                viewModelBalanceOverviewValue = (BalanceOverview) viewModelBalanceOverview.getValue();
            } else {
                viewModelBalanceOverviewValue = null;
            }
            java.lang.String viewModelBalanceOverviewAssetName = null;
            if (viewModelBalanceOverviewValue != null) {
                viewModelBalanceOverviewAssetName = viewModelBalanceOverviewValue.getAssetName();
            }
            // Receives null when there is no overview value; when it returns true, visibility
            // becomes GONE, otherwise the three views stay VISIBLE.
            boolean viewModelBalanceOverviewAssetNameIsFiatSymbol = LogicKt.isFiatSymbol(viewModelBalanceOverviewAssetName);
            if (balanceOverviewFlags != 0) {
                // Records the branch the fiat test took in the local copy, as bit 0x20 for fiat or
                // 0x10 otherwise.
                dirtyFlags |= viewModelBalanceOverviewAssetNameIsFiatSymbol ? 0x20L : 0x10L;
            }
            if (viewModelBalanceOverviewAssetNameIsFiatSymbol) {
                visibility = android.view.View.GONE;
            }
        }
        viewModelCurrencyValueSymbol = symbol;
    }
    // Uses the overview mask, so the three views change only when visibility was recomputed; a
    // currency-only change (0x1) leaves them as they are.
    if ((dirtyFlags & 0xeL) != 0) {
        this.balanceLabel.setVisibility(visibility);
        this.balanceValueLabel.setVisibility(visibility);
        this.view2.setVisibility(visibility);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        this.backButton.setOnClickListener(actionClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Uses the same mask as the currency block, so viewModelCurrencyValueSymbol holds the
        // symbol just read.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCurrencyValueSymbol);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int flag) {
    BalanceDetailViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    // With no view model attached, a click does nothing; the flag argument is not checked before
    // onBack is called.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.navigation.onBack();
    }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.currency
        flag 1 (0x2L): viewModel.balanceOverview
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.balanceOverview.value.assetName is not a fiat symbol
        flag 5 (0x20L): viewModel.balanceOverview.value.assetName is a fiat symbol
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so the view model can only be supplied through setViewModel.
        return false;
    }
}
