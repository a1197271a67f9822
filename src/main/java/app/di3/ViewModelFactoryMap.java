/*
 * Maps 53 view model class names to providers that build those view models on demand. The
 * constructor creates one SwitchingProvider per view model, and each holds the shared AppComponent
 * and a fixed index from 0 to 52. getHiltViewModelMap() then puts those providers into an
 * immutable map keyed by the fully qualified class name. Nothing is built until a caller runs
 * get() on one of those providers. The switch on its index then picks one constructor call and
 * fills its arguments from the component's fields and methods at that moment, so each get() yields
 * a new view model object. The constructor must finish before the map is built, because the map
 * reads the provider fields it sets.
 */
package app.di3;

import androidx.lifecycle.ViewModel;

import commission.DepositCommissionUseCase;
import config.AppSettings;
import deposit.BankDepositDisabledReasonUseCase;
import repository.ReferralRepository;
import io.nordadex.stadroid.data.di.UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory;
import io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordViewModel;
import io.nordadex.stadroid.authentication.login.LoginViewModel;
import io.nordadex.stadroid.authentication.register.RegisterViewModel;
import io.nordadex.stadroid.authentication.register.RegisterWithGoogleViewModel;
import io.nordadex.stadroid.authentication.resetpassword.ResetPasswordViewModel;
import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketViewModel;
import io.nordadex.stadroid.dashboard.presentation.AllMarketViewModel;
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel;
import io.nordadex.stadroid.dashboard.presentation.heeds.HeedsViewModel;
import io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel;
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel;
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel;
import io.nordadex.stadroid.main.presentation.MainViewModel;
import io.nordadex.stadroid.telrenex.presentation.TelreNexViewModel;
import io.nordadex.stadroid.market.presentation.MarketViewModel;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel;
import io.nordadex.stadroid.more.MoreViewModel;
import io.nordadex.stadroid.more.charity.presentation.CharityViewModel;
import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListViewModel;
import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel;
import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCurrencyViewModel;
import io.nordadex.stadroid.more.giftcard.presentation.receipt.GiftCardReceiptViewModel;
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardViewModel;
import io.nordadex.stadroid.more.history.myorders.MarketFilterBottomSheetViewModel;
import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel;
import io.nordadex.stadroid.more.history.swaps.SwapHistoryViewModel;
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterViewModel;
import io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel;
import io.nordadex.stadroid.more.security.presentation.changepassword.ChangePasswordViewModel;
import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsViewModel;
import io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorViewModel;
import io.nordadex.stadroid.more.security.presentation.sessions.SessionsViewModel;
import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsViewModel;
import io.nordadex.stadroid.more.support.SupportViewModel;
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketViewModel;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketListViewModel;
import io.nordadex.stadroid.notification.presentation.NotificationViewModel;
import io.nordadex.stadroid.profile.addressbook.MyAddressBookSharedViewModel;
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel;
import io.nordadex.stadroid.profile.misc.referral.presentation.InviteFriendsViewModel;
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel;
import io.nordadex.stadroid.profile.presentation.ProfileViewModel;
import io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel;
import io.nordadex.stadroid.splashscreen.presentation.SplashViewModel;
import io.nordadex.stadroid.swap.presentation.SwapViewModel;
import io.nordadex.stadroid.wallet.presentation.WalletViewModel;
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositViewModel;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawShareViewModel;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailViewModel;
import javax.inject.Provider;
import com.google.common.collect.ImmutableMap;
import java.util.Map;

/**
 * Holds one provider per view model and exposes them keyed by the view model's class name.
 */
