/*
 * Assigns injected fields on fragments and bottom sheets: each typed override writes values into
 * the given object, taken from application bindings, from newShowAssetToggleManager or from the
 * activity component. FragmentMembersInjector.build makes a new instance for each build call. The
 * methods only write fields and read no fragment state, so calling one twice overwrites the fields
 * with what the bindings return on the second call. The argument-less overrides are empty, and
 * getHiltInternalFactoryFactory connects the activity's view-model keys to Hilt's view-model
 * factory.
 */
package app.di3;

import addressbook.AddressListAdapter;
import io.nordadex.stadroid.authentication.login.LoginFragment;
import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.authentication.register.RegisterWithGoogleFragment;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketFragment;
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment;
import io.nordadex.stadroid.dashboard.presentation.CompleteOrderListFragment;
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment;
import io.nordadex.stadroid.market.presentation.MarketSummaryFragment;
import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment;
import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet;
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment;
import io.nordadex.stadroid.more.MoreFragment;
import io.nordadex.stadroid.more.charity.presentation.CharityFragment;
import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment;
import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment;
import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCardDesignStepFragment;
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment;
import io.nordadex.stadroid.more.security.presentation.SecurityFragment;
import io.nordadex.stadroid.more.setting.SettingFragment;
import io.nordadex.stadroid.more.support.SupportFragment;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment;
import io.nordadex.stadroid.more.ticker.TickerSettingFragment;
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowFragment;
import io.nordadex.stadroid.more.ticker.widget.TickerWidgetSettingFragment;
import io.nordadex.stadroid.onlinechat.presentation.LiveChatFragment;
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment;
import io.nordadex.stadroid.profile.banking.presentation.AddBankAccountFragment;
import io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment;
import io.nordadex.stadroid.profile.banking.presentation.BankIdMoreOptionBottomSheet;
import io.nordadex.stadroid.profile.banking.presentation.BankingFullListFragment;
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryFragment;
import io.nordadex.stadroid.profile.presentation.ProfileFragment;
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;
import io.nordadex.stadroid.util.ShowAssetToggleManager;
import io.nordadex.stadroid.wallet.presentation.WalletFragment;
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayInfoFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankCardBottomSheetFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.BankAccountBottomSheetFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawConfirmationBottomSheet;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;
import app.ui4.HideBalanceTransformation;

import java.util.Set;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Fills the fields of fragments hosted by one activity. App-wide values come from component. Only
 * the ThemeManager and the view-model entry point go through activityComponent.
 */
public final class FragmentInjectorImpl extends SingletonEntryPointBase {
    /**
     * Bindings read through this component are fetched again at every injection call, by get() or
     * provideUserSettings, so whether an instance is reused depends on how each binding is
     * defined.
     */
    public final AppComponent component;

    public final ActivityRetainedCImpl activityRetainedComponent;

    public final ActivityCImpl activityComponent;

    public final FragmentInjectorImpl self = this;

