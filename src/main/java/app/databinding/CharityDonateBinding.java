/*
 * Binds CharityViewModel to the donation card with a two-way amount field. Seven observable
 * members of the view model are registered in local slots 0 to 6. A change in slot n reaches
 * onFieldChange and sets bit 1<<n, while setViewModel sets 0x80 and invalidateAll sets 0x100.
 * executeBindings reads an observable only when a mask holding its bit, the view model bit or the
 * full-invalidation bit is set, re-registers it, and pushes the values into the submit button, the
 * amount input and the card. Typed input flows back into amountFlow through
 * DonationAmountListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.nordadex.stadroid.more.charity.presentation.CharityViewModel;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import app.ui3.BindingAdaptersKt;

/**
 * CLASS for BINDING CharityViewModel to the charity donation layout using data binding.
 */
public final class CharityDonateBinding extends CharityBinding {

  public static final SparseIntArray viewIdsMap;

  static {
    viewIdsMap = new SparseIntArray();
    // These ids have no binding expressions and fill slots 4 to 21. Slots 0 to 3 are the tagged
    // root, amount input, card and submit button.
    viewIdsMap.put(R.id.selectCharityStateView, 4);
    viewIdsMap.put(R.id.select_charity, 5);
    viewIdsMap.put(R.id.charity_list, 6);
    viewIdsMap.put(R.id.charityDetailStateView, 7);
    viewIdsMap.put(R.id.charity_details, 8);
    viewIdsMap.put(R.id.charity_title, 9);
    viewIdsMap.put(R.id.charity_logo, 10);
    viewIdsMap.put(R.id.charity_description, 11);
    viewIdsMap.put(R.id.charity_link, 12);
    viewIdsMap.put(R.id.charity_donation, 13);
    viewIdsMap.put(R.id.donate_layout, 14);
    viewIdsMap.put(R.id.donate_currency, 15);
    viewIdsMap.put(R.id.select_currency_arrow, 16);
    viewIdsMap.put(R.id.donate_symbol_text, 17);
    viewIdsMap.put(R.id.donate_symbol_icon, 18);
    viewIdsMap.put(R.id.available_balance, 19);
    viewIdsMap.put(R.id.donate, 20);
    viewIdsMap.put(R.id.more_about_charity, 21);
  }

  // views
  public final MaterialCardView card;
  // listeners
  public DonationAmountListener amountListener = new DonationAmountListener();

  // DIRTY BIT.
  public long dirtyFlags = -1L;

  /**
   * Writes the amount typed into the input back to the view model.
   */
  public class DonationAmountListener implements InverseBindingListener {

    @Override
    public final void onChange() {
        // Runs when the input's text changes, once bindTextChanged has attached it. The parsed
        // decimal is written to amountFlow, which this binding observes in slot 3 and feeds to
        // setAmountText. With no view model or no flow, the value is dropped.
        BigDecimal amount = BindingAdaptersKt.getDecimalValue(amountInput);

        CharityViewModel viewModel = CharityDonateBinding.this.viewModel;
        if (viewModel != null) {
            kotlinx.coroutines.flow.MutableStateFlow viewModelAmountFlow = viewModel.amountFlow;
            if (viewModelAmountFlow != null) {
                viewModelAmountFlow.setValue(amount);
            }
        }
    }
  }

