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
 * the chat helper and the view-model entry point go through fragmentSubcomponent.
 */
public final class FragmentInjectorImpl extends FragmentEntryPointBase {
    public final AppComponent component;

    public final ActivityRetainedCImpl viewSubcomponent;

    public final ActivityCImpl fragmentSubcomponent;

    public final FragmentInjectorImpl self = this;

    /**
     * None of the components is null-checked here, so a null argument only fails when an inject
     * method first reads that field.
     */
    public FragmentInjectorImpl(AppComponent component, ActivityRetainedCImpl viewSubcomponent,
                                ActivityCImpl fragmentSubcomponent) {
        this.component = component;
        this.viewSubcomponent = viewSubcomponent;
        this.fragmentSubcomponent = fragmentSubcomponent;
    }

    /**
     * The interceptor binding also fills the badge managers of Security, Profile, Setting, More,
     * TickerSetting, FilterBottomSheet, DashboardHeader and FiatDeposit. Changing that binding
     * changes every one of them.
     */
    @Override
    public void injectSupportFragment(SupportFragment supportFragment) {
        supportFragment.userSettings = component.provideUserSettings();
        supportFragment.badgeManager = component.interceptor.get();
    }

    @Override
    public void injectDashboardFragment(DashboardFragment dashboardFragment) {
        component.provideUserSettings();
        dashboardFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void injectCompleteOrderListFragment(CompleteOrderListFragment completeOrderListFragment) {
        completeOrderListFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    /**
     * contextHolder fills googleAuthenticator here and also in RegisterFragment,
     * RegisterWithGoogleFragment and SubmitEmailBottomSheetFragment. Replacing that binding
     * affects all four.
     */
    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
        loginFragment.googleAuthenticator = component.contextHolder.get();
    }

    /**
     * The bankIins binding serves ten fragments and bottom sheets, under the field name bankIIN or
     * bankIINs. A change to it reaches all of them.
     */
    @Override
    public void injectWithdrawConfirmationBottomSheet(WithdrawConfirmationBottomSheet withdrawConfirmationBottomSheet) {
        withdrawConfirmationBottomSheet.bankIINs = component.bankIins.get();
    }

    @Override
    public void injectFloatingWindowFragment(FloatingWindowFragment floatingWindowFragment) {
        floatingWindowFragment.userSettings = component.provideUserSettings();
    }

    @Override
    public void injectCardToCardFragment(CardToCardFragment cardToCardFragment) {
        cardToCardFragment.bankIIN = component.bankIins.get();
        cardToCardFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void injectRegisterWithGoogleFragment(RegisterWithGoogleFragment registerWithGoogleFragment) {
        registerWithGoogleFragment.googleAuthenticator = component.contextHolder.get();
    }

    @Override
    public void injectReferralTransactionHistoryFragment(ReferralTransactionHistoryFragment referralTransactionHistoryFragment) {
        component.provideUserSettings();
    }

    @Override
    public void injectEnterCardValueStepFragment(EnterCardValueStepFragment enterCardValueStepFragment) {
        enterCardValueStepFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void injectSelectCardDesignStepFragment(SelectCardDesignStepFragment selectCardDesignStepFragment) {
        // The same simpleImageLoader binding also fills CharityFragment.stateHelper, so changing
        // it affects both screens.
        selectCardDesignStepFragment.imageLoader = component.simpleImageLoader.get();
    }

    @Override
    public void injectLandscapeChartFragment(LandscapeChartFragment landscapeChartFragment) {
        landscapeChartFragment.userSettings = component.provideUserSettings();
    }

    @Override
    public void injectTickerWidgetSettingFragment(TickerWidgetSettingFragment tickerWidgetSettingFragment) {
        tickerWidgetSettingFragment.userSettings = component.provideUserSettings();
    }

    /**
     * Asks the activity subcomponent on each injection. SettingFragment fills its themeManager
     * from the same call.
     */
    @Override
    public void injectLiveChatFragment(LiveChatFragment liveChatFragment) {
        liveChatFragment.themeManager = fragmentSubcomponent.createChatHelper();
    }

    @Override
    public void injectBankingInfoFragment(BankingInfoFragment bankingInfoFragment) {
        bankingInfoFragment.bankIIN = component.bankIins.get();
    }

    /**
     * Receives three fields. The user settings come from provideUserSettings twice: once directly
     * and once inside the new toggle manager.
     */
    @Override
    public void injectDashboardHeaderFragment(DashboardHeaderFragment dashboardHeaderFragment) {
        dashboardHeaderFragment.userSettings = component.provideUserSettings();
        dashboardHeaderFragment.showAssetToggleManager = newShowAssetToggleManager();
        dashboardHeaderFragment.newFutureBadgeManager = component.interceptor.get();
    }

    @Override
    public void injectSubmitEmailBottomSheetFragment(SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment) {
        submitEmailBottomSheetFragment.googleAuthenticator = component.contextHolder.get();
    }

    @Override
    public void injectTransactionDetailFragment(TransactionDetailFragment transactionDetailFragment) {
        transactionDetailFragment.userSettings = component.provideUserSettings();
    }

    @Override
    public void injectBalanceDetailFragment(BalanceDetailFragment balanceDetailFragment) {
        balanceDetailFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void injectBankAccountBottomSheetFragment(BankAccountBottomSheetFragment bankAccountBottomSheetFragment) {
        bankAccountBottomSheetFragment.bankIINs = component.bankIins.get();
    }

    /**
     * This is the same loader that SelectCardDesignStepFragment receives as imageLoader, assigned
     * here under a different field name.
     */
    @Override
    public void injectCharityFragment(CharityFragment charityFragment) {
        charityFragment.stateHelper = component.simpleImageLoader.get();
    }

    @Override
    public void injectTickerSettingFragment(TickerSettingFragment tickerSettingFragment) {
        tickerSettingFragment.badgeManager = component.interceptor.get();
    }

    @Override
    public void injectNewTelreNexFragment(NewTelreNexFragment newTelreNexFragment) {
        newTelreNexFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void injectBankingDepositFiatFragment(BankingDepositFiatFragment bankingDepositFiatFragment) {
        bankingDepositFiatFragment.bankIINs = component.bankIins.get();
        bankingDepositFiatFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    /**
     * The key set and the builder both come from the activity subcomponent and are fetched again
     * on every call. Fragments are therefore offered exactly the view-model keys their activity
     * lists.
     */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory a() {
        ActivityCImpl activity = this.fragmentSubcomponent;
        Set<String> keys = activity.viewModelKeys();
        ViewModelCBuilder builder = new ViewModelCBuilder(activity.component, activity.viewSubcomponent);
        return new dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory(keys, builder);
    }

    @Override
    public void injectSecurityFragment(SecurityFragment securityFragment) {
        securityFragment.badgeManager = component.interceptor.get();
    }

    @Override
    public void injectActiveOrderListFragment(ActiveOrderListFragment activeOrderListFragment) {
        activeOrderListFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    /**
     * DashboardHeaderFragment and this fragment are the only ones that fill newFutureBadgeManager,
     * and both fill it from the interceptor binding.
     */
    @Override
    public void injectFiatDepositFragment(FiatDepositFragment fiatDepositFragment) {
        fiatDepositFragment.userSettings = component.provideUserSettings();
        fiatDepositFragment.newFutureBadgeManager = component.interceptor.get();
    }

    @Override
    public void injectOnlineDepositFiatFragment(OnlineDepositFiatFragment onlineDepositFiatFragment) {
        onlineDepositFiatFragment.bankIINs = component.bankIins.get();
        onlineDepositFiatFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void injectBankCardBottomSheetFragment(BankCardBottomSheetFragment bankCardBottomSheetFragment) {
        bankCardBottomSheetFragment.bankIINs = component.bankIins.get();
    }

    @Override
    public void injectTelreNexFragment(TelreNexFragment telreNexFragment) {
        telreNexFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void injectFilterBottomSheet(FilterBottomSheet filterBottomSheet) {
        filterBottomSheet.badgeManager = component.interceptor.get();
    }

    /**
     * marketIconLoader is its own binding, separate from simpleImageLoader and
     * ticketThumbnailLoader, so replacing one leaves the others unchanged.
     */
    @Override
    public void injectTripleMarketFragment(TripleMarketFragment tripleMarketFragment) {
        tripleMarketFragment.marketChartImageLoader = component.marketIconLoader.get();
    }

    @Override
    public void injectGiftCardListFragment(GiftCardListFragment giftCardListFragment) {
        giftCardListFragment.userSettings = component.provideUserSettings();
    }

    @Override
    public void injectFiatPayInfoFragment(FiatPayInfoFragment fiatPayInfoFragment) {
        fiatPayInfoFragment.showAssetToggleManager = newShowAssetToggleManager();
        fiatPayInfoFragment.bankIIN = component.bankIins.get();
    }

    @Override
    public void injectBankingFullListFragment(BankingFullListFragment bankingFullListFragment) {
        bankingFullListFragment.bankIIN = component.bankIins.get();
    }

    @Override
    public void injectWithdrawFragment(WithdrawFragment withdrawFragment) {
        withdrawFragment.userSettings = component.provideUserSettings();
        withdrawFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void injectWalletFragment(WalletFragment walletFragment) {
        walletFragment.showAssetToggleManager = newShowAssetToggleManager();
    }

    @Override
    public void injectMarketSummaryFragment(MarketSummaryFragment marketSummaryFragment) {
        marketSummaryFragment.userSettings = component.provideUserSettings();
    }

    @Override
    public void injectRegisterFragment(RegisterFragment registerFragment) {
        registerFragment.googleAuthenticator = component.contextHolder.get();
    }

    @Override
    public void injectBankIdMoreOptionBottomSheet(BankIdMoreOptionBottomSheet bankIdMoreOptionBottomSheet) {
        bankIdMoreOptionBottomSheet.bankIINs = component.bankIins.get();
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
        profileFragment.badgeManager = component.interceptor.get();
    }

    @Override
    public void injectCryptocurrencyFilterFragment(CryptocurrencyFilterFragment cryptocurrencyFilterFragment) {
        cryptocurrencyFilterFragment.userSettings = component.provideUserSettings();
    }

    /**
     * In this fragment the field is called assetToggleManager, so a search for
     * showAssetToggleManager will miss it.
     */
    @Override
    public void injectWithdrawFiatFragment(WithdrawFiatFragment withdrawFiatFragment) {
        withdrawFiatFragment.assetToggleManager = newShowAssetToggleManager();
    }

    /**
     * ticketThumbnailLoader is used only here.
     */
    @Override
    public void injectTicketDetailFragment(TicketDetailFragment ticketDetailFragment) {
        ticketDetailFragment.imageLoader = component.ticketThumbnailLoader.get();
    }

    @Override
    public void injectMyAddressBookFragment(MyAddressBookFragment myAddressBookFragment) {
        // A new adapter is created on every injection, so no two fragment instances ever share
        // one.
        myAddressBookFragment.adapter = new AddressListAdapter(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));
    }

    @Override
    public void injectSettingFragment(SettingFragment settingFragment) {
        settingFragment.themeManager = fragmentSubcomponent.createChatHelper();
        settingFragment.badgeManager = component.interceptor.get();
    }

    @Override
    public void injectMoreFragment(MoreFragment moreFragment) {
        moreFragment.badgeManager = component.interceptor.get();
    }

    @Override
    public void injectMarketTabsFragment(MarketTabsFragment marketTabsFragment) {
        marketTabsFragment.userSettings = component.provideUserSettings();
    }

    // Entry points that have no members to inject.
    @Override
    public final void injectNothingOne() {}

    @Override
    public final void injectNothingTwo() {}

    @Override
    public final void injectNothingThree() {}

    @Override
    public final void injectNothingFour() {}

    @Override
    public final void injectNothingFive() {}

    @Override
    public final void injectNothingSix() {}

    @Override
    public final void injectNothingSeven() {}

    @Override
    public final void injectNothingEight() {}

    @Override
    public final void injectNothingNine() {}

    @Override
    public final void injectNothingTen() {}

    @Override
    public final void injectNothingEleven() {}

    @Override
    public final void injectNothingTwelve() {}

    @Override
    public final void injectNothingThirteen() {}

    @Override
    public final void injectNothingFourteen() {}

    @Override
    public final void injectNothingFifteen() {}

    @Override
    public final void injectNothingSixteen() {}

    @Override
    public final void injectNothingSeventeen() {}

    @Override
    public final void injectNothingEighteen() {}

    @Override
    public final void injectNothingNineteen() {}

    @Override
    public final void injectNothingTwenty() {}

    @Override
    public final void injectNothingTwentyOne() {}

    @Override
    public final void injectNothingTwentyTwo() {}

    @Override
    public final void injectNothingTwentyThree() {}

    @Override
    public final void injectNothingTwentyFour() {}

    @Override
    public final void injectNothingTwentyFive() {}

    @Override
    public final void injectNothingTwentySix() {}

    @Override
    public final void injectNothingTwentySeven() {}

    @Override
    public final void injectNothingTwentyEight() {}

    @Override
    public final void injectNothingTwentyNine() {}

    @Override
    public final void injectNothingThirty() {}

    @Override
    public final void injectNothingThirtyOne() {}

    @Override
    public final void injectNothingThirtyTwo() {}

    @Override
    public final void injectNothingThirtyThree() {}

    @Override
    public final void injectNothingThirtyFour() {}

    @Override
    public final void injectNothingThirtyFive() {}

    @Override
    public final void injectNothingThirtySix() {}

    @Override
    public final void injectNothingThirtySeven() {}

    @Override
    public final void injectNothingThirtyEight() {}

    @Override
    public final void injectNothingThirtyNine() {}

    @Override
    public final void injectNothingForty() {}

    @Override
    public final void injectNothingFortyOne() {}

    @Override
    public final void injectNothingFortyTwo() {}

    @Override
    public final void injectNothingFortyThree() {}

    @Override
    public final void injectNothingFortyFour() {}

    @Override
    public final void injectNothingFortyFive() {}

    @Override
    public final void injectNothingFortySix() {}

    @Override
    public final void injectNothingFortySeven() {}

    @Override
    public final void injectNothingFortyEight() {}

    @Override
    public final void injectNothingFortyNine() {}

    @Override
    public final void injectNothingFifty() {}

    @Override
    public final void injectNothingFiftyOne() {}

    @Override
    public final void injectNothingFiftyTwo() {}

    @Override
    public final void injectNothingFiftyThree() {}

    @Override
    public final void injectNothingFiftyFour() {}

    @Override
    public final void injectNothingFiftyFive() {}

    @Override
    public final void injectNothingFiftySix() {}

    @Override
    public final void injectNothingFiftySeven() {}

    @Override
    public final void injectNothingFiftyEight() {}

    @Override
    public final void injectNothingFiftyNine() {}

    @Override
    public final void injectNothingSixty() {}

    @Override
    public final void injectNothingSixtyOne() {}

    @Override
    public final void injectNothingSixtyTwo() {}

    @Override
    public final void injectNothingSixtyThree() {}

    @Override
    public final void injectNothingSixtyFour() {}

    @Override
    public final void injectNothingSixtyFive() {}

    @Override
    public final void injectNothingSixtySix() {}

    @Override
    public final void injectNothingSixtySeven() {}

    @Override
    public final void injectNothingSixtyEight() {}

    @Override
    public final void injectNothingSixtyNine() {}

    @Override
    public final void injectNothingSeventy() {}

    @Override
    public final void injectNothingSeventyOne() {}

    @Override
    public final void injectNothingSeventyTwo() {}

    @Override
    public final void injectNothingSeventyThree() {}

    @Override
    public final void injectNothingSeventyFour() {}

    @Override
    public final void injectNothingSeventyFive() {}

    @Override
    public final void injectNothingSeventySix() {}

    @Override
    public final void injectNothingSeventySeven() {}

    @Override
    public final void injectNothingSeventyEight() {}

    @Override
    public final void injectNothingSeventyNine() {}

    @Override
    public final void injectNothingEighty() {}

    @Override
    public final void injectNothingEightyOne() {}

    @Override
    public final void injectNothingEightyTwo() {}

    @Override
    public final void injectNothingEightyThree() {}

    @Override
    public final void injectNothingEightyFour() {}

    @Override
    public final void injectNothingEightyFive() {}

    @Override
    public final void injectNothingEightySix() {}

    @Override
    public final void injectNothingEightySeven() {}

    @Override
    public final void injectNothingEightyEight() {}

    @Override
    public final void injectNothingEightyNine() {}

    @Override
    public final void injectNothingNinety() {}

    @Override
    public final void injectNothingNinetyOne() {}

    @Override
    public final void injectNothingNinetyTwo() {}

    @Override
    public final void injectNothingNinetyThree() {}

    @Override
    public final void injectNothingNinetyFour() {}

    @Override
    public final void injectNothingNinetyFive() {}

    @Override
    public final void injectNothingNinetySix() {}

    @Override
    public final void injectNothingNinetySeven() {}

    /**
     * Builds a new manager and a new HideBalanceTransformation on every call, so no two fragments
     * share one. Only what provideUserSettings returns can be common between them.
     * AssetToggleInjector builds the same pair by hand, so any change to these constructor
     * arguments must also be made there.
     */
    public final ShowAssetToggleManager newShowAssetToggleManager() {
        return new ShowAssetToggleManager(component.provideUserSettings(), new HideBalanceTransformation());
    }
}