    public FragmentInjectorImpl(AppComponent component, ActivityRetainedCImpl activityRetainedComponent,
                                ActivityCImpl activityComponent) {
        // The three references are stored as passed, without null checks; FragmentMembersInjector
        // passes its own three fields.
        this.component = component;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * The newBadgeManager binding also fills the badge managers of Security, Profile, Setting, More,
     * TickerSetting, FilterBottomSheet, DashboardHeader and FiatDeposit. Changing that binding
     * changes every one of them.
     */
    @Override
    public void onSupportAction(SupportFragment supportFragment) {
        // User settings and the badge manager do not depend on each other, so the order of these
        // two assignments does not matter.
        supportFragment.userSettings = component.provideUserSettings();
        supportFragment.badgeManager = component.newBadgeManager.get();
    }

    @Override
    public void onDashboardAction(DashboardFragment dashboardFragment) {
        component.provideUserSettings();
        // newShowAssetToggleManager constructs a new instance per call, so this fragment gets its
        // own manager object rather than one shared with the fourteen other fragments that receive
        // one.
        dashboardFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void onCompleteOrderAction(CompleteOrderListFragment completeOrderListFragment) {
        // CompleteOrderListFragment and ActiveOrderListFragment are injected identically, each
        // with only a fresh toggle manager, so their fields stay in step only if both methods are
        // changed together.
        completeOrderListFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    /**
     * googleSignInHelper fills googleAuthenticator here and also in RegisterFragment,
     * RegisterWithGoogleFragment and SubmitEmailBottomSheetFragment. Replacing that binding
     * affects all four.
     */
    @Override
    public void apply(LoginFragment loginFragment) {
        loginFragment.googleAuthenticator = component.googleSignInHelper.get();
    }

    /**
     * The bankIins binding serves twelve fragments and bottom sheets, under the field names bankIIN,
     * bankIINs or bankCards. A change to it reaches all of them.
     */
    @Override
    public void injectWithdrawConfirmationBottomSheet(WithdrawConfirmationBottomSheet withdrawConfirmationBottomSheet) {
        withdrawConfirmationBottomSheet.bankIIN = component.bankIins.get();
    }

    @Override
    public void injectFloatingWindowFragment(FloatingWindowFragment floatingWindowFragment) {
        // Only user settings go to this fragment; FloatingWindowService, filled in
        // ServiceInjectorImpl, also receives a market repository, a websocket factory and an HTTP
        // client.
        floatingWindowFragment.userSettings = component.provideUserSettings();
    }

    @Override
    public void onFragmentReady(CardToCardFragment cardToCardFragment) {
        // CardToCardFragment, BankingDepositFiatFragment, OnlineDepositFiatFragment and
        // FiatPayInfoFragment each receive this same pair: bank IIN data and a new toggle manager.
        cardToCardFragment.bankIIN = component.bankIins.get();
        cardToCardFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void onRegisterWithGoogleReady(RegisterWithGoogleFragment registerWithGoogleFragment) {
        registerWithGoogleFragment.googleAuthenticator = component.googleSignInHelper.get();
    }

    @Override
    public void onHistoryEvent(ReferralTransactionHistoryFragment referralTransactionHistoryFragment) {
        component.provideUserSettings();
    }

    @Override
    public void onCardValueStepReady(EnterCardValueStepFragment enterCardValueStepFragment) {
        // Of the two gift-card order steps, only this one gets a toggle manager;
        // SelectCardDesignStepFragment gets an image loader instead.
        enterCardValueStepFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void onCardDesignSelected(SelectCardDesignStepFragment selectCardDesignStepFragment) {
        // simpleImageLoader also fills CharityFragment, whose field is named stateHelper, so
        // changing this binding changes both screens.
        selectCardDesignStepFragment.imageLoader = component.simpleImageLoader.get();
    }

    @Override
    public void injectLandscapeChartFragment(LandscapeChartFragment landscapeChartFragment) {
        // This field is spelled usersettings, all lower case, unlike the userSettings fields of
        // the other fragments, so a search for userSettings does not find it.
        landscapeChartFragment.usersettings = component.provideUserSettings();
    }

    @Override
    public void injectTickerWidgetSettingFragment(TickerWidgetSettingFragment tickerWidgetSettingFragment) {
        // TickerWidgetSettingFragment is given user settings only; the ticker and trade-history
        // bindings go to TickerWidgetService in ServiceInjectorImpl instead.
        tickerWidgetSettingFragment.userSettings = component.provideUserSettings();
    }

    @Override
    public void injectLiveChatFragment(LiveChatFragment liveChatFragment) {
        // LiveChatFragment and SettingFragment are the only two receivers of a theme manager, and
        // each gets the result of its own newThemeManager call.
        liveChatFragment.themeManager = activityComponent.newThemeManager();
    }

    @Override
    public void bind(BankingInfoFragment bankingInfoFragment) {
        // BankingInfoFragment and BankingFullListFragment are filled the same way, each with only
        // the bank IIN data.
        bankingInfoFragment.bankIIN = component.bankIins.get();
    }

    @Override
    public void onSubmitted(AddBankCardFragment addBankCardFragment) {
        addBankCardFragment.bankIIN = component.bankIins.get();
    }

    @Override
    public void onBankingUpdated(AddBankAccountFragment addBankAccountFragment) {
        addBankAccountFragment.bankIins = component.bankIins.get();
    }

    @Override
    public void inject(DashboardHeaderFragment dashboardHeaderFragment) {
        // DashboardHeaderFragment is the only receiver here of three values, and the three come
        // from separate calls that can run in any order.
        dashboardHeaderFragment.userSettings = component.provideUserSettings();
        dashboardHeaderFragment.showAssetToggleManager = newShowAssetToggleManager();
        dashboardHeaderFragment.newFutureBadgeManager = component.newBadgeManager.get();
    }

    @Override
    public void onEmailSubmitted(SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment) {
        submitEmailBottomSheetFragment.googleAuthenticator = component.googleSignInHelper.get();
    }

    @Override
    public void injectTransactionDetailFragment(TransactionDetailFragment transactionDetailFragment) {
        // TransactionDetailFragment reads user settings only, with no toggle manager, unlike
        // BalanceDetailFragment, which gets only a toggle manager.
        transactionDetailFragment.userSettings = component.provideUserSettings();
    }

    @Override
    public void onBalanceDetailAction(BalanceDetailFragment balanceDetailFragment) {
        balanceDetailFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void injectBankAccountBottomSheetFragment(BankAccountBottomSheetFragment bankAccountBottomSheetFragment) {
        bankAccountBottomSheetFragment.bankIINs = component.bankIins.get();
    }

    @Override
    public void bindFragment(CharityFragment charityFragment) {
        charityFragment.stateHelper = component.simpleImageLoader.get();
    }

    @Override
    public void injectTickerSettingFragment(TickerSettingFragment tickerSettingFragment) {
        // TickerSettingFragment gets the badge manager but not user settings, while
        // TickerWidgetSettingFragment gets user settings but not the badge manager.
        tickerSettingFragment.badgeManager = component.newBadgeManager.get();
    }

    @Override
    public void inject(NewTelreNexFragment newTelreNexFragment) {
        // TelreNexFragment and NewTelreNexFragment are both filled with just a toggle manager;
        // each call builds a new one, so the two screens never hold the same manager object.
        newTelreNexFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void onBankingFragment(BankingDepositFiatFragment bankingDepositFiatFragment) {
        bankingDepositFiatFragment.bankIIN = component.bankIins.get();
        bankingDepositFiatFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The builder takes the activity component's own singletonCImpl and activityRetainedCImpl
        // references, not this object's component fields, so view models are built against
        // whatever that activity holds.
        ActivityCImpl activity = this.activityComponent;
        // Hilt's factory uses this key set to tell which view model classes it builds through the
        // view-model component and which it leaves to the default factory.
        Set<String> keys = activity.getViewModelKeys();
        // A new builder is made on every call; no view model is created here, only when the
        // returned factory is later asked for one.
        ViewModelComponentBuilderImpl builder = new ViewModelComponentBuilderImpl(activity.singletonCImpl, activity.activityRetainedCImpl);
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, builder);
    }

    @Override
    public void bindSecurityFragment(SecurityFragment securityFragment) {
        // SecurityFragment, ProfileFragment and MoreFragment each receive only the badge manager.
        securityFragment.badgeManager = component.newBadgeManager.get();
    }

    @Override
    public void onActiveOrderSelected(ActiveOrderListFragment activeOrderListFragment) {
        activeOrderListFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    /**
     * DashboardHeaderFragment and this fragment are the only ones that fill newFutureBadgeManager,
     * and both fill it from the newBadgeManager binding.
     */
    @Override
    public void onDeposit(FiatDepositFragment fiatDepositFragment) {
        fiatDepositFragment.userSettings = component.provideUserSettings();
        fiatDepositFragment.newFutureBadgeManager = component.newBadgeManager.get();
    }

    @Override
    public void onFragmentReady(OnlineDepositFiatFragment onlineDepositFiatFragment) {
        onlineDepositFiatFragment.bankIIN = component.bankIins.get();
        onlineDepositFiatFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void onCardSelected(BankCardBottomSheetFragment bankCardBottomSheetFragment) {
        bankCardBottomSheetFragment.bankCards = component.bankIins.get();
    }

    @Override
    public void bindFragment(TelreNexFragment telreNexFragment) {
        telreNexFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void onSheetAttached(FilterBottomSheet filterBottomSheet) {
        // FilterBottomSheet is the only bottom sheet here given the badge manager; the other
        // bottom sheets receive the bankIins or googleSignInHelper binding.
        filterBottomSheet.badgeManager = component.newBadgeManager.get();
    }

    @Override
    public void onMarketSelected(TripleMarketFragment tripleMarketFragment) {
        // marketIconLoader fills no other field in this class, and the field name
        // marketChartImageLoader does not match the binding name.
        tripleMarketFragment.marketChartImageLoader = component.marketIconLoader.get();
    }

    @Override
    public void onFragmentAttached(GiftCardListFragment giftCardListFragment) {
        // GiftCardListFragment receives user settings, while the gift-card order steps receive a
        // toggle manager or an image loader.
        giftCardListFragment.userSettings = component.provideUserSettings();
    }

    @Override
    public void onPayInfoAttached(FiatPayInfoFragment fiatPayInfoFragment) {
        // The assignment order is reversed relative to CardToCardFragment, but the two values are
        // independent, so it makes no difference.
        fiatPayInfoFragment.showAssetToggleManager = newShowAssetToggleManager();
        fiatPayInfoFragment.bankIIN = component.bankIins.get();
    }

    @Override
    public void bind(BankingFullListFragment bankingFullListFragment) {
        bankingFullListFragment.bankIIN = component.bankIins.get();
    }

    @Override
    public void onFragmentAttached(WithdrawFragment withdrawFragment) {
        // WithdrawFragment gets user settings and a toggle manager, whereas WithdrawFiatFragment
        // below gets only the toggle manager.
        withdrawFragment.userSettings = component.provideUserSettings();
        withdrawFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void attach(WalletFragment walletFragment) {
        // WalletFragment gets only a toggle manager, built separately from the ones given to
        // BalanceDetailFragment and to the deposit and withdraw screens.
        walletFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void injectMarketSummaryFragment(MarketSummaryFragment marketSummaryFragment) {
        // MarketSummaryFragment and MarketTabsFragment are filled alike, with user settings only.
        marketSummaryFragment.userSettings = component.provideUserSettings();
    }

    @Override
    public void apply(RegisterFragment registerFragment) {
        registerFragment.googleAuthenticator = component.googleSignInHelper.get();
    }

    @Override
    public void onSheetOptionSelected(BankIdMoreOptionBottomSheet bankIdMoreOptionBottomSheet) {
        bankIdMoreOptionBottomSheet.bankIIN = component.bankIins.get();
    }

    @Override
    public void onProfileUpdated(ProfileFragment profileFragment) {
        profileFragment.badgeManager = component.newBadgeManager.get();
    }

    @Override
    public void bindFilterFragment(CryptocurrencyFilterFragment cryptocurrencyFilterFragment) {
        // CryptocurrencyFilterFragment gets user settings, not the badge manager that
        // FilterBottomSheet receives.
        cryptocurrencyFilterFragment.userSettings = component.provideUserSettings();
    }

    @Override
    public void injectWithdrawFiatFragment(WithdrawFiatFragment withdrawFiatFragment) {
        withdrawFiatFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void refresh(TicketDetailFragment ticketDetailFragment) {
        // ticketThumbnailLoader is a different binding from simpleImageLoader, although both end
        // up in fields named imageLoader; check which binding a screen uses before changing one.
        ticketDetailFragment.imageLoader = component.ticketThumbnailLoader.get();
    }

    @Override
    public void onFragmentAttached(MyAddressBookFragment myAddressBookFragment) {
        // A new AddressListAdapter is built on each injection from the application context in
        // component.applicationModule, not from the fragment or activity, and it replaces any
        // earlier adapter.
        myAddressBookFragment.adapter = new AddressListAdapter(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));
    }

    @Override
    public void applySettings(SettingFragment settingFragment) {
        // The theme manager comes from the activity component and the badge manager from the
        // application component; the two are independent, so the assignment order does not matter.
        settingFragment.themeManager = activityComponent.newThemeManager();
        settingFragment.badgeManager = component.newBadgeManager.get();
    }

    @Override
    public void injectMoreFragment(MoreFragment moreFragment) {
        moreFragment.badgeManager = component.newBadgeManager.get();
    }

    @Override
    public void onTabsReady(MarketTabsFragment marketTabsFragment) {
        marketTabsFragment.userSettings = component.provideUserSettings();
    }

    // Entry points of fragments that have no members to inject.
    @Override
    public final void checkMutation() {}

    @Override
    public final void dismiss() {}

    /**
     * inject() with no argument is a separate overload from inject(DashboardHeaderFragment) and
     * inject(NewTelreNexFragment), and it does nothing.
     */
    @Override
    public final void inject() {}

    /**
     * The three injectCompany entry points are empty, so this class sets nothing on those steps.
     */
    @Override
    public final void injectCompanyBankAccountStep() {}

    @Override
    public final void injectCompanyCommonInfoStep() {}

    @Override
    public final void injectCompanyRegisteredInfoStep() {}

    @Override
    public final void injectHorizontalTradeFragment() {}

    @Override
    public final void injectMarketCandlestickFragment() {}

    @Override
    public final void injectMarketFragment() {}

    @Override
    public final void injectNotificationListFragment() {}

    @Override
    public final void injectOnlineChatFragment() {}

    @Override
    public final void injectSessionsFragment() {}

    @Override
    public final void injectSoftwareSecondFactorStepsConfigureFragment() {}

    @Override
    public final void injectTelreNexFilterBottomSheetFragment() {}

    @Override
    public final void injectTokenInfoFragment() {}

    @Override
    public final void injectTradeFragment() {}

    @Override
    public final void injectVerticalTradeFragment() {}

    @Override
    public final void onAction() {}

    @Override
    public final void onActionRequested() {}

    @Override
    public final void onActivated() {}

    @Override
    public final void onAmountChanged() {}

    @Override
    public final void onBack() {}

    @Override
    public final void onCancel() {}

    @Override
    public final void onClick() {}

    @Override
    public final void onCloseRequested() {}

    @Override
    public final void onCodeResent() {}

    @Override
    public final void onCommissionChanged() {}

    @Override
    public final void onComplete() {}

    @Override
    public final void onDealsChanged() {}

    @Override
    public final void onDisabled() {}

    @Override
    public final void onDismiss() {}

    @Override
    public final void onError() {}

    @Override
    public final void onEvent() {}

    @Override
    public final void onFilterApplied() {}

    @Override
    public final void onFilterReady() {}

    @Override
    public final void onFinished() {}

    @Override
    public final void onFixedPhoneVerified() {}

    @Override
    public final void onIssueRequested() {}

    @Override
    public final void onMarketsChanged() {}

    @Override
    public final void onNavigateBack() {}

    @Override
    public final void onNextStep() {}

    @Override
    public final void onPlaybackEnd() {}

    @Override
    public final void onProceed() {}

    @Override
    public final void onRecordingStop() {}

    @Override
    public final void onRedeemConfirmed() {}

    @Override
    public final void onReferralRefresh() {}

    @Override
    public final void onRefresh() {}

    @Override
    public final void onRegisterFlowDone() {}

    @Override
    public final void onReload() {}

    @Override
    public final void onRequirementReady() {}

    @Override
    public final void onReset() {}

    @Override
    public final void onResult() {}

    @Override
    public final void onRetry() {}

    @Override
    public final void onRetryRequested() {}

    @Override
    public final void onSecondFactorChanged() {}

    @Override
    public final void onSelfieCaptured() {}

    @Override
    public final void onStep() {}

    @Override
    public final void onStepAction() {}

    @Override
    public final void onStepChanged() {}

    @Override
    public final void onStepComplete() {}

    /**
     * onSubmitted() with no argument is empty and unrelated to onSubmitted(AddBankCardFragment),
     * which fills bankIIN.
     */
    @Override
    public final void onSubmitted() {}

    @Override
    public final void onSwapDismissed() {}

    @Override
    public final void onTimeout() {}

    @Override
    public final void onUploadFinished() {}

    /**
     * refresh() with no argument does nothing, while refresh(TicketDetailFragment) fills the
     * ticket image loader.
     */
    @Override
    public final void refresh() {}

    @Override
    public final void refreshDepth() {}

    @Override
    public final void refreshView() {}

    @Override
    public final void reload() {}

    /**
     * run, reload and the other action-like names in this group are empty overrides too; calling
     * them performs no work.
     */
    @Override
    public final void run() {}

    @Override
    public final void scrollToTop() {}

    /**
     * Each call constructs a fresh manager from the current provideUserSettings result and a new
     * HideBalanceTransformation; AssetToggleInjector builds one the same way for
     * TelreNexTotalAssetsView, so both places must change together to stay consistent.
     */
    public final ShowAssetToggleManager newShowAssetToggleManager() {
        return new ShowAssetToggleManager(component.provideUserSettings(), new HideBalanceTransformation());
    }
}
