/*
 * Binds a wallet screen's layout to a WalletViewModel, driving an included header binding and a
 * search field from the view model's LiveData and its search StateFlow. Change callbacks and
 * setViewModel set bits in a dirty-flag mask. executeBindings takes and clears that mask under the
 * lock, re-reads and re-registers only the sources whose bits are set, and pushes the results into
 * the header and the search field. It then runs the header's own pending bindings. Text typed into
 * the search field flows back into the StateFlow through searchInputListener, and that update
 * returns through onFieldChange slot 6. The header shares this binding's invalidation, pending
 * state and lifecycle owner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.exbito.app.R;
import com.google.android.material.textfield.TextInputEditText;

import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.WalletViewModel;

import java.math.BigDecimal;
import kotlin.Unit;

public final class WalletBindingImpl extends WalletBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the layout at index 0 includes layout_total_assets, whose binding is
        // placed in slot 3 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(
            0, new String[] {"layout_total_assets"},
            new int[] {3},
            new int[] {R.layout.layout_total_assets});
        // Maps layout ids to slots 2 and 4 to 12; slots 0, 1 and 3 are the root, the tagged search
        // field and the included header.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_section, 2);
        sViewsWithIds.put(R.id.barrier_wallet, 4);
        sViewsWithIds.put(R.id.label_your_wallets, 5);
        sViewsWithIds.put(R.id.action_search, 6);
        sViewsWithIds.put(R.id.text_networks, 7);
        sViewsWithIds.put(R.id.search_section, 8);
        sViewsWithIds.put(R.id.dismiss_search, 9);
        sViewsWithIds.put(R.id.input_search, 10);
        sViewsWithIds.put(R.id.barrier, 11);
        sViewsWithIds.put(R.id.walletRecyclerView, 12);
    }

    /**
     * Slot 1 of the bindings array, a view found by tag; its text is two-way bound to
     * viewModel.search.
     */
    public final TextInputEditText searchInput;

    /**
     * Function0 handed to the header as its clear-search callback. value must be set before
     * invoke, or the call throws a NullPointerException; executeBindings sets it each time it
     * hands the object out.
     */
    public static final class ClearSearchAction implements kotlin.jvm.functions.Function0 {
                public WalletViewModel value;
                    @Override
                    public final Object invoke() {
                         this.value.controller.clearSearch();
                        return null;
                    }
    }
    /**
     * Function0 given to the header as its secondary action; like ClearSearchAction, it needs
     * value set before invoke.
     */
    public static final class RefreshEventAction implements kotlin.jvm.functions.Function0 {
                public WalletViewModel value;
                    @Override
                    public final Object invoke() {
                         // postValue queues the value for the main thread, so observers of
                         // refreshEvent see it after this call returns; a new Event instance is
                         // posted on every invoke.
                         this.value.refreshEvent.postValue(new app.ui.Event<>(Unit.INSTANCE));
                        return null;
                    }
    }
        /**
         * Cached actions are created on the first bind and then reused; only their value field is
         * swapped when the view model changes, so the header keeps receiving the same objects.
         */
        public ClearSearchAction mViewModelClearSearchWalletAndroidXAppComponentsWidgetsExpressionValuesBoolean;
        public RefreshEventAction mViewModelRefreshNV;
    /**
     * Bits follow the flag mapping at the end of the class; the constructor's invalidateAll
     * replaces the initial all-ones with 0x8000.
     */
    public long mDirtyFlags = -1L;

    public WalletBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: 0 is the root layout, 1 the search field, 3 the included header, and the rest
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (HeaderBinding) bindings[3]
                );
        setContainedBinding(this.headerBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.searchInput = (TextInputEditText) bindings[1];
        this.searchInput.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x8000 alone matches the 0xc000 part of every field mask in
                // executeBindings, and it is the only bit that attaches the search text watcher.
                mDirtyFlags = 0x8000L;
        }
        // The header is invalidated too, because values are pushed into it but its views are
        // written by its own executeBindings.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because executeBindings ends by
        // running the header's pass.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 13 match the ids used by the registrations in executeBindings; slot n sets
        // bit 1 << n, so slot 6 (search) sets 0x40 and slot 13 sets 0x2000.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelShowAssetsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onChangeViewModelSelectedCurrency((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 2 :
            return onChangeViewModelTotalAssetsText((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 3 :
            return onChangeViewModelTotalAssetsInToman((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 4 :
            return onChangeViewModelNetworkProfit((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 5 :
            return onChangeViewModelTotalAsset((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 6 :
            // The search source is a StateFlow, registered through updateStateFlowRegistration
            // rather than as LiveData.
            return onChangeViewModelSearch((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        case 7 :
            return onChangeViewModelShowWalletsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 8 :
            return onChangeViewModelShowTotalAssets((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 9 :
            return onChangeViewModelRefreshEvent((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 10 :
            // Bit 0x400 is left out of the 0xfbff read mask and of every write mask, so a header
            // change reads nothing here; it only keeps hasPendingBindings true until the next
            // pass.
            return onChangeHeaderBinding((HeaderBinding) object, fieldId);
        case 11 :
            return onChangeViewModelScreenTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 12 :
            return onChangeViewModelIsAuthenticated((LiveData) object, fieldId);
        case 13 :
            return onChangeViewModelShowActionButton((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowAssetsLoading(androidx.lifecycle.MutableLiveData ViewModelShowAssetsLoading, int fieldId) {
        // fieldId 0 means the value as a whole changed; returning true tells the framework to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCurrency(androidx.lifecycle.MutableLiveData ViewModelSelectedCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalAssetsText(androidx.lifecycle.MutableLiveData ViewModelTotalAssetsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalAssetsInToman(androidx.lifecycle.MutableLiveData ViewModelTotalAssetsInToman, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetworkProfit(androidx.lifecycle.MutableLiveData ViewModelNetworkProfit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalAsset(androidx.lifecycle.MutableLiveData ViewModelTotalAsset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearch(kotlinx.coroutines.flow.StateFlow ViewModelSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowWalletsLoading(androidx.lifecycle.MutableLiveData ViewModelShowWalletsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowTotalAssets(androidx.lifecycle.MutableLiveData ViewModelShowTotalAssets, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshEvent(androidx.lifecycle.MutableLiveData ViewModelRefreshEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(HeaderBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenTitle(androidx.lifecycle.MutableLiveData ViewModelScreenTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAuthenticated(LiveData ViewModelIsAuthenticated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowActionButton(androidx.lifecycle.MutableLiveData ViewModelShowActionButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The header gets the same lifecycle owner, so its LiveData bindings follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(WalletViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // 38 is the same variable id that setVariable matches.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Reading and clearing in one locked step means changes arriving mid-pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletViewModel viewModel = mViewModel;
        LiveData viewModelSelectedCurrency;
        LiveData viewModelTotalAssetsInToman;
        LiveData viewModelNetworkProfit;
        LiveData viewModelShowWalletsLoading;
        LiveData viewModelIsAuthenticated;
        LiveData viewModelShowAssetsLoading;
        LiveData viewModelShowActionButton;
        ClearSearchAction viewModelClearSearch;
        LiveData viewModelTotalAssetsText;
        // Only this local starts as null, because its read branch has no else; it is passed to the
        // header only under the same 0xc020 mask, when it has been assigned.
        LiveData viewModelTotalAsset = null;
        LiveData viewModelScreenTitle;
        RefreshEventAction viewModelRefreshNV;
        int headerVisibility;
        boolean viewModelHeaderExpanded;
        java.lang.String viewModelSearchGetValue;

        // 0xfbff covers every bit from 0x1 to 0x8000 except 0x400. Each branch below tests its own
        // bit plus 0xc000 (view model replaced or full invalidation). Example: only
        // totalAssetsText fired, so dirtyFlags is 0x4; only the 0xc004 branch re-reads, and the
        // header gets a new setTotalAssetsText.
        if ((dirtyFlags & 0xfbffL) != 0) {
            if ((dirtyFlags & 0xc001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showAssetsLoading
                    viewModelShowAssetsLoading = viewModel.showAssetsLoading;
                } else {
                    viewModelShowAssetsLoading = null;
                }
                // Moves the observer to the current LiveData; with no view model the slot is
                // registered as null and the header is later given null.
                updateLiveDataRegistration(0, viewModelShowAssetsLoading);
                if (viewModelShowAssetsLoading != null) {
                    java.lang.Boolean viewModelShowAssetsLoadingGetValue = (java.lang.Boolean) viewModelShowAssetsLoading.getValue();
                }
            } else {
                viewModelShowAssetsLoading = null;
            }
            // headerExpanded and the actions are not observed, so they refresh only when the view
            // model is set or everything is invalidated.
            if ((dirtyFlags & 0xc000L) != 0 && viewModel != null) {
                viewModelHeaderExpanded = viewModel.headerExpanded;
                viewModelRefreshNV = mViewModelRefreshNV;
                if (viewModelRefreshNV == null) {
                    viewModelRefreshNV = new RefreshEventAction();
                    mViewModelRefreshNV = viewModelRefreshNV;
                }
                // Rebinding value points the cached action at the current view model instead of
                // creating a new object each pass.
                viewModelRefreshNV.value = viewModel;
                viewModelClearSearch = mViewModelClearSearchWalletAndroidXAppComponentsWidgetsExpressionValuesBoolean;
                if (viewModelClearSearch == null) {
                    viewModelClearSearch = new ClearSearchAction();
                    mViewModelClearSearchWalletAndroidXAppComponentsWidgetsExpressionValuesBoolean = viewModelClearSearch;
                }
                viewModelClearSearch.value = viewModel;
            } else {
                // With no view model, the header gets null callbacks and expanded set to false.
                viewModelHeaderExpanded = false;
                viewModelRefreshNV = null;
                viewModelClearSearch = null;
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedCurrency
                    viewModelSelectedCurrency = viewModel.selectedCurrency;
                } else {
                    viewModelSelectedCurrency = null;
                }
                updateLiveDataRegistration(1, viewModelSelectedCurrency);
                if (viewModelSelectedCurrency != null) {
                    Currency viewModelSelectedCurrencyGetValue = (Currency) viewModelSelectedCurrency.getValue();
                }
            } else {
                viewModelSelectedCurrency = null;
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalAssetsText
                    viewModelTotalAssetsText = viewModel.totalAssetsText;
                } else {
                    viewModelTotalAssetsText = null;
                }
                updateLiveDataRegistration(2, viewModelTotalAssetsText);
                if (viewModelTotalAssetsText != null) {
                    java.lang.String viewModelTotalAssetsTextGetValue = (java.lang.String) viewModelTotalAssetsText.getValue();
                }
            } else {
                viewModelTotalAssetsText = null;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalAssetsInToman
                    viewModelTotalAssetsInToman = viewModel.totalAssetsInToman;
                } else {
                    viewModelTotalAssetsInToman = null;
                }
                updateLiveDataRegistration(3, viewModelTotalAssetsInToman);
                if (viewModelTotalAssetsInToman != null) {
                    java.lang.String viewModelTotalAssetsInTomanGetValue = (java.lang.String) viewModelTotalAssetsInToman.getValue();
                }
            } else {
                viewModelTotalAssetsInToman = null;
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.networkProfit
                    viewModelNetworkProfit = viewModel.networkProfit;
                } else {
                    viewModelNetworkProfit = null;
                }
                updateLiveDataRegistration(4, viewModelNetworkProfit);
                if (viewModelNetworkProfit != null) {
                    java.lang.String viewModelNetworkProfitGetValue = (java.lang.String) viewModelNetworkProfit.getValue();
                }
            } else {
                viewModelNetworkProfit = null;
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalAsset
                    viewModelTotalAsset = viewModel.totalAsset;
                } else {
                    viewModelTotalAsset = null;
                }
                updateLiveDataRegistration(5, viewModelTotalAsset);
                if (viewModelTotalAsset != null) {
                    BigDecimal viewModelTotalAssetGetValue = (BigDecimal) viewModelTotalAsset.getValue();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelSearch;
                if (viewModel != null) {
                    // read viewModel.search
                    viewModelSearch = viewModel.search;
                } else {
                    viewModelSearch = null;
                }
                // Slot 6 observes the StateFlow; each emission comes back as onFieldChange(6) and
                // sets 0x40.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelSearch);
                if (viewModelSearch != null) {
                    // read viewModel.search.getValue()
                    viewModelSearchGetValue = (java.lang.String) viewModelSearch.getValue();
                } else {
                    viewModelSearchGetValue = null;
                }
            } else {
                viewModelSearchGetValue = null;
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showWalletsLoading
                    viewModelShowWalletsLoading = viewModel.showWalletsLoading;
                } else {
                    viewModelShowWalletsLoading = null;
                }
                updateLiveDataRegistration(7, viewModelShowWalletsLoading);
                if (viewModelShowWalletsLoading != null) {
                    java.lang.Boolean viewModelShowWalletsLoadingGetValue = (java.lang.Boolean) viewModelShowWalletsLoading.getValue();
                }
            } else {
                viewModelShowWalletsLoading = null;
            }
            long showTotalAssetsFlags = dirtyFlags & 0xc100L;
            if (showTotalAssetsFlags != 0) {
                LiveData viewModelShowTotalAssets;
                if (viewModel != null) {
                    // read viewModel.showTotalAssets
                    viewModelShowTotalAssets = viewModel.showTotalAssets;
                } else {
                    viewModelShowTotalAssets = null;
                }
                updateLiveDataRegistration(8, viewModelShowTotalAssets);
                // safeUnbox turns a missing view model, LiveData or value into false, which hides
                // the header. Example: Boolean.TRUE gives VISIBLE, while null gives GONE.
                boolean showTotalAssets = ViewDataBinding.safeUnbox(viewModelShowTotalAssets != null ? (java.lang.Boolean) viewModelShowTotalAssets.getValue() : null);
                if (showTotalAssetsFlags != 0) {
                    dirtyFlags |= showTotalAssets ? 0x20000L : 0x10000L;
                }
                // read viewModel.showTotalAssets.getValue() ? View.VISIBLE : View.GONE
                if (!showTotalAssets) {
                    headerVisibility = View.GONE;
                } else {
                    headerVisibility = View.VISIBLE;
                }
            } else {
                // 0 equals View.VISIBLE, but it is only applied under the 0xc100 mask, where
                // headerVisibility has been computed.
                headerVisibility = 0;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                LiveData viewModelRefreshEvent;
                if (viewModel != null) {
                    // read viewModel.refreshEvent
                    viewModelRefreshEvent = viewModel.refreshEvent;
                } else {
                    viewModelRefreshEvent = null;
                }
                // refreshEvent is observed so its changes set 0x200, though no view below is
                // written from it.
                updateLiveDataRegistration(9, viewModelRefreshEvent);
                if (viewModelRefreshEvent != null) {
                    app.ui.Event viewModelRefreshEventGetValue = (app.ui.Event) viewModelRefreshEvent.getValue();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.screenTitle
                    viewModelScreenTitle = viewModel.screenTitle;
                } else {
                    viewModelScreenTitle = null;
                }
                updateLiveDataRegistration(11, viewModelScreenTitle);
                if (viewModelScreenTitle != null) {
                    java.lang.String viewModelScreenTitleGetValue = (java.lang.String) viewModelScreenTitle.getValue();
                }
            } else {
                viewModelScreenTitle = null;
            }
            // 0xd000 is isAuthenticated (0x1000) plus 0xc000; likewise 0xe000 below is
            // showActionButton (0x2000) plus 0xc000.
            if ((dirtyFlags & 0xd000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isAuthenticated
                    viewModelIsAuthenticated = viewModel.isAuthenticated;
                } else {
                    viewModelIsAuthenticated = null;
                }
                updateLiveDataRegistration(12, viewModelIsAuthenticated);
                if (viewModelIsAuthenticated != null) {
                    java.lang.Boolean viewModelIsAuthenticatedGetValue = (java.lang.Boolean) viewModelIsAuthenticated.getValue();
                }
            } else {
                viewModelIsAuthenticated = null;
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showActionButton
                    viewModelShowActionButton = viewModel.showActionButton;
                } else {
                    viewModelShowActionButton = null;
                }
                updateLiveDataRegistration(13, viewModelShowActionButton);
                if (viewModelShowActionButton != null) {
                    java.lang.Boolean viewModelShowActionButtonGetValue = (java.lang.Boolean) viewModelShowActionButton.getValue();
                }
            } else {
                viewModelShowActionButton = null;
            }
        } else {
            // With no bit from 0xfbff set, every local gets a default; none of them is applied,
            // because each write below needs a bit from that same range.
            viewModelClearSearch = null;
            viewModelRefreshNV = null;
            viewModelIsAuthenticated = null;
            viewModelShowAssetsLoading = null;
            viewModelShowActionButton = null;
            viewModelSelectedCurrency = null;
            viewModelScreenTitle = null;
            viewModelSearchGetValue = null;
            viewModelShowWalletsLoading = null;
            headerVisibility = 0;
            viewModelTotalAssetsText = null;
            viewModelTotalAssetsInToman = null;
            viewModelNetworkProfit = null;
            viewModelHeaderExpanded = false;
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            // Visibility is set on the included header's root view, so the whole header block
            // shows or hides together.
            this.headerBinding.getRoot().setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // The same cached action objects are passed on each pass; they act on whatever view
            // model their value field holds when invoked.
            this.headerBinding.setOnClearSearch(viewModelClearSearch);
            this.headerBinding.setExpanded(viewModelHeaderExpanded);
            this.headerBinding.setSecondaryAction(viewModelRefreshNV);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            // Most header setters receive the LiveData object itself rather than its current
            // value, leaving the header to read the value.
            this.headerBinding.setCurrency(viewModelSelectedCurrency);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.headerBinding.setLoading(viewModelShowWalletsLoading);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            this.headerBinding.setIsAuthenticated(viewModelIsAuthenticated);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.headerBinding.setShowAssetsLoading(viewModelShowAssetsLoading);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            this.headerBinding.setShowActions(viewModelShowActionButton);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            this.headerBinding.setTitle(viewModelScreenTitle);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            this.headerBinding.setTotalAsset(viewModelTotalAsset);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            this.headerBinding.setSubtitle(viewModelTotalAssetsInToman);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            this.headerBinding.setNetworkProfit(viewModelNetworkProfit);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.headerBinding.setTotalAssetsText(viewModelTotalAssetsText);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so the
            // round trip from typing to the StateFlow and back does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelSearchGetValue);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // This runs only on full invalidation, which the constructor triggers, so the watcher
            // is attached once rather than on each pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchInputListener);
        }
        // Runs the header's pending bindings last, after every setter above has marked it dirty.
        executeBindingsOn(this.headerBinding);
    }
    // Writes the text typed into searchInput back to viewModel.search
    public InverseBindingListener searchInputListener = new InverseBindingListener() {
        // Called by the text watcher after each edit of searchInput.
        @Override
        public final void onChange() {
            java.lang.String searchText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(WalletBindingImpl.this.searchInput);
            WalletViewModel viewModel = WalletBindingImpl.this.mViewModel;
            // With no view model or no search flow, the typed text is not stored; the field still
            // shows it.
            if (viewModel != null) {
                kotlinx.coroutines.flow.MutableStateFlow viewModelSearch = viewModel.search;
                if (viewModelSearch != null) {
                    // Setting the StateFlow emits to the slot-6 registration, which sets 0x40 and
                    // rebinds the same text into the field.
                    viewModelSearch.setValue(searchText);
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.showAssetsLoading
        flag 1 (0x2L): viewModel.selectedCurrency
        flag 2 (0x4L): viewModel.totalAssetsText
        flag 3 (0x8L): viewModel.totalAssetsInToman
        flag 4 (0x10L): viewModel.networkProfit
        flag 5 (0x20L): viewModel.totalAsset
        flag 6 (0x40L): viewModel.search
        flag 7 (0x80L): viewModel.showWalletsLoading
        flag 8 (0x100L): viewModel.showTotalAssets
        flag 9 (0x200L): viewModel.refreshEvent
        flag 10 (0x400L): headerBinding
        flag 11 (0x800L): viewModel.screenTitle
        flag 12 (0x1000L): viewModel.isAuthenticated
        flag 13 (0x2000L): viewModel.showActionButton
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
        flag 16 (0x10000L): viewModel.showTotalAssets.getValue() == false ? View.GONE
        flag 17 (0x20000L): viewModel.showTotalAssets.getValue() == true ? View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (38 == variableId) { setViewModel((WalletViewModel) variable); return true; }
        return false;
    }
}
