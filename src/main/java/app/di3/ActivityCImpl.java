/*
 * Activity-level Hilt component that fills the injected fields of each supported activity type and
 * hands out builders for the view, fragment and view model levels below it. Each inject method
 * sets user settings first, through BaseActivity_MembersInjector except for SplashActivity, which
 * gets its field directly, and then assigns any activity-specific fields. Those fields come either
 * from providers held on singletonCImpl or from newThemeManager, which builds a fresh instance per
 * call. View and fragment builders receive this instance as their parent. View model builders are
 * built from only the application and retained components.
 */
package app.di3;

import app.ui4.ThemeManager;
import io.nordadex.stadroid.authentication.AuthenticationActivity;
import io.nordadex.stadroid.data.di.UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory;
import io.nordadex.stadroid.kyc.presentation.KycActivity;
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessActivity;
import io.nordadex.stadroid.kyc.presentation.userkyclevel.LandingKycActivity;
import io.nordadex.stadroid.main.presentation.MainActivity;
import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity;
import io.nordadex.stadroid.profile.welcome.WelcomeActivity;
import io.nordadex.stadroid.splashscreen.presentation.SplashActivity;
import io.nordadex.stadroid.ui.BaseActivity;
import io.nordadex.stadroid.ui.BaseActivity_MembersInjector;
import io.nordadex.stadroid.ui.PincodeActivity;

import java.util.Set;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Because it extends ActivityComponentBase, this class must implement every injector method of the
 * interfaces listed there. One instance is made per build() call of ActivityComponentBuilderImpl.
 */
public final class ActivityCImpl extends ActivityComponentBase{

  /**
   * Application-level component that supplies user settings, the shared providers and the
   * application module; every child builder made here gets the same reference.
   */
  public final AppComponent singletonCImpl;

  /**
   * Retained parent component, passed on unchanged to the view, fragment and view model builders.
   */
  public final ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * This self reference is passed to the member injectors created in viewComponentBuilder and fragmentComponentBuilder.
   */
  public final ActivityCImpl activityCImpl = this;

  /**
   * Only stores both parents and creates nothing eagerly, so each dependency is fetched when an
   * inject or builder method runs.
   */
  public ActivityCImpl(AppComponent singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;

  }

