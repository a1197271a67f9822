package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import callback.ClickListener;

import com.exbito.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.WalletViewModel;

import java.math.BigDecimal;
import kotlin.Unit;

/**
 * Binding for the dashboard layout. Bound views and view-model values are pushed in
 * executeBindings, and clicks are routed through handleClick. Every rebind is driven by bits in
 * mDirtyFlags. Bits 0x1 to 0x400 are the wallet LiveData fields, with local ids 0 to 10. 0x800 is
 * the included header, 0x1000 is balanceHidden, 0x2000 is the wallet view model and 0x4000 is the
 * dashboard view model. 0x8000 means a full invalidation.
 */
public final class DashboardBindingImpl extends DashboardBinding implements ClickListener.ClickHandler {

    /**
     * Declares one included layout, layout_total_assets, placed inside root slot 0 at slot 14.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 15 to 82. These views only need lookup by id and get no bound
     * values.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    public PostWalletNoticeAction mWalletViewModelPostWalletNoticeCom0ViewDashboardBindingImpl;
    public RefreshWalletAction mWalletViewModelOnRefreshAction;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8000
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;
    public final MaterialTextView mboundView3;
    public final MaterialTextView mboundView9;
    public final ClickListener mCallback12;
    public final ClickListener mCallback14;
    public final ClickListener mCallback8;
    public final ClickListener mCallback10;
    public final ClickListener mCallback11;
    public final ClickListener mCallback15;
    public final ClickListener mCallback13;

    static {
        // 83 must match the slot count passed to mapBindings: slots 0 to 14 are bound views plus
        // the include, and 15 to 82 are id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(83);
        // The include index 14 must agree with the cast of bindings[14] to HeaderBinding in the
        // constructor.
        sIncludes.setIncludes(0
            , new String[]{"layout_total_assets"}
            , new int[]{14}
            , new int[]{R.layout.layout_total_assets});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space_top, 15);
        sViewsWithIds.put(R.id.dashboardBanner, 16);
        sViewsWithIds.put(R.id.card_complete_verification_dashboard, 17);
        sViewsWithIds.put(R.id.text_complete_verification, 18);
        sViewsWithIds.put(R.id.img_verification_close, 19);
        sViewsWithIds.put(R.id.banner_container, 20);
        sViewsWithIds.put(R.id.banner, 21);
        sViewsWithIds.put(R.id.bannerStateView, 22);
        sViewsWithIds.put(R.id.announcementStateView, 23);
        sViewsWithIds.put(R.id.layout_announcement, 24);
        sViewsWithIds.put(R.id.speaker_icon, 25);
        sViewsWithIds.put(R.id.announcement_text, 26);
        sViewsWithIds.put(R.id.quick_access_section, 27);
        sViewsWithIds.put(R.id.usdtSection, 28);
        sViewsWithIds.put(R.id.usdtSectionLayout, 29);
        sViewsWithIds.put(R.id.usdtIcon, 30);
        sViewsWithIds.put(R.id.usdtName, 31);
        sViewsWithIds.put(R.id.changeLayout, 32);
        sViewsWithIds.put(R.id.usdtChange, 33);
        sViewsWithIds.put(R.id.changeIcon, 34);
        sViewsWithIds.put(R.id.changeLoadingView, 35);
        sViewsWithIds.put(R.id.usdtPrice, 36);
        sViewsWithIds.put(R.id.usdtArrow, 37);
        sViewsWithIds.put(R.id.userLevelLayout, 38);
        sViewsWithIds.put(R.id.userLevelIcon, 39);
        sViewsWithIds.put(R.id.userLevelLabel, 40);
        sViewsWithIds.put(R.id.userLevel, 41);
        sViewsWithIds.put(R.id.levelLoadingView, 42);
        sViewsWithIds.put(R.id.userCommissionLevelInfo, 43);
        sViewsWithIds.put(R.id.tradeVolumeLayout, 44);
        sViewsWithIds.put(R.id.labelTradeVolume, 45);
        sViewsWithIds.put(R.id.tradeVolume, 46);
        sViewsWithIds.put(R.id.tradeVolumeLoadingView, 47);
        sViewsWithIds.put(R.id.labelMakerCommission, 48);
        sViewsWithIds.put(R.id.makerCommission, 49);
        sViewsWithIds.put(R.id.makerLoadingView, 50);
        sViewsWithIds.put(R.id.divider1, 51);
        sViewsWithIds.put(R.id.labelTakerCommission, 52);
        sViewsWithIds.put(R.id.takerCommission, 53);
        sViewsWithIds.put(R.id.takerLoadingView, 54);
        sViewsWithIds.put(R.id.divider2, 55);
        sViewsWithIds.put(R.id.labelSwapCommission, 56);
        sViewsWithIds.put(R.id.swapCommission, 57);
        sViewsWithIds.put(R.id.remainBalanceLayout, 58);
        sViewsWithIds.put(R.id.authenticationLayout, 59);
        sViewsWithIds.put(R.id.verificationIcon, 60);
        sViewsWithIds.put(R.id.verificationLoading, 61);
        sViewsWithIds.put(R.id.labelAuthentication, 62);
        sViewsWithIds.put(R.id.verification, 63);
        sViewsWithIds.put(R.id.userKycLevelInfo, 64);
        sViewsWithIds.put(R.id.remainBalance24hLayout, 65);
        sViewsWithIds.put(R.id.label_remain_balance_24h, 66);
        sViewsWithIds.put(R.id.remain_balance_24h, 67);
        sViewsWithIds.put(R.id.remain24hLoading, 68);
        sViewsWithIds.put(R.id.dailyWithdrawalBalanceTooltip, 69);
        sViewsWithIds.put(R.id.label_remain_limit_24h, 70);
        sViewsWithIds.put(R.id.limit_24h, 71);
        sViewsWithIds.put(R.id.limit24hLoading, 72);
        sViewsWithIds.put(R.id.remainBalance30dLayout, 73);
        sViewsWithIds.put(R.id.label_remain_balance_30d, 74);
        sViewsWithIds.put(R.id.remain_balance_30d, 75);
        sViewsWithIds.put(R.id.remain30dLoading, 76);
        sViewsWithIds.put(R.id.monthlyWithdrawalBalanceTooltip, 77);
        sViewsWithIds.put(R.id.label_remain_limit_30d, 78);
        sViewsWithIds.put(R.id.limit_30d, 79);
        sViewsWithIds.put(R.id.limit30dLoading, 80);
        sViewsWithIds.put(R.id.market_viewpager, 81);
        sViewsWithIds.put(R.id.dots_indicator, 82);
    }

    /**
     * Resolves all 83 slots from the inflated view tree before the fields can be assigned.
     */
    public DashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order in the super call must match the layout's slot numbering. A shifted index casts
     * the wrong view and fails at runtime.
     */
    private DashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (HeaderBinding) bindings[14], (MaterialTextView) bindings[7]
            , (FrameLayout) bindings[2], (MaterialTextView) bindings[1]
            , (FrameLayout) bindings[8], (MaterialTextView) bindings[4]
            , (LinearLayout) bindings[13], (StateViewComponent) bindings[12]
            , (MaterialTextView) bindings[5], (MaterialCardView) bindings[11]
            , (MaterialTextView) bindings[6], (MaterialCardView) bindings[10]
            );
        // the included header layout reports its changes to this binding
        if (this.headerBinding != null) {
            // Changes in the header are reported back to this binding and arrive in
            // onFieldChange as local id 11.
            setContainedBinding(this.headerBinding);
        }
        // Clears the binding tags left on bound views so they are not matched again.
        this.middleText.setTag(null);
        this.topContainer.setTag(null);
        this.topText.setTag(null);
        this.middleContainer.setTag(null);
        this.altText.setTag(null);
        this.listLayout.setTag(null);
        this.stateView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView3 = (MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (MaterialTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.titleText.setTag(null);
        this.chartCard.setTag(null);
        this.footerText.setTag(null);
        this.footerCard.setTag(null);
        // Lets the binding be retrieved from the root view later.
        root.setTag(R.id.dataBinding, this);
        // The second argument is the id handleClick switches on, and it does not follow the field
        // name. The mapping is callback8 → 1, callback11 → 2, callback10 → 3, callback12 → 4,
        // callback14 → 5, callback15 → 6, callback13 → 7.
        mCallback12 = new ClickListener(this, 4);
        mCallback14 = new ClickListener(this, 5);
        mCallback8 = new ClickListener(this, 1);
        mCallback10 = new ClickListener(this, 3);
        mCallback11 = new ClickListener(this, 2);
        mCallback15 = new ClickListener(this, 6);
        mCallback13 = new ClickListener(this, 7);
        // Must be the last step: it schedules the first full bind, which needs the callbacks above
        // to exist.
        invalidateAll();
    }

    /**
     * Each case reads the dashboard view model at click time. A click that arrives before
     * setDashboardViewModel, or after it was set to null, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId) {
        // Ids by view: 1 topText, 2 mboundView3, 3 altText, 4 titleText, 5 footerText, 6
        // middleText, 7 mboundView9.
        switch(callbackId) {
            case 1: {
                // DashboardViewModel
                io.nordadex.stadroid.dashboard.presentation.DashboardViewModel dashboardViewModel = mDashboardViewModel;
                boolean dashboardViewModelJavaLangObjectNull = false;

                dashboardViewModelJavaLangObjectNull = (dashboardViewModel) != (null);
                if (dashboardViewModelJavaLangObjectNull) {

                    // Click handlers run on the main thread, which is what LiveData.setValue
                    // requires. Each click sets a new instance, so repeated clicks each arrive as
                    // a new value.
                    dashboardViewModel.getActiveOrdersResult().setValue(new app.ui.Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 2: {
                // DashboardViewModel
                io.nordadex.stadroid.dashboard.presentation.DashboardViewModel dashboardViewModel = mDashboardViewModel;
                boolean dashboardViewModelJavaLangObjectNull = false;

                dashboardViewModelJavaLangObjectNull = (dashboardViewModel) != (null);
                if (dashboardViewModelJavaLangObjectNull) {

                    dashboardViewModel.getCancelAllOrdersResult().setValue(new app.ui.Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 3: {
                // DashboardViewModel
                io.nordadex.stadroid.dashboard.presentation.DashboardViewModel dashboardViewModel = mDashboardViewModel;
                boolean dashboardViewModelJavaLangObjectNull = false;

                dashboardViewModelJavaLangObjectNull = (dashboardViewModel) != (null);
                if (dashboardViewModelJavaLangObjectNull) {

                    dashboardViewModel.getSubscriptionResult().setValue(new app.ui.Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 4: {
                // DashboardViewModel
                io.nordadex.stadroid.dashboard.presentation.DashboardViewModel dashboardViewModel = mDashboardViewModel;
                boolean dashboardViewModelJavaLangObjectNull = false;

                dashboardViewModelJavaLangObjectNull = (dashboardViewModel) != (null);
                if (dashboardViewModelJavaLangObjectNull) {

                    dashboardViewModel.getUserResult().setValue(new app.ui.Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 5: {
                // DashboardViewModel
                io.nordadex.stadroid.dashboard.presentation.DashboardViewModel dashboardViewModel = mDashboardViewModel;
                boolean dashboardViewModelJavaLangObjectNull = false;

                dashboardViewModelJavaLangObjectNull = (dashboardViewModel) != (null);
                if (dashboardViewModelJavaLangObjectNull) {

                    dashboardViewModel.getCurrencyRefreshResult().setValue(new app.ui.Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 6: {
                // DashboardViewModel
                io.nordadex.stadroid.dashboard.presentation.DashboardViewModel dashboardViewModel = mDashboardViewModel;
                boolean dashboardViewModelJavaLangObjectNull = false;

                dashboardViewModelJavaLangObjectNull = (dashboardViewModel) != (null);
                if (dashboardViewModelJavaLangObjectNull) {

                    dashboardViewModel.getTradeResult().setValue(new app.ui.Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 7: {
                // DashboardViewModel
                io.nordadex.stadroid.dashboard.presentation.DashboardViewModel dashboardViewModel = mDashboardViewModel;
                boolean dashboardViewModelJavaLangObjectNull = false;

                dashboardViewModelJavaLangObjectNull = (dashboardViewModel) != (null);
                if (dashboardViewModelJavaLangObjectNull) {

                    dashboardViewModel.getMarketRefreshResult().setValue(new app.ui.Event<>(Unit.INSTANCE));
                }
                break;
            }
            // Ids outside 1 to 7 are ignored.
            default:
                break;
        }
    }

    /**
     * Pushes changed values into views and into the header binding. Each block runs only when one
     * of its bits is dirty, so an unrelated change costs nothing.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives while views are being updated
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        io.nordadex.stadroid.wallet.presentation.WalletViewModel walletViewModel = mWalletViewModel;
        io.nordadex.stadroid.dashboard.presentation.DashboardViewModel dashboardViewModel = mDashboardViewModel;
        Boolean nullBoolean = null;
        LiveData walletViewModelLoading;
        PostWalletNoticeAction postWalletNoticeAction;
        RefreshWalletAction refreshWalletAction;
        LiveData walletViewModelEnabled;
        LiveData walletViewModelVisible;
        LiveData walletViewModelTitle;
        LiveData walletViewModelFiatCurrency;
        LiveData walletViewModelDescription;
        LiveData walletViewModelShowActions;
        LiveData walletViewModelSubtitle;
        LiveData walletViewModelTimeElapsedMessage;

        // 0xa7ff combines full invalidation, a wallet view-model swap and wallet fields 0 to 10.
        // Each field's own mask follows the same pattern, e.g. 0xa001 = 0x8000 | 0x2000 | 0x1 for
        // loading.
        if ((dirtyFlags & 0xa7ffL) != 0L) {
            if ((dirtyFlags & 0xa001L) != 0L) {
                if (walletViewModel != null) {
                    // read walletViewModel.loading
                    walletViewModelLoading = walletViewModel.loading;
                } else {
                    walletViewModelLoading = null;
                }
                // Index 0 ties this LiveData to onFieldChange case 0 and dirty bit 0x1. For index
                // n the bit is 1 << n, e.g. subtitle at 10 → 0x400. Passing null drops any earlier
                // observation at that index.
                updateLiveDataRegistration(0, walletViewModelLoading);
                if (walletViewModelLoading != null) {
                    Boolean value = (Boolean) walletViewModelLoading.getValue();
                }
            } else {
                walletViewModelLoading = null;
            }
            // Actions depend only on the view-model reference, so they are rebuilt only on a swap
            // or a full invalidation. With no wallet view model the header gets null actions.
            if ((dirtyFlags & 0xa000L) != 0L && walletViewModel != null) {
                postWalletNoticeAction = mWalletViewModelPostWalletNoticeCom0ViewDashboardBindingImpl;
                if (postWalletNoticeAction == null) {
                    postWalletNoticeAction = new PostWalletNoticeAction();
                    mWalletViewModelPostWalletNoticeCom0ViewDashboardBindingImpl = postWalletNoticeAction;
                }
                // The cached action objects are reused and only their target is replaced. The
                // header therefore keeps receiving the same instances across rebinds.
                postWalletNoticeAction.walletViewModel = walletViewModel;
                refreshWalletAction = mWalletViewModelOnRefreshAction;
                if (refreshWalletAction == null) {
                    refreshWalletAction = new RefreshWalletAction();
                    mWalletViewModelOnRefreshAction = refreshWalletAction;
                }
                refreshWalletAction.walletViewModel = walletViewModel;
            } else {
                postWalletNoticeAction = null;
                refreshWalletAction = null;
            }
            if ((dirtyFlags & 0xa002L) != 0L) {
                if (walletViewModel != null) {
                    // read walletViewModel.enabled
                    walletViewModelEnabled = walletViewModel.enabled;
                } else {
                    walletViewModelEnabled = null;
                }
                updateLiveDataRegistration(1, walletViewModelEnabled);
                if (walletViewModelEnabled != null) {
                    Boolean value = (Boolean) walletViewModelEnabled.getValue();
                }
            } else {
                walletViewModelEnabled = null;
            }
            if ((dirtyFlags & 0xa004L) != 0L) {
                if (walletViewModel != null) {
                    // read walletViewModel.timeElapsedMessage
                    walletViewModelTimeElapsedMessage = walletViewModel.timeElapsedMessage;
                } else {
                    walletViewModelTimeElapsedMessage = null;
                }
                updateLiveDataRegistration(2, walletViewModelTimeElapsedMessage);
                if (walletViewModelTimeElapsedMessage != null) {
                    String value = (String) walletViewModelTimeElapsedMessage.getValue();
                }
            } else {
                walletViewModelTimeElapsedMessage = null;
            }
            if ((dirtyFlags & 0xa008L) != 0L) {
                if (walletViewModel != null) {
                    // read walletViewModel.visible
                    walletViewModelVisible = walletViewModel.visible;
                } else {
                    walletViewModelVisible = null;
                }
                updateLiveDataRegistration(3, walletViewModelVisible);
                if (walletViewModelVisible != null) {
                    Boolean value = (Boolean) walletViewModelVisible.getValue();
                }
            } else {
                walletViewModelVisible = null;
            }
            // A change here is passed to the header only as resetState; the converted value itself
            // is not forwarded.
            if ((dirtyFlags & 0xa010L) != 0L) {
                LiveData walletViewModelQuoteValueConverted;
                if (walletViewModel != null) {
                    // read walletViewModel.quoteValueConverted
                    walletViewModelQuoteValueConverted = walletViewModel.quoteValueConverted;
                } else {
                    walletViewModelQuoteValueConverted = null;
                }
                updateLiveDataRegistration(4, walletViewModelQuoteValueConverted);
                if (walletViewModelQuoteValueConverted != null) {
                    BigDecimal value = (BigDecimal) walletViewModelQuoteValueConverted.getValue();
                }
            }
            if ((dirtyFlags & 0xa020L) != 0L) {
                if (walletViewModel != null) {
                    // read walletViewModel.title
                    walletViewModelTitle = walletViewModel.title;
                } else {
                    walletViewModelTitle = null;
                }
                updateLiveDataRegistration(5, walletViewModelTitle);
                if (walletViewModelTitle != null) {
                    String value = (String) walletViewModelTitle.getValue();
                }
            } else {
                walletViewModelTitle = null;
            }
            if ((dirtyFlags & 0xa040L) != 0L) {
                if (walletViewModel != null) {
                    // read walletViewModel.fiatCurrency
                    walletViewModelFiatCurrency = walletViewModel.fiatCurrency;
                } else {
                    walletViewModelFiatCurrency = null;
                }
                updateLiveDataRegistration(6, walletViewModelFiatCurrency);
                if (walletViewModelFiatCurrency != null) {
                    Currency value = (Currency) walletViewModelFiatCurrency.getValue();
                }
            } else {
                walletViewModelFiatCurrency = null;
            }
            if ((dirtyFlags & 0xa080L) != 0L) {
                if (walletViewModel != null) {
                    // read walletViewModel.description
                    walletViewModelDescription = walletViewModel.description;
                } else {
                    walletViewModelDescription = null;
                }
                updateLiveDataRegistration(7, walletViewModelDescription);
                if (walletViewModelDescription != null) {
                    String value = (String) walletViewModelDescription.getValue();
                }
            } else {
                walletViewModelDescription = null;
            }
            if ((dirtyFlags & 0xa100L) != 0L) {
                LiveData walletViewModelPostWalletNoticeEvent;
                if (walletViewModel != null) {
                    // read walletViewModel.postWalletNoticeEvent
                    walletViewModelPostWalletNoticeEvent = walletViewModel.postWalletNoticeEvent;
                } else {
                    walletViewModelPostWalletNoticeEvent = null;
                }
                updateLiveDataRegistration(8, walletViewModelPostWalletNoticeEvent);
                if (walletViewModelPostWalletNoticeEvent != null) {
                    app.ui.Event value = (app.ui.Event) walletViewModelPostWalletNoticeEvent.getValue();
                }
            }
            if ((dirtyFlags & 0xa200L) != 0L) {
                if (walletViewModel != null) {
                    // read walletViewModel.showActions
                    walletViewModelShowActions = walletViewModel.showActions;
                } else {
                    walletViewModelShowActions = null;
                }
                updateLiveDataRegistration(9, walletViewModelShowActions);
                if (walletViewModelShowActions != null) {
                    Boolean value = (Boolean) walletViewModelShowActions.getValue();
                }
            } else {
                walletViewModelShowActions = null;
            }
            if ((dirtyFlags & 0xa400L) != 0L) {
                if (walletViewModel != null) {
                    // read walletViewModel.subtitle
                    walletViewModelSubtitle = walletViewModel.subtitle;
                } else {
                    walletViewModelSubtitle = null;
                }
                updateLiveDataRegistration(10, walletViewModelSubtitle);
                if (walletViewModelSubtitle != null) {
                    String value = (String) walletViewModelSubtitle.getValue();
                }
            } else {
                walletViewModelSubtitle = null;
            }
        } else {
            // Nothing wallet-related is dirty. These nulls are never pushed, because every header
            // setter below is guarded by a mask that falls in this same 0xa7ff range.
            walletViewModelSubtitle = null;
            walletViewModelShowActions = null;
            walletViewModelLoading = null;
            postWalletNoticeAction = null;
            walletViewModelEnabled = null;
            walletViewModelTimeElapsedMessage = null;
            walletViewModelTitle = null;
            walletViewModelFiatCurrency = null;
            walletViewModelVisible = null;
            walletViewModelDescription = null;
            refreshWalletAction = null;
        }
        // 0xd000 = full invalidation | dashboard view-model swap | balanceHidden change.
        long dashboardDirtyFlags = dirtyFlags & 0xd000L;
        int balanceHiddenVisibility;
        int balanceHiddenInverseVisibility;
        boolean dashboardViewModelHideSmallBalances;
        if (dashboardDirtyFlags != 0L) {
            // hideSmallBalances is a plain field, not LiveData, so no change in it is observed. It
            // is re-read only on a view-model swap or a full invalidation (0xc000), and it is
            // false when there is no view model.
            if ((dirtyFlags & 0xc000L) != 0L && dashboardViewModel != null) {
                // read DashboardViewModel.hideSmallBalances
                dashboardViewModelHideSmallBalances = dashboardViewModel.hideSmallBalances;
            } else {
                dashboardViewModelHideSmallBalances = false;
            }
            LiveData dashboardViewModelBalanceHidden;
            if (dashboardViewModel != null) {
                // read DashboardViewModel.balanceHidden
                dashboardViewModelBalanceHidden = dashboardViewModel.balanceHidden;
            } else {
                dashboardViewModelBalanceHidden = null;
            }
            // Index 12 ties balanceHidden to onFieldChange case 12 and dirty bit 0x1000.
            updateLiveDataRegistration(12, dashboardViewModelBalanceHidden);
            // read safeUnbox(DashboardViewModel.balanceHidden.getValue())
            boolean balanceHidden = androidx.databinding.ViewDataBinding.safeUnbox(
                    dashboardViewModelBalanceHidden != null ? (Boolean) dashboardViewModelBalanceHidden.getValue() : nullBoolean);
            // Records in the snapshot which branch of balanceHidden was taken, using 0x20000 and
            // 0x80000 for true and 0x10000 and 0x40000 for false.
            if (dashboardDirtyFlags != 0L) {
                if (balanceHidden) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
            }
            // safeUnbox turns a null value into false. With a null LiveData or null value, the
            // header, top, list, state and card views are GONE and only altText is VISIBLE.
            balanceHiddenVisibility = balanceHidden ? View.VISIBLE : View.GONE;
            balanceHiddenInverseVisibility = balanceHidden ? View.GONE : View.VISIBLE;
        } else {
            // 0 equals View.VISIBLE. These values are never applied, since the visibility block
            // below runs only under the same 0xd000 mask.
            balanceHiddenVisibility = 0;
            balanceHiddenInverseVisibility = 0;
            dashboardViewModelHideSmallBalances = false;
        }

        // altText always takes the opposite visibility of the other views, so exactly one of the
        // two groups is shown.
        if ((dirtyFlags & 0xd000L) != 0) {
            this.headerBinding.getRoot().setVisibility(balanceHiddenVisibility);
            this.topContainer.setVisibility(balanceHiddenVisibility);
            this.topText.setVisibility(balanceHiddenVisibility);
            this.altText.setVisibility(balanceHiddenInverseVisibility);
            this.listLayout.setVisibility(balanceHiddenVisibility);
            this.stateView.setVisibility(balanceHiddenVisibility);
            this.chartCard.setVisibility(balanceHiddenVisibility);
            this.footerCard.setVisibility(balanceHiddenVisibility);
        }
        // Handing the header null actions here clears them after the wallet view model is removed.
        if ((dirtyFlags & 0xa000L) != 0) {
            this.headerBinding.setSecondaryAction(refreshWalletAction);
            this.headerBinding.setPrimaryAction(postWalletNoticeAction);
        }
        if ((dirtyFlags & 0xa040L) != 0) {
            this.headerBinding.setCurrency(walletViewModelFiatCurrency);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            this.headerBinding.setLoading(walletViewModelLoading);
        }
        if ((dirtyFlags & 0xa008L) != 0) {
            this.headerBinding.setVisible(walletViewModelVisible);
        }
        if ((dirtyFlags & 0xa002L) != 0) {
            this.headerBinding.setEnabled(walletViewModelEnabled);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            this.headerBinding.setHideSmallBalances(dashboardViewModelHideSmallBalances);
        }
        if ((dirtyFlags & 0xa200L) != 0) {
            this.headerBinding.setShowActions(walletViewModelShowActions);
        }
        if ((dirtyFlags & 0xa020L) != 0) {
            this.headerBinding.setTitle(walletViewModelTitle);
        }
        // The header is reset rather than given the value whenever quoteValueConverted changes,
        // the view model is swapped, or everything is invalidated.
        if ((dirtyFlags & 0xa010L) != 0) {
            this.headerBinding.resetState();
        }
        if ((dirtyFlags & 0xa400L) != 0) {
            this.headerBinding.setSubtitle(walletViewModelSubtitle);
        }
        if ((dirtyFlags & 0xa080L) != 0) {
            this.headerBinding.setDescription(walletViewModelDescription);
        }
        if ((dirtyFlags & 0xa004L) != 0) {
            this.headerBinding.setHint(walletViewModelTimeElapsedMessage);
        }
        // Listeners are attached only on a full invalidation. They are fixed instances and stay
        // attached between passes.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.middleText.setOnClickListener(this.mCallback15);
            this.topText.setOnClickListener(this.mCallback8);
            this.altText.setOnClickListener(this.mCallback10);
            this.mboundView3.setOnClickListener(this.mCallback11);
            this.mboundView9.setOnClickListener(this.mCallback13);
            this.titleText.setOnClickListener(this.mCallback12);
            this.footerText.setOnClickListener(this.mCallback14);
        }
        // Must come after all the header setters so the values set above reach the included views
        // in this same pass.
        executeBindingsOn(this.headerBinding);
    }

    /**
     * Pending if this binding has dirty bits or the header has unapplied changes.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks only bit 0x8000. Every mask in executeBindings contains it, so the next pass
     * recomputes every block.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 32768L;
        }
        // The header is invalidated too, because its own bindings are not covered by this
        // binding's flags.
        headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Setting the same view model again still marks 0x4000 and rebinds.
     */
    @Override
    public final void setDashboardViewModel(io.nordadex.stadroid.dashboard.presentation.DashboardViewModel DashboardViewModel) {
        this.mDashboardViewModel = DashboardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void setWalletViewModel(io.nordadex.stadroid.wallet.presentation.WalletViewModel WalletViewModel) {
        this.mWalletViewModel = WalletViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the header's LiveData observations follow the same lifecycle as this
     * binding's.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration. Returning true marks the
     * binding dirty and requests a rebind; false leaves it untouched.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWalletViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeWalletViewModelEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeWalletViewModelTimeElapsedMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeWalletViewModelVisible((LiveData) object, fieldId);
            case 4 :
                return onChangeWalletViewModelQuoteValueConverted((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeWalletViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeWalletViewModelFiatCurrency((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeWalletViewModelDescription((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeWalletViewModelPostWalletNoticeEvent((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeWalletViewModelShowActions((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeWalletViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onChangeHeaderBinding((HeaderBinding) object, fieldId);
            case 12 :
                return onChangeDashboardViewModelBalanceHidden((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * Only fieldId 0 marks the field dirty; any other id is ignored and returns false.
     */
    private boolean onChangeWalletViewModelLoading(androidx.lifecycle.MutableLiveData WalletViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletViewModelEnabled(androidx.lifecycle.MutableLiveData WalletViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletViewModelTimeElapsedMessage(androidx.lifecycle.MutableLiveData WalletViewModelTimeElapsedMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletViewModelVisible(LiveData WalletViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletViewModelQuoteValueConverted(androidx.lifecycle.MutableLiveData WalletViewModelQuoteValueConverted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletViewModelTitle(androidx.lifecycle.MutableLiveData WalletViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletViewModelFiatCurrency(androidx.lifecycle.MutableLiveData WalletViewModelFiatCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletViewModelDescription(androidx.lifecycle.MutableLiveData WalletViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletViewModelPostWalletNoticeEvent(androidx.lifecycle.MutableLiveData WalletViewModelPostWalletNoticeEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletViewModelShowActions(androidx.lifecycle.MutableLiveData WalletViewModelShowActions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletViewModelSubtitle(androidx.lifecycle.MutableLiveData WalletViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(HeaderBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDashboardViewModelBalanceHidden(androidx.lifecycle.MutableLiveData DashboardViewModelBalanceHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Secondary header action. walletViewModel must be assigned before invoke; executeBindings
     * hands out this action only after setting it to a non-null view model.
     */
    public static final class RefreshWalletAction implements kotlin.jvm.functions.Function0 {
        public WalletViewModel walletViewModel;
        @Override
        public final Object invoke() {
            // The refresh result is not returned; invoke always returns null.
            this.walletViewModel.repository.refresh();
            return null;
        }
    }
    /**
     * Primary header action, with the same precondition on walletViewModel as RefreshWalletAction.
     */
    public static final class PostWalletNoticeAction implements kotlin.jvm.functions.Function0 {
        public WalletViewModel walletViewModel;
        @Override
        public final Object invoke() {
            // postValue may be called from any thread; the value reaches observers later on the
            // main thread. The new value also marks bit 0x100 through the registration at index 8.
            this.walletViewModel.postWalletNoticeEvent.postValue(new app.ui.Event<>(Unit.INSTANCE));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (39 == variableId) { setDashboardViewModel((io.nordadex.stadroid.dashboard.presentation.DashboardViewModel) variable); return true; }
        if (40 == variableId) { setWalletViewModel((io.nordadex.stadroid.wallet.presentation.WalletViewModel) variable); return true; }
        return false;
    }
}