  public CharityDonateBinding(final DataBindingComponent bindingComponent, final View rootView) {
     // 22 slots: the four tagged views plus the eighteen id-mapped views in viewIdsMap.
     this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 22, null, viewIdsMap));
  }

  private CharityDonateBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
     super(bindingComponent, root
, (MaterialButton) bindings[3]
, (AppCompatEditText) bindings[1]
);
    // initialize
    this.submitButton.setTag(null);
    this.amountInput.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    // The card is held here rather than in the base class, so it is cast and stored after the
    // super call.
    this.card = (MaterialCardView) bindings[2];
    this.card.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x100 is in every mask that executeBindings tests, so the first pass binds every view
        // and attaches the text listener.
        dirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // localFieldId is the slot given when the observable was registered in executeBindings: 0
    // currencyState, 1 amountHint, 2 loading, 3 amountFlow, 4 cardVisible, 5 currencySymbolFlow, 6
    // equivalent. An unknown slot changes nothing.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelCurrencyState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        case 1 :
            return onChangeViewModelAmountHint((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        case 2 :
            return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 3 :
            return onChangeViewModelAmountFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        case 4 :
            return onChangeViewModelCardVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 5 :
            return onChangeViewModelCurrencySymbolFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        case 6 :
            return onChangeViewModelEquivalent((LiveData) object, fieldId);
    }
    return false;
  }
  // fieldId 0 stands for a change of the whole observable
  private boolean onChangeViewModelCurrencyState(kotlinx.coroutines.flow.StateFlow ViewModelCurrencyState, int fieldId) {
    // Sets bit 0x1 and returns true, which makes the base class schedule a rebind. Any other
    // fieldId is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAmountHint(kotlinx.coroutines.flow.StateFlow ViewModelAmountHint, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAmountFlow(kotlinx.coroutines.flow.StateFlow ViewModelAmountFlow, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCardVisible(androidx.lifecycle.MutableLiveData ViewModelCardVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCurrencySymbolFlow(kotlinx.coroutines.flow.StateFlow ViewModelCurrencySymbolFlow, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEquivalent(LiveData ViewModelEquivalent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable final CharityViewModel viewModel) {
    // 0x80 is in every mask, so a new view model makes every section re-read its observables and
    // move the registrations to the new instances. A null view model registers nothing and binds
    // null, false or default values.
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(39);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags together under the lock lets changes that arrive during
        // the pass set bits for a later pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    final CharityViewModel viewModel = this.viewModel;
    boolean loading = false;
    String amountInputHintCharSequence = null;
    int viewModelCurrencySymbolFlowEqualsIgnoreCaseIRRInvisibleVisible = 0;
    BigDecimal viewModelAmountFlowValue = null;
    Currency viewModelCurrencyStateValue = null;
    BigDecimal viewModelEquivalentValue = null;
    int viewModelCardVisibleVisibleGone = 0;
    Currency viewModelIrrCurrency = null;

    if ((dirtyFlags & 0x1ffL) != 0) {
        String viewModelCurrencyStateSymbol = null;

        // currencyState is read for both the hint (0x183) and the amount text (0x18d), so mask
        // 0x18f is their union.
        if ((dirtyFlags & 0x18fL) != 0) {
                // read viewModel.currencyState
                kotlinx.coroutines.flow.StateFlow viewModelCurrencyState = viewModel != null ? viewModel.currencyState : null;
            // Registers the flow in slot 0 in place of whatever flow that slot held, so later
            // emissions call onFieldChange with localFieldId 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCurrencyState);
                viewModelCurrencyStateValue = viewModelCurrencyState != null ? (Currency) viewModelCurrencyState.getValue() : null;

                if ((dirtyFlags & 0x183L) != 0 && viewModelCurrencyStateValue != null) {
                        // read viewModel.currencyState.value.symbol
                        viewModelCurrencyStateSymbol = viewModelCurrencyStateValue.getSymbol();
                }
        }

        if ((dirtyFlags & 0x183L) != 0) {
                // read viewModel.amountHint
                kotlinx.coroutines.flow.StateFlow viewModelAmountHint = viewModel != null ? viewModel.amountHint : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelAmountHint);
                String viewModelAmountHintValue = viewModelAmountHint != null ? (String) viewModelAmountHint.getValue() : null;

                // The hint combines the amountHint value with the currency symbol read above. Both
                // come from the same pass because the 0x183 mask lies inside 0x18f.
                amountInputHintCharSequence = String.format(this.amountInput.getResources().getString(R.string.minimum_swap_hint), viewModelAmountHintValue, viewModelCurrencyStateSymbol);
        }

        // 0x18d joins loading, amountFlow and currencyState, the three inputs of setAmountText,
        // with the view model and full-invalidation bits.
        if ((dirtyFlags & 0x18dL) != 0) {
                LiveData viewModelLoading = null;
                kotlinx.coroutines.flow.MutableStateFlow viewModelAmountFlow = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                    // read viewModel.amountFlow
                    viewModelAmountFlow = viewModel.amountFlow;
                }
            updateLiveDataRegistration(2, viewModelLoading);
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelAmountFlow);

                Boolean viewModelLoadingValue = viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null;
                viewModelAmountFlowValue = viewModelAmountFlow != null ? (BigDecimal) viewModelAmountFlow.getValue() : null;
                // A null or unset loading value unboxes to false.
                loading = safeUnbox(viewModelLoadingValue);
        }

        if ((dirtyFlags & 0x190L) != 0) {
                // read viewModel.cardVisible
                LiveData viewModelCardVisible = viewModel != null ? viewModel.cardVisible : null;
            updateLiveDataRegistration(4, viewModelCardVisible);

                // Example: cardVisible holding null or false gives GONE, so the card takes no
                // space, and true gives VISIBLE.
                boolean viewModelCardVisibleValue = safeUnbox(viewModelCardVisible != null ? (Boolean) viewModelCardVisible.getValue() : null);

            if ((dirtyFlags & 0x190L) != 0) {
                dirtyFlags |= viewModelCardVisibleValue ? 0x1000L : 0x800L;
            }

                viewModelCardVisibleVisibleGone = (viewModelCardVisibleValue) ? (View.VISIBLE) : (View.GONE);
        }

        if ((dirtyFlags & 0x1a0L) != 0) {
                // read viewModel.currencySymbolFlow
                kotlinx.coroutines.flow.MutableStateFlow viewModelCurrencySymbolFlow = viewModel != null ? viewModel.currencySymbolFlow : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelCurrencySymbolFlow);

                String viewModelCurrencySymbolFlowValue = viewModelCurrencySymbolFlow != null ? (String) viewModelCurrencySymbolFlow.getValue() : null;

                // The comparison ignores case, so irr and IRR both hide the submit button
                // (INVISIBLE keeps its space). A null symbol counts as not IRR and leaves the
                // button VISIBLE.
                boolean viewModelCurrencySymbolFlowEqualsIgnoreCaseIRR = (viewModelCurrencySymbolFlowValue) != (null) ? (viewModelCurrencySymbolFlowValue.equalsIgnoreCase("IRR")) : (false);

            if ((dirtyFlags & 0x1a0L) != 0) {
                dirtyFlags |= viewModelCurrencySymbolFlowEqualsIgnoreCaseIRR ? 0x400L : 0x200L;
            }

                viewModelCurrencySymbolFlowEqualsIgnoreCaseIRRInvisibleVisible = (viewModelCurrencySymbolFlowEqualsIgnoreCaseIRR) ? (View.INVISIBLE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                // equivalent and irrCurrency are read together because the submit button's adapter
                // needs both. irrCurrency is a plain field and is not observed, so only equivalent
                // is registered, in slot 6.
                LiveData viewModelEquivalent = null;
                if (viewModel != null) {
                    // read viewModel.equivalent
                    viewModelEquivalent = viewModel.equivalent;
                    // read viewModel.irrCurrency
                    viewModelIrrCurrency = viewModel.irrCurrency;
                }
            updateLiveDataRegistration(6, viewModelEquivalent);

                viewModelEquivalentValue = viewModelEquivalent != null ? (BigDecimal) viewModelEquivalent.getValue() : null;
        }
    }
    // The view updates follow all the reads, each under the same mask that guarded the computation
    // of its value, so unchanged views are not touched.
    if ((dirtyFlags & 0x1a0L) != 0) {
        this.submitButton.setVisibility(viewModelCurrencySymbolFlowEqualsIgnoreCaseIRRInvisibleVisible);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
        // The button gets the equivalent amount with irrCurrency and the approximately string. A
        // change in the IRR check alone does not reach this call.
        BindingAdaptersKt.setAmountWithCurrency(this.submitButton, viewModelEquivalentValue, viewModelIrrCurrency, this.submitButton.getResources().getString(R.string.approximately), null);
    }
    if ((dirtyFlags & 0x183L) != 0) {
        this.amountInput.setHint(amountInputHintCharSequence);
    }
    if ((dirtyFlags & 0x100L) != 0) {
        // Only the full-invalidation bit attaches the listener, so it is added once per
        // invalidateAll rather than on every rebind.
        BindingAdaptersKt.bindTextChanged(this.amountInput, amountListener);
    }
    if ((dirtyFlags & 0x18dL) != 0) {
        // loading is passed along with the amount and the currency, so a change in loading alone
        // rewrites the amount text.
        BindingAdaptersKt.setAmountText(this.amountInput, viewModelAmountFlowValue, viewModelCurrencyStateValue, loading);
    }
    if ((dirtyFlags & 0x190L) != 0) {
        this.card.setVisibility(viewModelCardVisibleVisibleGone);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