  /**
   * Each call builds a new name set from getViewModelKeys and a new view model builder.
   */
  @Override
  public final dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The factory uses the key set to tell which view model class names it creates through Hilt; a
    // view model whose name is absent from getViewModelKeys does not go through the builder given
    // here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
        new ViewModelComponentBuilderImpl(singletonCImpl, activityRetainedCImpl));
  }

  /**
   * Sets five fields. User settings and the theme manager are produced on each call, while the
   * authenticator, preferences and badge manager come through get on application-level providers,
   * whose scoping decides whether they are shared.
   */
  @Override
  public final void inject(MainActivity activity) {
    BaseActivity_MembersInjector.injectUserSettings(activity, singletonCImpl.provideUserSettings());
    activity.googleAuthenticator = singletonCImpl.googleSignInHelper.get();
    activity.preferences = singletonCImpl.sharedPreferences.get();
    activity.themeManager = newThemeManager();
    activity.badgeManager = singletonCImpl.newBadgeManager.get();
  }

  /**
   * Gets only user settings and the sign-in helper, with no theme manager or preferences.
   */
  @Override
  public final void injectAuthenticationActivity(AuthenticationActivity activity) {
    BaseActivity_MembersInjector.injectUserSettings(activity, singletonCImpl.provideUserSettings());
    activity.googleAuthenticator = singletonCImpl.googleSignInHelper.get();
  }

  /**
   * Besides user settings, gets a user repository derived from whatever authUserComponentManager
   * holds at the moment of injection, so it follows the user component current at that time.
   */
  @Override
  public final void applyTo(PincodeActivity activity) {
    BaseActivity_MembersInjector.injectUserSettings(activity, singletonCImpl.provideUserSettings());
    activity.userRepository = UserEntryBridge_ProvideUserRepository$app_exbitoReleaseFactory.provideUserRepository$app_exbitoRelease(singletonCImpl.authUserComponentManager.get());
  }

  /**
   * Activities injected as a plain BaseActivity receive user settings and nothing else.
   */
  @Override
  public final void applyTo(BaseActivity activity) {
    BaseActivity_MembersInjector.injectUserSettings(activity, singletonCImpl.provideUserSettings());
  }

  /**
   * Builds a new immutable set of 53 names on every call; ImmutableSet.copyOf keeps array order
   * and would silently drop a repeated name rather than fail.
   */
  @Override
  public final Set<String> getViewModelKeys() {
    // Names are sorted by
    // simple class name and must match the fully qualified class names exactly.
    return com.google.common.collect.ImmutableSet.copyOf(new String[]{"io.nordadex.stadroid.dashboard.presentation.AllMarketViewModel", "io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailViewModel", "io.nordadex.stadroid.profile.banking.presentation.BankingViewModel", "io.nordadex.stadroid.more.security.presentation.changepassword.ChangePasswordViewModel", "io.nordadex.stadroid.more.charity.presentation.CharityViewModel", "io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterViewModel", "io.nordadex.stadroid.dashboard.presentation.DashboardViewModel", "io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositViewModel", "io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel", "io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordViewModel", "io.nordadex.stadroid.more.giftcard.presentation.GiftCardListViewModel", "io.nordadex.stadroid.more.giftcard.presentation.receipt.GiftCardReceiptViewModel", "io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel", "io.nordadex.stadroid.dashboard.presentation.heeds.HeedsViewModel", "io.nordadex.stadroid.profile.misc.referral.presentation.InviteFriendsViewModel", "io.nordadex.stadroid.kyc.legalentitie.LegalKycViewModel", "io.nordadex.stadroid.authentication.login.LoginViewModel", "io.nordadex.stadroid.main.presentation.MainViewModel", "io.nordadex.stadroid.telrenex.presentation.TelreNexViewModel", "io.nordadex.stadroid.more.history.myorders.MarketFilterBottomSheetViewModel", "io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel", "io.nordadex.stadroid.market.presentation.MarketViewModel", "io.nordadex.stadroid.more.MoreViewModel", "io.nordadex.stadroid.profile.addressbook.MyAddressBookSharedViewModel", "io.nordadex.stadroid.more.history.myorders.MyOrderViewModel", "io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketViewModel", "io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel", "io.nordadex.stadroid.more.setting.notifications.NotificationSettingsViewModel", "io.nordadex.stadroid.notification.presentation.NotificationViewModel", "io.nordadex.stadroid.profile.presentation.ProfileViewModel", "io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardViewModel", "io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel", "io.nordadex.stadroid.authentication.register.RegisterViewModel", "io.nordadex.stadroid.authentication.register.RegisterWithGoogleViewModel", "io.nordadex.stadroid.authentication.resetpassword.ResetPasswordViewModel", "io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorViewModel", "io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsViewModel", "io.nordadex.stadroid.more.giftcard.presentation.order.SelectCurrencyViewModel", "io.nordadex.stadroid.more.security.presentation.sessions.SessionsViewModel", "io.nordadex.stadroid.splashscreen.presentation.SplashViewModel", "io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel", "io.nordadex.stadroid.more.support.SupportViewModel", "io.nordadex.stadroid.more.history.swaps.SwapHistoryViewModel", "io.nordadex.stadroid.swap.presentation.SwapViewModel", "io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel", "io.nordadex.stadroid.more.support.ticketing.presentation.TicketListViewModel", "io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailViewModel", "io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketViewModel", "io.nordadex.stadroid.kyc.presentation.VerificationViewModel", "io.nordadex.stadroid.wallet.presentation.WalletViewModel", "io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel", "io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawShareViewModel", "io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel"});
  }

  /**
   * Receives only user settings.
   */
  @Override
  public final void injectLandingKycActivity(LandingKycActivity activity) {
    BaseActivity_MembersInjector.injectUserSettings(activity, singletonCImpl.provideUserSettings());
  }

  /**
   * The field is assigned directly instead of through BaseActivity_MembersInjector, and nothing
   * else is injected.
   */
  @Override
  public final void inject(SplashActivity activity) {
    activity.userSettings = singletonCImpl.provideUserSettings();
  }

  /**
   * Receives only user settings.
   */
  @Override
  public final void inject(LiveNessActivity activity) {
    BaseActivity_MembersInjector.injectUserSettings(activity, singletonCImpl.provideUserSettings());
  }

  /**
   * Receives only user settings.
   */
  @Override
  public final void inject(WelcomeActivity activity) {
    BaseActivity_MembersInjector.injectUserSettings(activity, singletonCImpl.provideUserSettings());
  }

  /**
   * Receives only user settings.
   */
  @Override
  public final void onKycActivity(KycActivity activity) {
    BaseActivity_MembersInjector.injectUserSettings(activity, singletonCImpl.provideUserSettings());
  }

  /**
   * Gets the same first two fields as MainActivity, user settings and a new ThemeManager, but none
   * of its shared providers.
   */
  @Override
  public final void injectLiveChatActivity(LiveChatActivity activity) {
    BaseActivity_MembersInjector.injectUserSettings(activity, singletonCImpl.provideUserSettings());
    activity.themeManager = newThemeManager();
  }

  /**
   * Builds the ThemeManager injected into both MainActivity and
   * LiveChatActivity, and each call returns a new instance.
   */
  public final ThemeManager newThemeManager() {
    // Wraps the application context from the application module, not the activity, so the manager
    // keeps no reference to the activity it is injected into.
    return new ThemeManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationModule));
  }

  @Override
  public final dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
    // A new view builder per call; passing this component as parent lets views reach
    // activity-level objects.
    return new ViewMembersInjector(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }

  @Override
  public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
    // This builds a fresh view model builder per call, the same kind that getHiltInternalFactoryFactory() wraps.
    return new ViewModelComponentBuilderImpl(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    // A new fragment builder per call, with this component as parent, so fragments see activity,
    // retained and application objects.
    return new FragmentMembersInjector(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }
}