public final class ViewModelFactoryMap extends ViewModelFactoryEntryPointBase {
  /**
   * Every provider below reads its dependencies from this component when its get() runs. Each
   * field is set once in the constructor and read by getHiltViewModelMap(). The fields are public
   * and non-final, so a reassignment after construction changes what later map builds return.
   */
  public final AppComponent singletonComponent;
  /**
   * The providers are declared with the raw SwitchingProvider type. The unchecked cast to Provider
   * in getHiltViewModelMap() is what lets them fit Provider<ViewModel>. The compiler therefore
   * never checks that a provider's index builds the class named by its map key.
   */
  public SwitchingProvider allMarketViewModelProvider;
  /**
   * Counting from 0 at allMarketViewModelProvider, each field's position in this list equals the
   * index the constructor gives it, and the same position holds its key in the map. This field is
   * index 1.
   */
  public SwitchingProvider balanceDetailViewModelProvider;
  public SwitchingProvider bankingViewModelProvider;
  public SwitchingProvider changePasswordViewModelProvider;
  public SwitchingProvider charityViewModelProvider;
  public SwitchingProvider cryptocurrencyFilterViewModelProvider;
  public SwitchingProvider dashboardViewModelProvider;
  public SwitchingProvider depositViewModelProvider;
  public SwitchingProvider fiatSharedViewModelProvider;
  public SwitchingProvider forgetPasswordViewModelProvider;
  public SwitchingProvider giftCardListViewModelProvider;
  public SwitchingProvider giftCardReceiptViewModelProvider;
  public SwitchingProvider giftCardViewModelProvider;
  public SwitchingProvider heedsViewModelProvider;
  public SwitchingProvider inviteFriendsViewModelProvider;
  public SwitchingProvider legalKycViewModelProvider;
  public SwitchingProvider loginViewModelProvider;
  public SwitchingProvider mainViewModelProvider;
  /**
   * Sits between mainViewModelProvider and marketFilterBottomSheetViewModelProvider and gets index
   * 18. The TelreNexViewModel key is put into the map at the same position. When this entry moves,
   * keep the field list, the constructor line, the map key and the case label in step.
   */
  public SwitchingProvider telreNexViewModelProvider;
  public SwitchingProvider marketFilterBottomSheetViewModelProvider;
  public SwitchingProvider marketListViewModelProvider;
  public SwitchingProvider marketViewModelProvider;
  public SwitchingProvider moreViewModelProvider;
  public SwitchingProvider myAddressBookSharedViewModelProvider;
  public SwitchingProvider myOrderViewModelProvider;
  public SwitchingProvider newTicketViewModelProvider;
  public SwitchingProvider newVerificationViewModelProvider;
  public SwitchingProvider notificationSettingsViewModelProvider;
  public SwitchingProvider notificationViewModelProvider;
  public SwitchingProvider profileViewModelProvider;
  public SwitchingProvider redeemGiftCardViewModelProvider;
  public SwitchingProvider referralTransactionHistoryViewModelProvider;
  public SwitchingProvider registerViewModelProvider;
  public SwitchingProvider registerWithGoogleViewModelProvider;
  public SwitchingProvider resetPasswordViewModelProvider;
  public SwitchingProvider secondFactorViewModelProvider;
  public SwitchingProvider securityLogsViewModelProvider;
  public SwitchingProvider selectCurrencyViewModelProvider;
  public SwitchingProvider sessionsViewModelProvider;
  public SwitchingProvider splashViewModelProvider;
  public SwitchingProvider submitEmailViewModelProvider;
  public SwitchingProvider supportViewModelProvider;
  public SwitchingProvider swapHistoryViewModelProvider;
  public SwitchingProvider swapViewModelProvider;
  public SwitchingProvider ticketDetailViewModelProvider;
  public SwitchingProvider ticketListViewModelProvider;
  public SwitchingProvider transactionDetailViewModelProvider;
  public SwitchingProvider tripleMarketViewModelProvider;
  public SwitchingProvider verificationViewModelProvider;
  public SwitchingProvider walletViewModelProvider;
  public SwitchingProvider withdrawDepositTransactionsViewModelProvider;
  public SwitchingProvider withdrawShareViewModelProvider;
  /**
   * The last provider, index 52. Counting from allMarketViewModelProvider to here gives 53 fields,
   * the expected size passed to the map builder.
   */
  public SwitchingProvider withdrawViewModelProvider;

