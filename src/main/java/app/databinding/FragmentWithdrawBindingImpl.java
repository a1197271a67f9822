/*
 * Binds the withdraw screen to a WithdrawViewModel and a UserSettings. Each setter and each
 * LiveData observer ORs a bit into dirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits under the lock, recomputes only the values whose inputs changed, and pushes
 * them into the views through shared binding adapters. Three LiveData of the view model are
 * observed in local slots 0 to 2. Three ClickListener objects route taps back into
 * _internalCallbackOnClick by source id, which posts events or toggles a setting on the view
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.util.UserSettings;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;
import callback.ClickListener;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentWithdrawBindingImpl extends FragmentWithdrawBindingBase implements ClickListener.ClickHandler {

    /**
     * Holds slots 9 to 12 for id-mapped views; the constructor reads the views in slots 0 to 8
     * straight from the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ClickListener maxClickListener;
    public final ClickListener stepClickListener;
    public final ClickListener confirmClickListener;

    /**
     * The bits are 0x1 priceList emitted, 0x2 selectedCurrency emitted and 0x4 balanceOverview
     * emitted. 0x10 means userSettings was set, 0x20 means viewModel was set, and 0x40 means a
     * full invalidation. The field is read and written under the instance lock because setters and
     * observers can run apart from executeBindings.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.asset_section, 9);
        sViewsWithIds.put(R.id.loading_view, 10);
        sViewsWithIds.put(R.id.stepper, 11);
        sViewsWithIds.put(R.id.container, 12);
    }

    @SuppressWarnings("unchecked")
    public FragmentWithdrawBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 13, null, sViewsWithIds));
    }

    private FragmentWithdrawBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (MaterialButton) bindings[7], (MaterialButton) bindings[8], (AppCompatImageView) bindings[5]);
        // All bits stay set until invalidateAll, below, narrows the state to the full-invalidation
        // bit.
        this.dirtyFlags = -1;
        this.copyIcon.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.feeView.setTag(null);
        this.balanceView.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.sendButton.setTag(null);
        this.cancelButton.setTag(null);
        this.pasteIcon.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        // The ids 3, 1 and 2 are the cases of _internalCallbackOnClick: 3 posts showSuccess, 1
        // toggles showAssets in the settings, and 2 posts showError.
        maxClickListener = new ClickListener(this, 3);
        stepClickListener = new ClickListener(this, 1);
        confirmClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask that executeBindings tests, so the next pass recomputes every
            // view and also attaches the click listeners.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void executeBindings() {
        java.lang.String userSettingsCryptocurrencyMainFiat = null;
        io.nordadex.stadroid.wallet.data.model.BalanceOverview viewModelBalanceOverviewValue = null;
        androidx.lifecycle.LiveData<io.nordadex.stadroid.wallet.data.model.BalanceOverview> viewModelBalanceOverview = null;
        java.lang.String viewModelBalanceOverviewValueAssetName = null;
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock. A change that arrives while the
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserSettings userSettings = this.userSettings;
        WithdrawViewModel viewModel = this.viewModel;
        java.math.BigDecimal viewModelPriceListValue = null;
        io.nordadex.stadroid.wallet.data.model.Currency viewModelUseCurrencyUseCaseAUseCaseResult = null;
        io.nordadex.stadroid.wallet.data.model.Currency viewModelSelectedCurrencyValue = null;
        // 0x71 covers priceList, userSettings, viewModel and a full invalidation. The fiat symbol
        // is read only in those cases, and it stays null when no settings object is set.
        if ((dirtyFlags & 0x71L) != 0) {



            if ((dirtyFlags & 0x71L) != 0) {

                    if (userSettings != null) {
                        userSettingsCryptocurrencyMainFiat = userSettings.getCryptocurrencyMainFiat();
                    }
            }
        }
        // 0x77 is the union of the 0x71 and 0x66 groups, so the view model's LiveData are read
        // whenever either group needs them.
        if ((dirtyFlags & 0x77L) != 0) {
            androidx.lifecycle.LiveData<java.math.BigDecimal> viewModelPriceList = null;
            androidx.lifecycle.LiveData<io.nordadex.stadroid.wallet.data.model.Currency> viewModelSelectedCurrency = null;

            if ((dirtyFlags & 0x71L) != 0) {

                if (viewModel != null) {
                    viewModelPriceList = viewModel.priceList;
                }
                // Points the observer in slot 0 at the current view model's priceList, or removes
                // it when the view model is null. A later emission calls onFieldChange with
                // localFieldId 0.
                updateLiveDataRegistration(0, viewModelPriceList);


                if (viewModel != null) {
                    // When a view model is set but the settings object or its fiat symbol is null,
                    // this check throws. A settings object that has a symbol must therefore be
                    // present by the time this pass runs.
                    Intrinsics.checkNotNullParameter(userSettingsCryptocurrencyMainFiat, "symbol");
                    viewModelUseCurrencyUseCaseAUseCaseResult = viewModel.useCurrencyUseCase.findCurrency(userSettingsCryptocurrencyMainFiat);
                }
                if (viewModelPriceList != null) {
                    viewModelPriceListValue = viewModelPriceList.getValue();
                }
            }
            // 0x66 covers selectedCurrency, balanceOverview, viewModel and a full invalidation.
            // Both LiveData are re-registered in slots 1 and 2.
            if ((dirtyFlags & 0x66L) != 0) {

                if (viewModel != null) {
                    viewModelSelectedCurrency = viewModel.selectedCurrency;
                    viewModelBalanceOverview = viewModel.balanceOverview;
                }
                updateLiveDataRegistration(1, viewModelSelectedCurrency);
                updateLiveDataRegistration(2, viewModelBalanceOverview);


                if (viewModelSelectedCurrency != null) {
                    viewModelSelectedCurrencyValue = viewModelSelectedCurrency.getValue();
                }
                if (viewModelBalanceOverview != null) {
                    viewModelBalanceOverviewValue = viewModelBalanceOverview.getValue();
                }


                // The asset name depends only on balanceOverview, so a currency change alone (0x2)
                // skips this lookup.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModelBalanceOverviewValue != null) {
                            viewModelBalanceOverviewValueAssetName = viewModelBalanceOverviewValue.getAssetName();
                        }
                }
            }
        }
        // Example: a selectedCurrency emission sets only 0x2. Since 0x2 & 0x64 is 0, these three
        // views keep their text, while 0x2 & 0x66 is non-zero, so feeView is refreshed below.
        if ((dirtyFlags & 0x64L) != 0) {
            app.ui3.BindingAdaptersKt.setImageUrl(this.copyIcon, viewModelBalanceOverviewValueAssetName);
            app.ui3.BindingAdaptersKt.setFormattedText(this.labelView, viewModelBalanceOverviewValueAssetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelBalanceOverviewValueAssetName);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            // Either argument is null when its LiveData, its value or the view model is missing.
            app.ui3.BindingAdaptersKt.setAvailableBalance(this.feeView, viewModelBalanceOverviewValue, viewModelSelectedCurrencyValue);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // Passes the price, the looked-up currency, the approximation sign from resources and
            // the fiat symbol. Any of these may be null when its source is unset.
            app.ui3.BindingAdaptersKt.setAmountWithCurrency(this.balanceView, viewModelPriceListValue, viewModelUseCurrencyUseCaseAUseCaseResult, this.balanceView.getResources().getString(R.string.approximation_symbol), userSettingsCryptocurrencyMainFiat);
        }
        // Only invalidateAll sets 0x40, so the listeners are attached on the first pass and after
        // later full invalidations, not on each data change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.sendButton.setOnClickListener(this.confirmClickListener);
            this.cancelButton.setOnClickListener(this.maxClickListener);
            this.pasteIcon.setOnClickListener(this.stepClickListener);
        }
    }

    /**
     * Dispatches an observer callback by the slot it was registered in. An unknown slot returns
     * false, meaning there is nothing to rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPriceList((androidx.lifecycle.LiveData<java.math.BigDecimal>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedCurrency((androidx.lifecycle.MutableLiveData<io.nordadex.stadroid.wallet.data.model.Currency>) object, fieldId);
            case 2 :
                return onChangeViewModelBalanceOverview((androidx.lifecycle.LiveData<io.nordadex.stadroid.wallet.data.model.BalanceOverview>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPriceList(androidx.lifecycle.LiveData<java.math.BigDecimal> ViewModelPriceList, int fieldId) {
        // Field id 0 is what the observer reports for a value change. Only in that case is 0x1
        // raised, and returning true makes the binding schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCurrency(androidx.lifecycle.MutableLiveData<io.nordadex.stadroid.wallet.data.model.Currency> ViewModelSelectedCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBalanceOverview(androidx.lifecycle.LiveData<io.nordadex.stadroid.wallet.data.model.BalanceOverview> ViewModelBalanceOverview, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the settings and marks 0x10, so the fiat symbol, the currency lookup and the balance
     * text are recomputed. It then notifies listeners of variable id 1 before scheduling the pass.
     */
    @Override
        public final void setUserSettings(@Nullable UserSettings userSettings) {

        this.userSettings = userSettings;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    /**
     * Marks 0x20, which is in both the 0x71 and 0x66 masks, so all three LiveData are
     * re-registered against the new view model on the next pass.
     */
    @Override
        public final void setViewModel(@Nullable WithdrawViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Each case reads the bound view model at tap time and does nothing if none is set.
        switch (sourceId) {
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showSuccess.setValue(new app.ui.Event<kotlin.Unit>(Unit.INSTANCE));

                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.userSettings.toggleShowAssets();

                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showError.setValue(new app.ui.Event<kotlin.Unit>(Unit.INSTANCE));

                }
                break;
            }
        }
    }

    /**
     * Routes id 1 to setUserSettings and id 39 to setViewModel; other ids return false. A value of
     * the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) { setUserSettings((UserSettings) variable); return true; }
        if (39 == variableId) { setViewModel((WithdrawViewModel) variable); return true; }
        return false;
    }
}
