/*
 * Binds a gift card quick-buy layout to a GiftCardViewModel. Eight view-model observables (seven
 * StateFlows and one LiveData) are registered in numbered slots, and each change sets one bit in
 * dirtyFlags. executeBindings takes a snapshot of those bits, recomputes only the values whose
 * masks match, and pushes them to the views, so the flags are the state shared between the change
 * handlers, setViewModel and the binding pass. Input flows back the other way: the amount watcher
 * writes the typed decimal into amountValue, and a click on closeButton toggles the view model's
 * balance state.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.exbito.app.BR;
import com.exbito.app.R;
import app.di3.AppUrls;
import dagger.hilt.android.EntryPointAccessors;
import io.nordadex.stadroid.data.di.CustomEntryPoint;
import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;
import app.ui3.BindingAdaptersKt;
import app.ui3.CoinUtilsKt;
import app.ui3.CurrencyIconSetter;
import app.ui3.DrawableCallbackTarget;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public final class GiftCardQuickBuyBinding extends FragmentEnterCardValueStepBinding implements ClickListener.ClickHandler {

    /**
     * These two views are found by resource id rather than by binding tag, and are stored at
     * indices 11 and 12 of the 13-slot bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_balance, 11);
        sViewsWithIds.put(R.id.btn_quick_buy, 12);
    }

    // views
    public final com.google.android.material.textfield.MaterialAutoCompleteTextView currencyDropdown;
    public final com.google.android.material.textfield.TextInputEditText amountInput;
    public final ClickListener buyClickListener;
    // properties
    public AmountChangeListener amountWatcher = new AmountChangeListener();
    /**
     * Bit map: 0x1 amountValue, 0x2 currency, 0x4 currencySymbol, 0x8 amountHint, 0x10
     * equivalentValue, 0x20 isLoading, 0x40 equivalentVisibility, 0x80 balances, 0x100 the view
     * model itself, and 0x200, which only invalidateAll sets. Starting at -1 sets every bit, so
     * the first pass binds everything.
     */
    public long dirtyFlags = -1L;

    public GiftCardQuickBuyBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the root once and returns 13 views indexed by binding position; index
        // 0 is the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private GiftCardQuickBuyBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.google.android.material.button.MaterialButton) bindings[12]
                , (io.nordadex.stadroid.ui.widget.TextInputLayout) bindings[1]
                , (io.nordadex.stadroid.ui.widget.TextInputLayout) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[9]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
        this.currencyDropdown = (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[2];
        // Each setTag(null) clears the marker tag that mapBindings used to locate that view by its
        // index.
        this.currencyDropdown.setTag(null);
        this.amountInput = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.amountInput.setTag(null);
        this.cardNumberInput.setTag(null);
        this.pinInput.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.closeButton.setTag(null);
        this.amountText.setTag(null);
        this.balanceText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding find it from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        // Click callback id 1 is passed back to _internalCallbackOnClick, which does not read the
        // id.
        this.buyClickListener = new ClickListener(this, 1);
        // Marks every bit dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls in executeBindings. An unknown slot returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAmountValue((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 1:
                return onChangeViewModelCurrency((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 2:
                return onChangeViewModelCurrencySymbol((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 3:
                return onChangeViewModelAmountHint((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 4:
                return onChangeViewModelEquivalentValue((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 5:
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelEquivalentVisibility((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 7:
                return onChangeViewModelBalances((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAmountValue(kotlinx.coroutines.flow.StateFlow ViewModelAmountValue, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Returning true tells the base class
        // to schedule a rebind. The seven handlers below follow the same pattern, each with its
        // own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrency(kotlinx.coroutines.flow.StateFlow ViewModelCurrency, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrencySymbol(kotlinx.coroutines.flow.StateFlow ViewModelCurrencySymbol, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAmountHint(kotlinx.coroutines.flow.StateFlow ViewModelAmountHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEquivalentValue(kotlinx.coroutines.flow.StateFlow ViewModelEquivalentValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEquivalentVisibility(kotlinx.coroutines.flow.StateFlow ViewModelEquivalentVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBalances(kotlinx.coroutines.flow.StateFlow ViewModelBalances, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GiftCardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x100 is part of every value mask in executeBindings. A new view model therefore
            // re-registers all eight observables and rebinds every view, except the listeners
            // guarded by 0x200.
            dirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding under id 39, the same id that setVariable routes to
        // this setter.
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GiftCardViewModel viewModel = this.viewModel;
        BigDecimal amountValueGetValue = null;
        int isLoadingViewModelIsLoadingInt0 = 0;
        Currency currencyCurrency = null;
        String currencyCurrencySymbolGetValueCurrencyGetSymbol = null;
        String currencyCurrencySymbolGetValue = null;
        String balanceTextViewModelGetBalanceLabelViewStringFormatCurrencySymbolGetValue = null;
        String currencyDropdownText = null;
        String amountHintText = null;
        BigDecimal viewModelEquivalentValueGetValue = null;
        Currency userCurrency = null;
        int viewModelEquivalentVisibilityGetValueViewModelEquivalentVisibilityIsSet = 0;
        BalanceOverview balancesGetValue = null;

        // 0x3ff covers all ten bits; if none is set, no value needs recomputing.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Example: a change to isLoading alone gives flags 0x20. That matches this mask and
            // the currency mask 0x3ab, but not the hint mask 0x30a. So amountValue, isLoading and
            // currency are re-read, the symbol is not extracted, and setAmountText below runs with
            // fresh values.
            if ((dirtyFlags & 0x323L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelAmountValue = null;
                LiveData viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelAmountValue = viewModel.amountValue;
                    viewModelIsLoading = viewModel.isLoading;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAmountValue);
                updateLiveDataRegistration(5, viewModelIsLoading);
                if (viewModelAmountValue != null) {
                    amountValueGetValue = (BigDecimal) viewModelAmountValue.getValue();
                }
                // safeUnbox turns a null LiveData value into false, so loading counts as off until
                // the LiveData holds true.
                isLoadingViewModelIsLoadingInt0 = safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null) ? 1 : 0;
            }
            // Currency is read whenever something that uses it is dirty: amount text (0x1, 0x20),
            // hint (0x8) or balance (0x80), as well as currency itself (0x2). This block must run
            // before the hint block, which uses the symbol taken here.
            if ((dirtyFlags & 0x3abL) != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelCurrency = null;
                if (viewModel != null) {
                    viewModelCurrency = viewModel.currency;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelCurrency);
                if (viewModelCurrency != null) {
                    currencyCurrency = (Currency) viewModelCurrency.getValue();
                }
                // The symbol is taken only when the hint will be rebound. With a null currency it
                // stays null.
                if ((dirtyFlags & 0x30aL) != 0 && currencyCurrency != null) {
                    currencyCurrencySymbolGetValueCurrencyGetSymbol = currencyCurrency.getSymbol();
                }
            }
            // currencySymbol is a separate flow from currency. It drives the icon URL, the
            // dropdown text and the balance label.
            if ((dirtyFlags & 0x304L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelCurrencySymbol = null;
                if (viewModel != null) {
                    viewModelCurrencySymbol = viewModel.currencySymbol;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelCurrencySymbol);
                if (viewModelCurrencySymbol != null) {
                    currencyCurrencySymbolGetValue = (String) viewModelCurrencySymbol.getValue();
                }
                // The balance label format string is read from amountText's resources and filled
                // with the symbol from currencySymbol.
                balanceTextViewModelGetBalanceLabelViewStringFormatCurrencySymbolGetValue = java.lang.String.format(this.amountText.getResources().getString(R.string.gift_card_wallet_balance), currencyCurrencySymbolGetValue);
                // For symbol "ABC" this gives "ABC - " followed by the name that getCoinName
                // returns.
                currencyDropdownText = currencyCurrencySymbolGetValue + " - " + CoinUtilsKt.getCoinName(currencyCurrencySymbolGetValue, getRoot().getContext());
            }
            // Runs on amountHint or currency changes; the currency's symbol was prepared in the
            // block above.
            if ((dirtyFlags & 0x30aL) != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelAmountHint = null;
                if (viewModel != null) {
                    viewModelAmountHint = viewModel.amountHint;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelAmountHint);
                String viewModelAmountHintGetValue = viewModelAmountHint != null ? (String) viewModelAmountHint.getValue() : null;
                // The minimum hint format takes two arguments: the hint value from the view model
                // and the symbol of the selected currency.
                amountHintText = java.lang.String.format(this.pinInput.getResources().getString(R.string.minimum_swap_hint), viewModelAmountHintGetValue, currencyCurrencySymbolGetValueCurrencyGetSymbol);
            }
            // userCurrency is read as a plain field and is not observed, so a change to it alone
            // never triggers this block.
            if ((dirtyFlags & 0x310L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelEquivalentValue = null;
                if (viewModel != null) {
                    viewModelEquivalentValue = viewModel.equivalentValue;
                    userCurrency = viewModel.userCurrency;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelEquivalentValue);
                if (viewModelEquivalentValue != null) {
                    viewModelEquivalentValueGetValue = (BigDecimal) viewModelEquivalentValue.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelEquivalentVisibility = null;
                if (viewModel != null) {
                    viewModelEquivalentVisibility = viewModel.equivalentVisibility;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelEquivalentVisibility);
                // A null visibility value unboxes to 0, which is View.VISIBLE, so the three views
                // stay shown until the flow holds another value.
                viewModelEquivalentVisibilityGetValueViewModelEquivalentVisibilityIsSet = safeUnbox(viewModelEquivalentVisibility != null ? (Integer) viewModelEquivalentVisibility.getValue() : null);
            }
            // The balance display also needs the currency read above, which is why this mask
            // includes 0x2.
            if ((dirtyFlags & 0x382L) != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelBalances = null;
                if (viewModel != null) {
                    viewModelBalances = viewModel.balances;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelBalances);
                if (viewModelBalances != null) {
                    balancesGetValue = (BalanceOverview) viewModelBalances.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // load the currency icon into the currency input
            TextInputLayout currencyLayout = this.cardNumberInput;
            Context applicationContext = currencyLayout.getContext().getApplicationContext();
            CurrencyIconSetter iconSetter = new CurrencyIconSetter(currencyLayout);
            // The ImageLoader is obtained through the application's Hilt entry point, using the
            // application context rather than the view's.
            ImageLoader imageLoader = EntryPointAccessors.fromApplication(applicationContext, CustomEntryPoint.class)
                    .provideCurrencyIconLoader();
            String lowerCaseSymbol;
            if (currencyCurrencySymbolGetValue != null) {
                // Locale.ROOT keeps the lowercasing independent of the device language.
                lowerCaseSymbol = currencyCurrencySymbolGetValue.toLowerCase(Locale.ROOT);
            } else {
                lowerCaseSymbol = null;
            }
            // Example: symbol "ABC" gives the base URL followed by "abc.svg".
            String iconUrl = AppUrls.currencyIconBaseUrl + lowerCaseSymbol + ".svg";
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(applicationContext);
            requestBuilder.data(iconUrl);
            // The loaded drawable is handed to the CurrencyIconSetter that wraps cardNumberInput.
            // enqueue returns at once, and the icon is applied when loading finishes.
            requestBuilder.target(new DrawableCallbackTarget(iconSetter));
            imageLoader.enqueue(requestBuilder.build());
            TextViewBindingAdapter.setText(this.currencyDropdown, currencyDropdownText);
            TextViewBindingAdapter.setText(this.amountText, balanceTextViewModelGetBalanceLabelViewStringFormatCurrencySymbolGetValue);
        }
        if ((dirtyFlags & 0x30aL) != 0) {
            // The formatted minimum hint is set on pinInput.
            this.pinInput.setHint(amountHintText);
        }
        // 0x200 is set only by invalidateAll. The text watcher and click listener are therefore
        // attached on the first pass and after later invalidateAll calls, not on every change.
        if ((dirtyFlags & 0x200L) != 0) {
            BindingAdaptersKt.bindTextChanged(this.amountInput, this.amountWatcher);
            this.closeButton.setOnClickListener(this.buyClickListener);
        }
        if ((dirtyFlags & 0x323L) != 0) {
            // Amount, currency and loading flag are passed together, so this runs when any of bits
            // 0x1, 0x2 or 0x20, or the view model, is dirty.
            BindingAdaptersKt.setAmountText(this.amountInput, amountValueGetValue, currencyCurrency, (isLoadingViewModelIsLoadingInt0) != 0);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // titleText, descriptionText and priceText all take the same visibility value.
            this.titleText.setVisibility(viewModelEquivalentVisibilityGetValueViewModelEquivalentVisibilityIsSet);
            this.descriptionText.setVisibility(viewModelEquivalentVisibilityGetValueViewModelEquivalentVisibilityIsSet);
            this.priceText.setVisibility(viewModelEquivalentVisibilityGetValueViewModelEquivalentVisibilityIsSet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // titleText shows the equivalent value together with userCurrency.
            BindingAdaptersKt.setAmountWithCurrency(this.titleText, viewModelEquivalentValueGetValue, userCurrency, null, null);
        }
        if ((dirtyFlags & 0x382L) != 0) {
            // The available balance depends on both the balances overview and the selected
            // currency.
            BindingAdaptersKt.setAvailableBalance(this.balanceText, balancesGetValue, currencyCurrency);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0) {
        // localize variables for thread safety
        GiftCardViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // With no view model bound, a click does nothing; otherwise it toggles the balance
            // state's visibility.
            viewModel.balanceState.toggleVisibility();
        }
    }

    /**
     * This inverse binding listener is attached to amountInput by bindTextChanged. On each change
     * it parses the field into a BigDecimal through getDecimalValue.
     */
    public class AmountChangeListener implements InverseBindingListener {
        @Override
        public void onChange() {
            // writes the amount typed by the user back to the view model
            BigDecimal ViewModelAmountValueSetValueTemp0 = BindingAdaptersKt.getDecimalValue(amountInput);
            // Without a view model, the parsed value is dropped. A new value set on the flow is
            // observed through slot 0 and marks bit 0x1.
            kotlinx.coroutines.flow.MutableStateFlow ViewModelAmountValue = viewModel != null ? viewModel.amountValue : null;
            if (ViewModelAmountValue != null) {
                ViewModelAmountValue.setValue(ViewModelAmountValueSetValueTemp0);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 39 is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (39 == variableId) { setViewModel((GiftCardViewModel) variable); return true; }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits left by a change that arrived after the
            // last pass.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // -1 sets all 64 bits, so every mask in executeBindings matches, including 0x200 for
            // the listeners.
            dirtyFlags = -1L;
        }
        requestRebind();
    }
}