  /**
   * Each provider gets a fixed index that selects one case in SwitchingProvider.get(). The number
   * here, the case label and the class-name key in getHiltViewModelMap() must all name the same
   * view model. A mismatch still compiles and builds, but returns a different view model under
   * that key. The activityRetainedCImpl argument is accepted but not stored.
   */
  public ViewModelFactoryMap(AppComponent singletonComponent,
                      ActivityRetainedCImpl activityRetainedCImpl) {
    // Each provider below gets the component through its own constructor argument, not through
    // this field. The order of this assignment relative to the lines below therefore has no effect
    // on them.
    this.singletonComponent = singletonComponent;
    // Indices start at 0 and rise by one per line. A provider created here only records its
    // arguments, so no view model and no dependency is built while this constructor runs.
    this.allMarketViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 0);
    this.balanceDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 1);
    this.bankingViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 2);
    this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 3);
    this.charityViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 4);
    this.cryptocurrencyFilterViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 5);
    this.dashboardViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 6);
    this.depositViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 7);
    this.fiatSharedViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 8);
    this.forgetPasswordViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 9);
    this.giftCardListViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 10);
    this.giftCardReceiptViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 11);
    this.giftCardViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 12);
    this.heedsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 13);
    this.inviteFriendsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 14);
    this.legalKycViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 15);
    this.loginViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 16);
    this.mainViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 17);
    this.telreNexViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 18);
    this.marketFilterBottomSheetViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 19);
    this.marketListViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 20);
    this.marketViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 21);
    this.moreViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 22);
    this.myAddressBookSharedViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 23);
    this.myOrderViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 24);
    this.newTicketViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 25);
    this.newVerificationViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 26);
    this.notificationSettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 27);
    this.notificationViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 28);
    this.profileViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 29);
    this.redeemGiftCardViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 30);
    this.referralTransactionHistoryViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 31);
    this.registerViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 32);
    this.registerWithGoogleViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 33);
    this.resetPasswordViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 34);
    this.secondFactorViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 35);
    this.securityLogsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 36);
    this.selectCurrencyViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 37);
    this.sessionsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 38);
    // Index 39 must match case 39, which builds SplashViewModel. If only this number changed, to
    // 40 say, the SplashViewModel key would hand out SubmitEmailViewModel objects.
    this.splashViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 39);
    this.submitEmailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 40);
    this.supportViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 41);
    this.swapHistoryViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 42);
    this.swapViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 43);
    this.ticketDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 44);
    this.ticketListViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 45);
    this.transactionDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 46);
    this.tripleMarketViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 47);
    this.verificationViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 48);
    this.walletViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 49);
    this.withdrawDepositTransactionsViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 50);
    this.withdrawShareViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 51);
    // Index 52 is the highest case in SwitchingProvider.get(). A number of 53 or more, or below 0,
    // would not fail here; it would reach the default branch and throw AssertionError only when
    // get() runs.
    this.withdrawViewModelProvider = new SwitchingProvider<>(singletonComponent, this, 52);
  }

  /**
   * Each call builds a new ImmutableMap whose values are whatever provider objects the fields hold
   * at that moment.
   */
  @Override
  public final Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // builderWithExpectedSize(53) only presizes the builder; the map holds one entry per put call,
    // 53 here. Guava's builder throws NullPointerException on a null key or value, so a null
    // provider field makes the whole build fail. build() throws IllegalArgumentException when two
    // puts use the same key, so a copied line whose key was not changed fails at the first map
    // build. Entries keep insertion order, which follows the provider indices 0 to 52.
    return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(53).put("io.nordadex.stadroid.dashboard.presentation.AllMarketViewModel", ((Provider) allMarketViewModelProvider)).put("io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel", ((Provider) balanceDetailViewModelProvider)).put("io.nordadex.stadroid.profile.banking.presentation.BankingViewModel", ((Provider) bankingViewModelProvider)).put("io.nordadex.stadroid.more.security.presentation.changepassword.ChangePasswordViewModel", ((Provider) changePasswordViewModelProvider)).put("io.nordadex.stadroid.more.charity.presentation.CharityViewModel", ((Provider) charityViewModelProvider)).put("io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterViewModel", ((Provider) cryptocurrencyFilterViewModelProvider)).put("io.nordadex.stadroid.dashboard.presentation.DashboardViewModel", ((Provider) dashboardViewModelProvider)).put("io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositViewModel", ((Provider) depositViewModelProvider)).put("io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel", ((Provider) fiatSharedViewModelProvider)).put("io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordViewModel", ((Provider) forgetPasswordViewModelProvider)).put("io.nordadex.stadroid.more.giftcard.presentation.GiftCardListViewModel", ((Provider) giftCardListViewModelProvider)).put("io.nordadex.stadroid.more.giftcard.presentation.receipt.GiftCardReceiptViewModel", ((Provider) giftCardReceiptViewModelProvider)).put("io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel", ((Provider) giftCardViewModelProvider)).put("io.nordadex.stadroid.dashboard.presentation.heeds.HeedsViewModel", ((Provider) heedsViewModelProvider)).put("io.nordadex.stadroid.profile.misc.referral.presentation.InviteFriendsViewModel", ((Provider) inviteFriendsViewModelProvider)).put("io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel", ((Provider) legalKycViewModelProvider)).put("io.nordadex.stadroid.authentication.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("io.nordadex.stadroid.main.presentation.MainViewModel", ((Provider) mainViewModelProvider)).put("io.nordadex.stadroid.telrenex.presentation.TelreNexViewModel", ((Provider) telreNexViewModelProvider)).put("io.nordadex.stadroid.more.history.myorders.MarketFilterBottomSheetViewModel", ((Provider) marketFilterBottomSheetViewModelProvider)).put("io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel", ((Provider) marketListViewModelProvider)).put("io.nordadex.stadroid.market.presentation.MarketViewModel", ((Provider) marketViewModelProvider)).put("io.nordadex.stadroid.more.MoreViewModel", ((Provider) moreViewModelProvider)).put("io.nordadex.stadroid.profile.addressbook.MyAddressBookSharedViewModel", ((Provider) myAddressBookSharedViewModelProvider)).put("io.nordadex.stadroid.more.history.myorders.MyOrderViewModel", ((Provider) myOrderViewModelProvider)).put("io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketViewModel", ((Provider) newTicketViewModelProvider)).put("io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel", ((Provider) newVerificationViewModelProvider)).put("io.nordadex.stadroid.more.setting.notifications.NotificationSettingsViewModel", ((Provider) notificationSettingsViewModelProvider)).put("io.nordadex.stadroid.notification.presentation.NotificationViewModel", ((Provider) notificationViewModelProvider)).put("io.nordadex.stadroid.profile.presentation.ProfileViewModel", ((Provider) profileViewModelProvider)).put("io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardViewModel", ((Provider) redeemGiftCardViewModelProvider)).put("io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel", ((Provider) referralTransactionHistoryViewModelProvider)).put("io.nordadex.stadroid.authentication.register.RegisterViewModel", ((Provider) registerViewModelProvider)).put("io.nordadex.stadroid.authentication.register.RegisterWithGoogleViewModel", ((Provider) registerWithGoogleViewModelProvider)).put("io.nordadex.stadroid.authentication.resetpassword.ResetPasswordViewModel", ((Provider) resetPasswordViewModelProvider)).put("io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorViewModel", ((Provider) secondFactorViewModelProvider)).put("io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsViewModel", ((Provider) securityLogsViewModelProvider)).put("io.nordadex.stadroid.more.giftcard.presentation.order.SelectCurrencyViewModel", ((Provider) selectCurrencyViewModelProvider)).put("io.nordadex.stadroid.more.security.presentation.sessions.SessionsViewModel", ((Provider) sessionsViewModelProvider)).put("io.nordadex.stadroid.splashscreen.presentation.SplashViewModel", ((Provider) splashViewModelProvider)).put("io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel", ((Provider) submitEmailViewModelProvider)).put("io.nordadex.stadroid.more.support.SupportViewModel", ((Provider) supportViewModelProvider)).put("io.nordadex.stadroid.more.history.swaps.SwapHistoryViewModel", ((Provider) swapHistoryViewModelProvider)).put("io.nordadex.stadroid.swap.presentation.SwapViewModel", ((Provider) swapViewModelProvider)).put("io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel", ((Provider) ticketDetailViewModelProvider)).put("io.nordadex.stadroid.more.support.ticketing.presentation.TicketListViewModel", ((Provider) ticketListViewModelProvider)).put("io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailViewModel", ((Provider) transactionDetailViewModelProvider)).put("io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketViewModel", ((Provider) tripleMarketViewModelProvider)).put("io.nordadex.stadroid.kyc.presentation.VerificationViewModel", ((Provider) verificationViewModelProvider)).put("io.nordadex.stadroid.wallet.presentation.WalletViewModel", ((Provider) walletViewModelProvider)).put("io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel", ((Provider) withdrawDepositTransactionsViewModelProvider)).put("io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawShareViewModel", ((Provider) withdrawShareViewModelProvider)).put("io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel", ((Provider) withdrawViewModelProvider)).build();
  }

  /**
   * Builds the view model selected by {@code index} from the singleton component's dependencies.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * This component supplies every constructor argument. It is read only when get() runs, so its
     * fields must be ready by then, not at the time the provider is created.
     */
    public final AppComponent singletonComponent;

    public final ViewModelFactoryMap viewModelFactory;

    /**
     * Selects the switch case in get(). It is fixed at construction, so a given provider builds
     * the same view model class on every call. The cases cover 0 to 52.
     */
    public final int index;

    /**
     * Only stores its arguments and does not check index, so a bad index shows up later as an
     * AssertionError from get().
     */
    public SwitchingProvider(AppComponent singletonComponent,
        ViewModelFactoryMap viewModelFactory, int index) {
      this.singletonComponent = singletonComponent;
      this.viewModelFactory = viewModelFactory;
      this.index = index;
    }

    /**
     * Needed because every case casts a concrete view model to T. Erasure leaves that cast
     * unchecked at runtime. If T at the call site differs from the class built, the
     * ClassCastException appears at the caller's use of the value, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Each call runs one case and returns a newly constructed object, and the provider caches
      // nothing. Two get() calls on the same provider therefore return two distinct view models.
      // Whether their arguments are distinct depends on the component's providers and methods.
      switch (index) {
        case 0: // io.nordadex.stadroid.dashboard.presentation.AllMarketViewModel
        // Three dependencies. currencyListUseCase and orderBookProvider are also fetched by
        // MarketListViewModel in case 20, so whether the two share objects depends only on what
        // those component providers return.
        return (T) new AllMarketViewModel(singletonComponent.currencyListUseCase.get(), singletonComponent.marketListProvider.get(), singletonComponent.orderBookProvider.get());

        case 1: // io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel
        // Five arguments: four from component providers and one from provideUserSettings(). That
        // method call is made anew for each view model built, and most cases below also end with
        // it.
        return (T) new BalanceDetailViewModel(singletonComponent.currencyCacheUseCase.get(), singletonComponent.orderUseCase.get(), singletonComponent.balanceUseCase.get(), singletonComponent.balanceHistoryUseCase.get(), singletonComponent.provideUserSettings());

        case 2: // io.nordadex.stadroid.profile.banking.presentation.BankingViewModel
        // Seven arguments, with provideUserSettings() in the fifth position rather than last.
        // Argument order follows each constructor's own parameter list, not a common pattern.
        return (T) new BankingViewModel(singletonComponent.currencyListUseCase.get(), singletonComponent.activityHolder.get(), singletonComponent.bankingRepository.get(), singletonComponent.pinBankUseCase.get(), singletonComponent.provideUserSettings(), singletonComponent.fetchBankAccountsUseCase.get(), singletonComponent.tradeHandle.get());

        case 3: // io.nordadex.stadroid.more.security.presentation.changepassword.ChangePasswordViewModel
        // A single dependency, containerHolder, which no other case in this switch reads.
        return (T) new ChangePasswordViewModel(singletonComponent.containerHolder.get());

        case 4: // io.nordadex.stadroid.more.charity.presentation.CharityViewModel
        // Six arguments, including two separate component fields, cachedRepository and
        // cachedRepositoryAlt, that only this case reads.
        return (T) new CharityViewModel(singletonComponent.orderUseCase.get(), singletonComponent.currencyCacheUseCase.get(), singletonComponent.balanceUseCase.get(), singletonComponent.cachedRepository.get(), singletonComponent.cachedRepositoryAlt.get(), singletonComponent.provideUserSettings());

        case 5: // io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterViewModel
        // Two dependencies and no user settings. WithdrawDepositTransactionsViewModel in case 50
        // starts with the same currencyListUseCase and currencyCacheUseCase pair.
        return (T) new CryptocurrencyFilterViewModel(singletonComponent.currencyListUseCase.get(), singletonComponent.currencyCacheUseCase.get());

        case 6: // io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
        // Seventeen arguments, a length shared with cases 8, 21 and 48. The get() calls run left
        // to right in argument order. If one of them throws, the later ones are not called and no
        // DashboardViewModel is built.
        return (T) new DashboardViewModel(singletonComponent.currencyCacheUseCase.get(), singletonComponent.userProfileLoader.get(), singletonComponent.balanceUseCase.get(), singletonComponent.orderUseCase.get(), singletonComponent.marketListResultProvider.get(), singletonComponent.marketListProvider.get(), singletonComponent.sourceWrapper.get(), singletonComponent.activeOrderEventsProvider.get(), singletonComponent.accountProvider.get(), singletonComponent.walletProvider.get(), singletonComponent.settingsUseCase.get(), singletonComponent.activityHolder.get(), singletonComponent.websocketClient.get(), singletonComponent.transferUseCase.get(), singletonComponent.userLoader.get(), singletonComponent.userFetcher.get(), singletonComponent.provideUserSettings());

        case 7: // io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositViewModel
        // Four arguments. depositUseCase is also read by TransactionDetailViewModel in case 46,
        // and addressUseCase by the withdraw cases 51 and 52.
        return (T) new DepositViewModel(singletonComponent.currencyLookupUseCase.get(), singletonComponent.depositUseCase.get(), singletonComponent.addressUseCase.get(), singletonComponent.provideUserSettings());

        // currencyCacheUseCase.get() is called twice in this argument list, for the second and
        // fifteenth arguments. Each call goes through the component provider separately. The user
        // repository comes from the same static factory call on authUserComponentManager.get()
        // that cases 16, 39 and 48 use.
        case 8: // io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
        // The deposit-commission and deposit-disabled-reason use cases are built here around the
        // trade and ticket repositories, so each FiatSharedViewModel gets its own use case objects,
        // even if the wrapped repositories are shared.
        return (T) new FiatSharedViewModel(singletonComponent.userFetcher.get(), singletonComponent.currencyCacheUseCase.get(), singletonComponent.balanceUseCase.get(), singletonComponent.syncUseCase.get(), singletonComponent.verificationStatusFetcher.get(), singletonComponent.fetchBankAccountsUseCase.get(), singletonComponent.bankingTransactionUseCase.get(), singletonComponent.bankingWithdrawUseCase.get(), singletonComponent.bankingCashInUseCase.get(), new DepositCommissionUseCase(singletonComponent.walletRepository.get()), new BankDepositDisabledReasonUseCase(singletonComponent.bankingRepositoryImpl.get()), UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory.provideUserRepository$app_exbitoRelease(singletonComponent.authUserComponentManager.get()), singletonComponent.financialModelUseCase.get(), singletonComponent.exchangeUseCase.get(), singletonComponent.currencyCacheUseCase.get(), singletonComponent.orderUseCase.get(), singletonComponent.provideUserSettings());

        case 9: // io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordViewModel
        // signInUseCase is read only by this case, so a change to that component field affects
        // only this view model in this switch.
        return (T) new ForgetPasswordViewModel(singletonComponent.signInUseCase.get(), singletonComponent.provideUserSettings());

        case 10: // io.nordadex.stadroid.more.giftcard.presentation.GiftCardListViewModel
        // Takes the same two dependencies as GiftCardReceiptViewModel in case 11.
        return (T) new GiftCardListViewModel(singletonComponent.currencyCacheUseCase.get(), singletonComponent.getGiftCardPatternsUseCase.get());

        case 11: // io.nordadex.stadroid.more.giftcard.presentation.receipt.GiftCardReceiptViewModel
        // Same argument list as case 10; the two cases differ only in the class they construct.
        // The compiler would not catch the two index numbers being swapped.
        return (T) new GiftCardReceiptViewModel(singletonComponent.currencyCacheUseCase.get(), singletonComponent.getGiftCardPatternsUseCase.get());

        case 12: // io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel
        // Nine arguments. balanceUseCase.get() is called for both the second and the fifth
        // argument, and each call goes through the component provider on its own.
        return (T) new GiftCardViewModel(singletonComponent.userFetcher.get(), singletonComponent.balanceUseCase.get(), singletonComponent.orderUseCase.get(), singletonComponent.currencyCacheUseCase.get(), singletonComponent.balanceUseCase.get(), singletonComponent.walletUseCase.get(), singletonComponent.getGiftCardPatternsUseCase.get(), singletonComponent.currencyListUseCase.get(), singletonComponent.provideUserSettings());

        case 13: // io.nordadex.stadroid.dashboard.presentation.heeds.HeedsViewModel
        // Reads repositoryProxy and repositoryWrapper, which no other case in this switch uses.
        return (T) new HeedsViewModel(singletonComponent.repositoryProxy.get(), singletonComponent.repositoryWrapper.get());

        case 14: // io.nordadex.stadroid.profile.misc.referral.presentation.InviteFriendsViewModel
        // Takes the same userProfileLoader that the dashboard, main, profile and support cases
        // read, plus the user settings.
        return (T) new InviteFriendsViewModel(singletonComponent.userProfileLoader.get(), singletonComponent.provideUserSettings());

        case 15: // io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel
        // A no-argument constructor. This is the only case that does not touch singletonComponent
        // at all.
        return (T) new LegalKycViewModel();

        case 16: // io.nordadex.stadroid.authentication.login.LoginViewModel
        // The user repository comes from a static factory method given
        // authUserComponentManager.get(). That call runs for every LoginViewModel built, as it
        // does in cases 8, 39 and 48.
        return (T) new LoginViewModel(UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory.provideUserRepository$app_exbitoRelease(singletonComponent.authUserComponentManager.get()), singletonComponent.marketListResultProvider.get(), singletonComponent.authRepository.get(), singletonComponent.loginUseCase.get(), singletonComponent.currentUserLoader.get(), singletonComponent.userFetcher.get(), singletonComponent.provideUserSettings());

        case 17: // io.nordadex.stadroid.main.presentation.MainViewModel
        // Ten arguments, ending with provideUserSettings(). fetchRemoteConfigUseCase is also read
        // by the splash case 39 and the withdraw case 52.
        return (T) new MainViewModel(singletonComponent.userProfileLoader.get(), singletonComponent.userFetcher.get(), singletonComponent.syncUseCase.get(), singletonComponent.serviceContainer.get(), singletonComponent.notificationCountRepository.get(), singletonComponent.transferHolder.get(), singletonComponent.websocketClient.get(), singletonComponent.userLoader.get(), singletonComponent.fetchRemoteConfigUseCase.get(), singletonComponent.provideUserSettings());

        case 18: // io.nordadex.stadroid.telrenex.presentation.TelreNexViewModel
        // serviceHolder is read by no other case. The view model takes only it and the user
        // settings.
        return (T) new TelreNexViewModel(singletonComponent.serviceHolder.get(), singletonComponent.provideUserSettings());

        case 19: // io.nordadex.stadroid.more.history.myorders.MarketFilterBottomSheetViewModel
        // A single argument from marketListProvider, the same component field that cases 0, 6 and
        // 24 read.
        return (T) new MarketFilterBottomSheetViewModel(singletonComponent.marketListProvider.get());

        case 20: // io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel
        // The only case that reads notificationProvider. walletRepository is also used in case 8,
        // where it is wrapped in a DepositCommissionUseCase instead of being passed directly.
        return (T) new MarketListViewModel(singletonComponent.marketListResultProvider.get(), singletonComponent.walletRepository.get(), singletonComponent.currencyListUseCase.get(), singletonComponent.orderBookProvider.get(), singletonComponent.marketDataSource.get(), singletonComponent.notificationProvider.get(), singletonComponent.provideUserSettings());

        // Here provideUserSettings() is the second argument, not the last. A reorder of
        // MarketViewModel's constructor parameters must be matched by the same reorder in this
        // list.
        case 21: // io.nordadex.stadroid.market.presentation.MarketViewModel
        // AppComponent.newMarketRepository is called once per MarketViewModel built. Its result is not
        // shared with MyOrderViewModel or with earlier MarketViewModel instances by this code.
        return (T) new MarketViewModel(AppComponent.newMarketRepository(singletonComponent), singletonComponent.provideUserSettings(), singletonComponent.currencyCacheUseCase.get(), singletonComponent.orderUseCase.get(), singletonComponent.currencyLookupUseCase.get(), singletonComponent.marketStatusProvider.get(), singletonComponent.activeOrderEventsProvider.get(), singletonComponent.walletProvider.get(), singletonComponent.balanceUseCase.get(), singletonComponent.settingsProvider.get(), singletonComponent.bankingProvider.get(), singletonComponent.chartProvider.get(), singletonComponent.profileProvider.get(), singletonComponent.depositProvider.get(), singletonComponent.withdrawProvider.get(), singletonComponent.marketDataSource.get(), singletonComponent.websocketClient.get());

        case 22: // io.nordadex.stadroid.more.MoreViewModel
        // Needs only provideUserSettings(), which runs once for each MoreViewModel built.
        return (T) new MoreViewModel(singletonComponent.provideUserSettings());

        case 23: // io.nordadex.stadroid.profile.addressbook.MyAddressBookSharedViewModel
        // Both use cases are created inline from the repository field of two different holders,
        // walletRepositoryContainer and walletRepositoryHolder. Each holder is fetched and its
        // field read at once, so a null holder would throw NullPointerException before any view
        // model exists.
        return (T) new MyAddressBookSharedViewModel(new usecase.GetAllNetworksImmediatelyUseCase(singletonComponent.walletRepositoryContainer.get().repository), new usecase.GetAllAddressesUseCase(singletonComponent.walletRepositoryHolder.get().repository));

        // Eight arguments. websocketClient is read here and in cases 6, 17, 21 and 29.
        case 24: // io.nordadex.stadroid.more.history.myorders.MyOrderViewModel
        // This also calls newMarketRepository itself, once per MyOrderViewModel. It follows the same
        // per-call rule as the MarketViewModel case.
        return (T) new MyOrderViewModel(AppComponent.newMarketRepository(singletonComponent), singletonComponent.currencyCacheUseCase.get(), singletonComponent.websocketClient.get(), singletonComponent.provideUserSettings(), singletonComponent.activeOrderEventsProvider.get(), singletonComponent.accountProvider.get(), singletonComponent.marketListProvider.get(), singletonComponent.walletProvider.get());

        case 25: // io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketViewModel
        // tradeHandle is also read by BankingViewModel in case 2; profileHandle is read only here.
        return (T) new NewTicketViewModel(singletonComponent.provideUserSettings(), singletonComponent.tradeHandle.get(), singletonComponent.profileHandle.get());

        case 26: // io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
        // Six arguments: five holder fields that no other case reads, followed by the user
        // settings.
        return (T) new NewVerificationViewModel(singletonComponent.factoryParamHolder.get(), singletonComponent.clientHolder.get(), singletonComponent.gatewayHolder.get(), singletonComponent.apiHolder.get(), singletonComponent.storeHolder.get(), singletonComponent.provideUserSettings());

        case 27: // io.nordadex.stadroid.more.setting.notifications.NotificationSettingsViewModel
        // A single dependency, the notification preferences use case. No user settings are passed.
        return (T) new NotificationSettingsViewModel(singletonComponent.getNotificationPreferencesUseCase.get());

        case 28: // io.nordadex.stadroid.notification.presentation.NotificationViewModel
        // Two notification use cases, neither of them read by another case.
        return (T) new NotificationViewModel(singletonComponent.getNotificationsUseCase.get(), singletonComponent.notificationStatusUseCase.get());

        case 29: // io.nordadex.stadroid.profile.presentation.ProfileViewModel
        // Fourteen arguments. currentUserLoader, userByIdLoader, walletHolder,
        // googleVerificationUseCase and userFetcher appear in the same relative order in case 40,
        // SubmitEmailViewModel.
        return (T) new ProfileViewModel(singletonComponent.userProfileLoader.get(), singletonComponent.activityHolder.get(), singletonComponent.transferHolder.get(), singletonComponent.userSyncUseCase.get(), singletonComponent.websocketClient.get(), singletonComponent.currentUserLoader.get(), singletonComponent.userByIdLoader.get(), singletonComponent.walletHolder.get(), singletonComponent.googleVerificationUseCase.get(), singletonComponent.userLoader.get(), singletonComponent.kycHolder.get(), singletonComponent.addressHolder.get(), singletonComponent.userFetcher.get(), singletonComponent.provideUserSettings());

        case 30: // io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardViewModel
        // Shares getGiftCardPatternsUseCase with cases 10, 11 and 12 and needs nothing else.
        return (T) new RedeemGiftCardViewModel(singletonComponent.getGiftCardPatternsUseCase.get());

        // The ReferralRepository and the AppSettings are constructed inline on every get(). Each
        // ReferralTransactionHistoryViewModel therefore gets its own two wrapper objects.
        case 31: // io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel
        // sessionRemoteRepository.get() is called twice here: once for the ReferralRepository and once for
        // the AppSettings. Both wrap the one application-scoped instance.
        return (T) new ReferralTransactionHistoryViewModel(singletonComponent.currencyCacheUseCase.get(), new ReferralRepository(singletonComponent.sessionRemoteRepository.get()), new AppSettings(singletonComponent.sessionRemoteRepository.get()));

        case 32: // io.nordadex.stadroid.authentication.register.RegisterViewModel
        // Seven arguments. registerVerificationUseCase and registerNewClientUseCase are read only
        // here.
        return (T) new RegisterViewModel(singletonComponent.registerVerificationUseCase.get(), singletonComponent.userByIdLoader.get(), singletonComponent.registerNewClientUseCase.get(), singletonComponent.currentUserLoader.get(), singletonComponent.userSyncUseCase.get(), singletonComponent.userLoader.get(), singletonComponent.provideUserSettings());

        case 33: // io.nordadex.stadroid.authentication.register.RegisterWithGoogleViewModel
        // registerWithGoogleUseCase appears in no other case.
        return (T) new RegisterWithGoogleViewModel(singletonComponent.registerWithGoogleUseCase.get(), singletonComponent.provideUserSettings());

        case 34: // io.nordadex.stadroid.authentication.resetpassword.ResetPasswordViewModel
        // resetPasswordUseCase appears in no other case. Like case 9, it is paired with
        // provideUserSettings().
        return (T) new ResetPasswordViewModel(singletonComponent.resetPasswordUseCase.get(), singletonComponent.provideUserSettings());

        case 35: // io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorViewModel
        // balanceHolder is read only here. It is a separate field from the balanceUseCase that the
        // wallet and trading cases read.
        return (T) new SecondFactorViewModel(singletonComponent.userFetcher.get(), singletonComponent.userLoader.get(), singletonComponent.balanceHolder.get(), singletonComponent.provideUserSettings());

        case 36: // io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsViewModel
        // Reads marketRepositoryHolder, which only this case uses, rather than the
        // newMarketRepository method that cases 21 and 24 call.
        return (T) new SecurityLogsViewModel(singletonComponent.marketRepositoryHolder.get(), singletonComponent.provideUserSettings());

        case 37: // io.nordadex.stadroid.more.giftcard.presentation.order.SelectCurrencyViewModel
        // Five arguments: the four use cases of SwapViewModel in case 43 without its
        // swapDetailUseCase, in a different order, followed by the user settings.
        return (T) new SelectCurrencyViewModel(singletonComponent.balanceUseCase.get(), singletonComponent.currencyCacheUseCase.get(), singletonComponent.orderUseCase.get(), singletonComponent.currencyListUseCase.get(), singletonComponent.provideUserSettings());

        case 38: // io.nordadex.stadroid.more.security.presentation.sessions.SessionsViewModel
        // orderHolder appears only in this case.
        return (T) new SessionsViewModel(singletonComponent.orderHolder.get(), singletonComponent.provideUserSettings());

        case 39: // io.nordadex.stadroid.splashscreen.presentation.SplashViewModel
        // The user repository from the static factory is wrapped in a new GetUserUseCase on each
        // call, so each SplashViewModel has its own GetUserUseCase object. observeCurrencyUseCase
        // and syncRemoteConfigUseCase are read only here.
        return (T) new SplashViewModel(singletonComponent.provideUserSettings(), new usecase.GetUserUseCase(UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory.provideUserRepository$app_exbitoRelease(singletonComponent.authUserComponentManager.get())), singletonComponent.fetchRemoteConfigUseCase.get(), singletonComponent.observeCurrencyUseCase.get(), singletonComponent.syncRemoteConfigUseCase.get());

        case 40: // io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel
        // Six arguments; ProfileViewModel in case 29 also reads every one of them.
        return (T) new SubmitEmailViewModel(singletonComponent.currentUserLoader.get(), singletonComponent.userByIdLoader.get(), singletonComponent.walletHolder.get(), singletonComponent.googleVerificationUseCase.get(), singletonComponent.userFetcher.get(), singletonComponent.provideUserSettings());

        case 41: // io.nordadex.stadroid.more.support.SupportViewModel
        // Takes only userProfileLoader; no user settings are passed here.
        return (T) new SupportViewModel(singletonComponent.userProfileLoader.get());

        case 42: // io.nordadex.stadroid.more.history.swaps.SwapHistoryViewModel
        // swapTransactionListUseCase appears only here. The detail case 46 reads
        // swapTransactionUseCase instead.
        return (T) new SwapHistoryViewModel(singletonComponent.currencyCacheUseCase.get(), singletonComponent.swapTransactionListUseCase.get(), singletonComponent.provideUserSettings());

        case 43: // io.nordadex.stadroid.swap.presentation.SwapViewModel
        // swapDetailUseCase is read only by this case.
        return (T) new SwapViewModel(singletonComponent.currencyCacheUseCase.get(), singletonComponent.currencyListUseCase.get(), singletonComponent.balanceUseCase.get(), singletonComponent.orderUseCase.get(), singletonComponent.swapDetailUseCase.get(), singletonComponent.provideUserSettings());

        case 44: // io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel
        // Four handle fields that only this case reads, after the user settings, which come first.
        return (T) new TicketDetailViewModel(singletonComponent.provideUserSettings(), singletonComponent.orderHandle.get(), singletonComponent.ledgerHandle.get(), singletonComponent.walletHandle.get(), singletonComponent.sessionHandle.get());

        case 45: // io.nordadex.stadroid.more.support.ticketing.presentation.TicketListViewModel
        // marketHandle appears in no other case. As in case 44, the user settings come first.
        return (T) new TicketListViewModel(singletonComponent.provideUserSettings(), singletonComponent.marketHandle.get());

        case 46: // io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailViewModel
        // Five arguments. notificationUseCase and accountUseCase sit in the same two trailing
        // positions as in case 50.
        return (T) new TransactionDetailViewModel(singletonComponent.currencyCacheUseCase.get(), singletonComponent.depositUseCase.get(), singletonComponent.swapTransactionUseCase.get(), singletonComponent.notificationUseCase.get(), singletonComponent.accountUseCase.get());

        case 47: // io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketViewModel
        // marketStatusProvider is also read by MarketViewModel in case 21.
        return (T) new TripleMarketViewModel(singletonComponent.currencyCacheUseCase.get(), singletonComponent.marketStatusProvider.get());

        case 48: // io.nordadex.stadroid.kyc.presentation.VerificationViewModel
        // Seventeen arguments. The user repository again comes from the static factory given
        // authUserComponentManager.get(), in fourth position.
        return (T) new VerificationViewModel(singletonComponent.userFetcher.get(), singletonComponent.activityHolder.get(), singletonComponent.addressHolder.get(), UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory.provideUserRepository$app_exbitoRelease(singletonComponent.authUserComponentManager.get()), singletonComponent.notificationHolder.get(), singletonComponent.userByIdLoader.get(), singletonComponent.currentUserLoader.get(), singletonComponent.depositHolder.get(), singletonComponent.settingsHolder.get(), singletonComponent.historyHolder.get(), singletonComponent.bankingAccountUseCase.get(), singletonComponent.repositoryHolder.get(), singletonComponent.userSyncUseCase.get(), singletonComponent.dataSourceHolder.get(), singletonComponent.kycHolder.get(), singletonComponent.userLoader.get(), singletonComponent.provideUserSettings());

        case 49: // io.nordadex.stadroid.wallet.presentation.WalletViewModel
        // Twelve arguments ending with contextHolder, which no other case reads. feeUseCase,
        // tickerUseCase, profileUseCase and priceUseCase also appear only here.
        return (T) new WalletViewModel(singletonComponent.currencyCacheUseCase.get(), singletonComponent.balanceUseCase.get(), singletonComponent.currencyListUseCase.get(), singletonComponent.feeUseCase.get(), singletonComponent.tickerUseCase.get(), singletonComponent.profileUseCase.get(), singletonComponent.orderUseCase.get(), singletonComponent.priceUseCase.get(), singletonComponent.currencyLookupUseCase.get(), singletonComponent.financialModelUseCase.get(), singletonComponent.provideUserSettings(), singletonComponent.contextHolder.get());

        case 50: // io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel
        // historyUseCase is read only here. The first two arguments match the order used in case
        // 5.
        return (T) new WithdrawDepositTransactionsViewModel(singletonComponent.currencyListUseCase.get(), singletonComponent.currencyCacheUseCase.get(), singletonComponent.historyUseCase.get(), singletonComponent.notificationUseCase.get(), singletonComponent.accountUseCase.get());

        case 51: // io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawShareViewModel
        // verificationStatusFetcher is shared with cases 8 and 52, and financialModelUseCase with
        // cases 8, 49 and 52.
        return (T) new WithdrawShareViewModel(singletonComponent.orderUseCase.get(), singletonComponent.addressUseCase.get(), singletonComponent.verificationStatusFetcher.get(), singletonComponent.financialModelUseCase.get(), singletonComponent.provideUserSettings());

        case 52: // io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel
        // Thirteen arguments. currencyCacheUseCase.get() is called for the third and the twelfth
        // positions, each through the component provider separately.
        return (T) new WithdrawViewModel(singletonComponent.userFetcher.get(), singletonComponent.orderUseCase.get(), singletonComponent.currencyCacheUseCase.get(), singletonComponent.currencyLookupUseCase.get(), singletonComponent.fetchRemoteConfigUseCase.get(), singletonComponent.balanceUseCase.get(), singletonComponent.addressUseCase.get(), singletonComponent.withdrawUseCase.get(), singletonComponent.walletUseCase.get(), singletonComponent.verificationStatusFetcher.get(), singletonComponent.financialModelUseCase.get(), singletonComponent.currencyCacheUseCase.get(), singletonComponent.provideUserSettings());

        // Reached for any index outside 0 to 52. The AssertionError carries the index as its
        // detail message, so the bad value shows in the stack trace. The map's constructor assigns
        // only 0 to 52, so this branch runs only for a provider created elsewhere with another
        // number.
        default: throw new AssertionError(index);
      }
    }
  }
}
