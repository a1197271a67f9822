/*
 * Builds the application-wide object graph on demand. Each provider field carries an integer id,
 * and SwitchingProvider.get turns that id into an object by calling a factory or constructor,
 * pulling that object's own dependencies from other fields or from the static helpers
 * newUserRepository, newAppRepository, newMarketRepository and newSessionClearer. Resolution runs
 * downward from use cases and holders to repositories, data sources and Retrofit services, then to
 * the Retrofit instance (7), its OkHttp client (8) and the shared client builder (4). The only
 * state held directly is the application module and the lazily created UserSettings that many
 * cases share.
 */
package app.di3;

import android.content.SharedPreferences;

import com.google.common.collect.ImmutableSet;

import io.nordadex.stadroid.Application;
import io.nordadex.stadroid.data.StemeraldDatabase;
import io.nordadex.stadroid.data.StemeraldV2ApiClient;
import io.nordadex.stadroid.data.di.AuthUserComponentManager;
import io.nordadex.stadroid.data.di.CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory;
import io.nordadex.stadroid.data.di.Modules_ProvideBankIINFactory;
import io.nordadex.stadroid.data.di.Modules_ProvideCurrencyIconImageLoaderFactory;
import io.nordadex.stadroid.data.di.Modules_ProvideEncryptedSharedPrefFactory;
import io.nordadex.stadroid.data.di.Modules_ProvideMarketChartImageLoaderFactory;
import io.nordadex.stadroid.data.di.Modules_ProvideSimpleImageLoaderFactory;
import io.nordadex.stadroid.data.di.Modules_ProvideStemeraldDatabaseFactory;
import io.nordadex.stadroid.data.di.Modules_ProvideTicketThumbnailImageLoaderFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideAlphaRealityDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideApplicationWebsocketClientFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideBankingDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideCharityDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideCommonOkHttpBuilderFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideCookiejarFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideDashboardDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideGiftCardDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideMarketDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideNetworkFailureTrackerFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideNormalOkHttpClientFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideNotificationDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvidePortfolioDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideReferralDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideRetrofitFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideRetrofitOkHttpClientFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideSecurityDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideSplashlDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideStermeraldApiClientFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideSwapDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideTicketingDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideUploadServiceOkHttpClientFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideUserDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideWalletDataServiceFactory;
import io.nordadex.stadroid.data.di.RemoteDataSource_ProvideWebSocketOkHttpClientFactory;
import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient;
import io.nordadex.stadroid.data.websocket.WebSocketFactory;
import io.nordadex.stadroid.data.websocket.WebsocketListener;
import io.nordadex.stadroid.more.ticker.widget.TickerWidget;
import io.nordadex.stadroid.more.ticker.widget.TickerWidgetReceiver;
import io.nordadex.stadroid.ui.BankIIN;
import io.nordadex.stadroid.util.UserSettings;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import app.inject.ProviderFactory;
import app.ui4.ActivityTracker;
import app.ui4.AuthInterceptor;
import app.ui4.FailoverInterceptor;
import app.ui4.GoogleSignInHelper;
import app.ui4.NetworkFailureTracker;
import app.ui4.NewBadgeManager;
import app.price.PaymentMethodLocalSource;
import app.price.SessionApiResult;
import app.session2.CoinNameRemoteDataSource;
import app.session2.SplashApi;
import app.session2.SplashRemoteDataSource;
import app.splash.CoinNameRepository;
import app.splash.SplashRepository;
import app.remoteconfig.FetchRemoteConfigUseCase;
import app.remoteconfig.InitRemoteConfigUseCase;
import app.remoteconfig.ObserveCurrencyUseCase;
import app.remoteconfig.SyncRemoteConfigUseCase;
import app.ticker2.TickerAlarmScheduler;
import app.session3.WebsocketSessionRepository;
import notification.remote.NotificationApi;
import notification.remote.NotificationRemoteDataSource;
import notification.usecase.GetNotificationsUseCase;
import notification.usecase.NotificationCountRepository;
import usecases.GetNotificationPreferencesUseCase;
import notification.usecase.NotificationStatusUseCase;
import app.usecase.ActivityHolder;
import app.usecase.AddressHolder;
import app.usecase.BalanceHolder;
import app.usecase.ContainerHolder;
import app.usecase.CurrentUserLoader;
import app.usecase.DepositHolder;
import app.usecase.HistoryHolder;
import app.usecase.KycHolder;
import app.usecase.NotificationHolder;
import app.usecase.OrderHolder;
import app.usecase.SettingsHolder;
import app.usecase.TransferHolder;
import app.usecase.UserByIdLoader;
import app.usecase.UserFetcher;
import app.usecase.UserLoader;
import app.usecase.UserProfileLoader;
import app.usecase.UserSyncUseCase;
import app.usecase.WalletHolder;
import app.session5.SessionCleaner;
import app.market.holder.MarketRepositoryHolder;
import app.security.SecurityLogService;
import app.security.SecurityRemoteDataSource;
import app.dependency.ApiHolder;
import app.dependency.ClientHolder;
import app.dependency.DataSourceHolder;
import app.dependency.FactoryParamHolder;
import app.dependency.GatewayHolder;
import app.dependency.RepositoryHolder;
import app.dependency.StoreHolder;
import kyc.EvidenceApi;
import app.kyc.verification.UploadSession;
import app.session4.SessionClearer;
import app.auth.ApiSessionManager;
import app.auth.PortfolioApi;
import auth.AuthRepository;
import app.auth.usecase.GoogleVerificationUseCase;
import registration.RegisterWithGoogleUseCase;
import registration.RegisterNewClientUseCase;
import auth.LoginUseCase;
import registration.RegisterVerificationUseCase;
import app.auth.usecase.SignInUseCase;
import usecase.ResetPasswordUseCase;
import app.portfolio.PortfolioRepository;
import app.holder.LedgerHandle;
import app.holder.MarketHandle;
import app.holder.OrderHandle;
import app.holder.ProfileHandle;
import app.holder.SessionHandle;
import app.holder.TradeHandle;
import app.holder.WalletHandle;
import app.referral.ReferralApi;
import app.referral.UserSessionResult;
import data.service.ServiceHolder;
import app.wallet.repository.WalletRepository;
import app.wallet.WalletRepositoryContainer;
import app.wallet.WalletRepositoryHolder;
import app.wallet.api.WalletApi;
import app.wallet.usecase.AccountUseCase;
import app.wallet.usecase.AddressUseCase;
import app.wallet.usecase.BalanceUseCase;
import app.wallet.usecase.CurrencyCacheUseCase;
import app.wallet.usecase.CurrencyListUseCase;
import app.wallet.usecase.CurrencyLookupUseCase;
import app.wallet.usecase.DepositUseCase;
import app.wallet.usecase.ExchangeUseCase;
import app.wallet.usecase.FeeUseCase;
import app.wallet.usecase.FinancialModelUseCase;
import app.wallet.usecase.GetBalanceHistoryUseCase;
import app.wallet.usecase.HistoryUseCase;
import app.wallet.usecase.NotificationUseCase;
import app.wallet.usecase.OrderUseCase;
import app.wallet.usecase.PriceUseCase;
import app.wallet.usecase.ProfileUseCase;
import app.wallet.usecase.SettingsUseCase;
import app.wallet.usecase.SyncUseCase;
import app.wallet.usecase.TickerUseCase;
import app.wallet.usecase.TransferUseCase;
import app.wallet.usecase.WalletUseCase;
import app.wallet.usecase.WithdrawUseCase;
import data.repository.CachedRepository;
import data.repository.CachedRepositoryAlt;
import app.profile.repository.UserRepository;
import app.profile.data.UserLocalDataSource;
import app.profile.data.UserRemoteDataSource;
import app.market.repository.MarketRepository;
import app.market.dao.MarketLocalSource;
import app.market.dao.MarketRemoteSource;
import app.data.provider.AccountProvider;
import app.data.provider.ActiveOrderEventsProvider;
import app.data.provider.BankingProvider;
import app.data.provider.ChartProvider;
import app.data.provider.DepositProvider;
import app.data.provider.MarketDataSource;
import app.data.provider.MarketListProvider;
import app.data.provider.MarketListResultProvider;
import app.data.provider.MarketStatusProvider;
import app.data.provider.NotificationProvider;
import app.data.provider.OrderBookProvider;
import app.data.provider.ProfileProvider;
import app.data.provider.SettingsProvider;
import app.data.provider.TickerProvider;
import app.data.provider.TradeHistoryProvider;
import app.data.provider.WalletProvider;
import app.data.provider.WithdrawProvider;
import app.verification.VerificationStatusFetcher;
import app.verification.WalletStore;
import app.di2.ServiceContainer;
import app.ext.ContextHolder;
import app.giftcard.usecase.GetGiftCardPatternsUseCase;
import app.session6.GiftCardApi;
import app.session6.ParseSessionRepository;
import swaps.api.SwapApi;
import swap.data.SwapRemoteDataSource;
import swap.repository.SwapsRepository;
import swap.usecase.SwapDetailUseCase;
import swap.usecase.SwapTransactionListUseCase;
import swap.usecase.SwapTransactionUseCase;
import app.dashboard.repository.DashboardRepository;
import app.dashboard.DashboardApi;
import dashboard.local.DashboardDataSource;
import dashboard.local.LocalDataSource;
import data.repo.RepositoryProxy;
import data.repo.RepositoryWrapper;
import data.repo.SourceWrapper;
import app.session.SessionRepository;
import app.session.data.SessionRemoteRepository;
import app.banking.remote.BankingApi;
import app.banking.remote.UserSessionRepository;
import banking.coroutines.BankingRepositoryImpl;
import banking.usecase.BankingAccountUseCase;
import banking.usecase.BankingCashInUseCase;
import banking.usecase.BankingRepository;
import banking.usecase.BankingTransactionUseCase;
import banking.usecase.BankingWithdrawUseCase;
import banking.usecase.FetchBankAccountsUseCase;
import banking.usecase.PinBankUseCase;
import support.ticketing.datasource.ParseApiRepository;
import support.ticketing.datasource.TicketDepartmentLocalDataSource;
import app.data.repository.AppRepository;
import ticket.api.TicketApi;
import charity.remote.CharityApi;
import charity.SessionLocalDataSource;
import market.api.MarketApi;
import app.network2.AuthApi;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * Application-wide object graph. Each field is an javax.inject.Provider resolved on demand through get(). The
 * objects themselves are built by SwitchingProvider.get, keyed by the id given in the constructor.
 */
public final class AppComponent extends CustomEntryPointBase {
  /**
   * Every case that needs an application-level value passes this module to dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.a.
   */
  public final ApplicationContextModule applicationModule;

  /**
   * Always this. It is passed to ViewInjector and ServiceComponentBuilderImpl.
   */
  public final AppComponent self = this;

  /**
   * Id 1. Besides the three repository helpers, cases 0, 8, 28, 30, 36, 45, 47, 55, 93, 105, 106,
   * 107, 146 and 154 read it directly.
   */
  public javax.inject.Provider<StemeraldDatabase> database;

  public javax.inject.Provider<NetworkFailureTracker> networkFailureTracker;

  /**
   * Id 4. In this class it is read by cases 3, 8, 10 and 14, so every OkHttpClient built here
   * starts from a builder that case 4 produced with its FailoverInterceptor.
   */
  public javax.inject.Provider<okhttp3.OkHttpClient.Builder> okHttpClientBuilder;

  /**
   * Id 3, an OkHttpClient from provideWebSocketOkHttpClient; in this class only case 2 reads it.
   */
  public javax.inject.Provider<okhttp3.OkHttpClient> webSocketClientFactory;

  /**
   * Id 2. Read by case 0, case 100, newMarketRepository and injectApplication.
   */
  public javax.inject.Provider<StemeraldV2WebsocketClient> websocketClient;

  /**
   * Id 0. Read by case 100, newMarketRepository and injectApplication; resolving it also reads
   * database and websocketClient.
   */
  public javax.inject.Provider<WebsocketListener> websocketListener;

  /**
   * Id 9, built from the application context; case 8 and provideCookieJar read it.
   */
  public javax.inject.Provider<okhttp3.CookieJar> cookieJar;

  /**
   * Id 8, the client that carries AuthInterceptor and the cookie jar; in this class only case 7
   * reads it.
   */
  public javax.inject.Provider<okhttp3.OkHttpClient> retrofitOkHttpClient;

  /**
   * Id 7. Sixteen service cases build their service from it: 6, 19, 32, 35, 44, 49, 54, 60, 87,
   * 92, 102, 109, 123, 139, 148 and 156.
   */
  public javax.inject.Provider<retrofit2.Retrofit> retrofitService;

  /**
   * Id 6; in this class only injectApplication reads it.
   */
  public javax.inject.Provider<StemeraldV2ApiClient> apiClient;

  public javax.inject.Provider<okhttp3.OkHttpClient> uploadServiceOkHttpClient;

  /**
   * Id 11, built with the shared UserSettings; injectApplication assigns it to
   * Application.badgeManager.
   */
  public javax.inject.Provider<NewBadgeManager> newBadgeManager;

  /**
   * Id 12; injectApplication resolves it but keeps no reference.
   */
  public javax.inject.Provider<ActivityTracker> activityTracker;

  /**
   * Id 14, the OkHttpClient behind the four image loaders 13, 16, 24 and 25.
   */
  public javax.inject.Provider<okhttp3.OkHttpClient> normalOkHttpClient;

  public javax.inject.Provider<coil.ImageLoader> currencyIconLoader;

  /**
   * Id 15. provideUserSettings reads it only inside its null branch, so it is resolved there just
   * when the shared UserSettings is first created.
   */
  public javax.inject.Provider<SharedPreferences> sharedPreferences;

  public javax.inject.Provider<coil.ImageLoader> simpleImageLoader;

  public javax.inject.Provider<SplashApi> splashApi;

  public javax.inject.Provider<CoinNameRemoteDataSource> coinNameRemoteDataSource;

  /**
   * Id 17, chained to 18 and then 19. Read by provideCoinNameRepository and case 151.
   */
  public javax.inject.Provider<CoinNameRepository> coinNameRepository;

  /**
   * Id 20; both ticker injection methods resolve it.
   */
  public javax.inject.Provider<TickerAlarmScheduler> tickerAlarmScheduler;

  public javax.inject.Provider<GoogleSignInHelper> googleSignInHelper;

  /**
   * Id 23. Built with new SwitchingProvider instead of ProviderFactory.create and declared with
   * the raw SwitchingProvider type. Case 22 passes this provider itself, not a built object, to
   * AuthUserComponentManager.
   */
  public SwitchingProvider authUserComponentBuilder;

  /**
   * Id 22, which wraps the shared UserSettings and authUserComponentBuilder.
   */
  public javax.inject.Provider<AuthUserComponentManager> authUserComponentManager;

  public javax.inject.Provider<coil.ImageLoader> marketIconLoader;

  public javax.inject.Provider<coil.ImageLoader> ticketThumbnailLoader;

  /**
   * Id 26, a list built from the application context alone.
   */
  public javax.inject.Provider<List<BankIIN>> bankIins;

  /**
   * Id 29. The dispatcher handed to the repository helpers and to cases 28, 47, 58, 85, 100, 107
   * and 154.
   */
  public javax.inject.Provider<kotlinx.coroutines.CoroutineDispatcher> coroutineDispatcher;

  public javax.inject.Provider<PaymentMethodLocalSource> paymentMethodLocalSource;

  public javax.inject.Provider<WalletApi> walletApi;

  public javax.inject.Provider<SessionApiResult> sessionApiResult;

  /**
   * Id 28. Read by cases 27, 38 to 41, 68, 69, 72 to 75, 80 to 82, 88, 119, 120, 164, 165, 173 to
   * 176, 178 and 179.
   */
  public javax.inject.Provider<WalletRepository> walletRepository;

  public javax.inject.Provider<CurrencyListUseCase> currencyListUseCase;

  public javax.inject.Provider<MarketApi> marketApi;

  public javax.inject.Provider<MarketRemoteSource> marketRemoteSource;

  public javax.inject.Provider<MarketLocalSource> marketLocalSource;

  public javax.inject.Provider<MarketListProvider> marketListProvider;

  public javax.inject.Provider<OrderBookProvider> orderBookProvider;

  public javax.inject.Provider<CurrencyCacheUseCase> currencyCacheUseCase;

  public javax.inject.Provider<OrderUseCase> orderUseCase;

  public javax.inject.Provider<BalanceUseCase> balanceUseCase;

  public javax.inject.Provider<GetBalanceHistoryUseCase> balanceHistoryUseCase;

  public javax.inject.Provider<AuthApi> authApi;

  public javax.inject.Provider<UserRemoteDataSource> userRemoteDataSource;

  public javax.inject.Provider<UserLocalDataSource> userLocalDataSource;

  public javax.inject.Provider<ActivityHolder> activityHolder;

  public javax.inject.Provider<BankingApi> bankingApi;

  public javax.inject.Provider<UserSessionRepository> userSessionRepository;

  /**
   * Id 47. Cases 46, 50, 51, 77 to 79, 170 and 171 all read this field rather than
   * bankingRepository.
   */
  public javax.inject.Provider<BankingRepositoryImpl> bankingRepositoryImpl;

  public javax.inject.Provider<BankingRepository> bankingRepository;

  public javax.inject.Provider<PinBankUseCase> pinBankUseCase;

  public javax.inject.Provider<FetchBankAccountsUseCase> fetchBankAccountsUseCase;

  public javax.inject.Provider<TicketApi> ticketApi;

  public javax.inject.Provider<ParseApiRepository> parseApiRepository;

  public javax.inject.Provider<TicketDepartmentLocalDataSource> ticketDepartmentLocalDataSource;

  public javax.inject.Provider<TradeHandle> tradeHandle;

  public javax.inject.Provider<ContainerHolder> containerHolder;

  public javax.inject.Provider<CharityApi> charityApi;

  public javax.inject.Provider<charity.remote.SessionClearer> sessionClearer;

  public javax.inject.Provider<SessionLocalDataSource> sessionLocalDataSource;

  public javax.inject.Provider<CachedRepository> cachedRepository;

  public javax.inject.Provider<CachedRepositoryAlt> cachedRepositoryAlt;

  public javax.inject.Provider<UserProfileLoader> userProfileLoader;

  public javax.inject.Provider<MarketListResultProvider> marketListResultProvider;

  public javax.inject.Provider<SourceWrapper> sourceWrapper;

  public javax.inject.Provider<ActiveOrderEventsProvider> activeOrderEventsProvider;

  public javax.inject.Provider<AccountProvider> accountProvider;

  public javax.inject.Provider<WalletProvider> walletProvider;

  public javax.inject.Provider<SettingsUseCase> settingsUseCase;

  public javax.inject.Provider<TransferUseCase> transferUseCase;

  public javax.inject.Provider<UserLoader> userLoader;

  public javax.inject.Provider<UserFetcher> userFetcher;

  public javax.inject.Provider<CurrencyLookupUseCase> currencyLookupUseCase;

  public javax.inject.Provider<DepositUseCase> depositUseCase;

  public javax.inject.Provider<AddressUseCase> addressUseCase;

  public javax.inject.Provider<SyncUseCase> syncUseCase;

  public javax.inject.Provider<VerificationStatusFetcher> verificationStatusFetcher;

  public javax.inject.Provider<BankingTransactionUseCase> bankingTransactionUseCase;

  public javax.inject.Provider<BankingWithdrawUseCase> bankingWithdrawUseCase;

  public javax.inject.Provider<BankingCashInUseCase> bankingCashInUseCase;

  public javax.inject.Provider<WalletStore> walletStore;

  public javax.inject.Provider<FinancialModelUseCase> financialModelUseCase;

  public javax.inject.Provider<ExchangeUseCase> exchangeUseCase;

  public javax.inject.Provider<SignInUseCase> signInUseCase;

  public javax.inject.Provider<GiftCardApi> giftCardApi;

  public javax.inject.Provider<ParseSessionRepository> parseSessionRepository;

  public javax.inject.Provider<SessionRepository> sessionRepository;

  public javax.inject.Provider<GetGiftCardPatternsUseCase> getGiftCardPatternsUseCase;

  public javax.inject.Provider<WalletUseCase> walletUseCase;

  public javax.inject.Provider<DashboardApi> dashboardApi;

  public javax.inject.Provider<DashboardDataSource> dashboardDataSource;

  public javax.inject.Provider<LocalDataSource> localDataSource;

  public javax.inject.Provider<DashboardRepository> dashboardRepository;

  public javax.inject.Provider<RepositoryProxy> repositoryProxy;

  public javax.inject.Provider<RepositoryWrapper> repositoryWrapper;

  public javax.inject.Provider<AuthRepository> authRepository;

  public javax.inject.Provider<LoginUseCase> loginUseCase;

  public javax.inject.Provider<CurrentUserLoader> currentUserLoader;

  public javax.inject.Provider<ServiceContainer> serviceContainer;

  public javax.inject.Provider<NotificationApi> notificationApi;

  public javax.inject.Provider<NotificationRemoteDataSource> notificationRemoteDataSource;

  /**
   * Id 100. Read by cases 99 and 128 to 130.
   */
  public javax.inject.Provider<WebsocketSessionRepository> websocketSessionRepository;

  public javax.inject.Provider<NotificationCountRepository> notificationCountRepository;

  public javax.inject.Provider<TransferHolder> transferHolder;

  public javax.inject.Provider<SplashRemoteDataSource> splashRemoteDataSource;

  public javax.inject.Provider<SplashRepository> splashRepository;

  public javax.inject.Provider<FetchRemoteConfigUseCase> fetchRemoteConfigUseCase;

  public javax.inject.Provider<PortfolioApi> portfolioApi;

  public javax.inject.Provider<ApiSessionManager> apiSessionManager;

  public javax.inject.Provider<ServiceHolder> serviceHolder;

  public javax.inject.Provider<MarketDataSource> marketDataSource;

  public javax.inject.Provider<NotificationProvider> notificationProvider;

  public javax.inject.Provider<MarketStatusProvider> marketStatusProvider;

  public javax.inject.Provider<SettingsProvider> settingsProvider;

  public javax.inject.Provider<BankingProvider> bankingProvider;

  public javax.inject.Provider<ChartProvider> chartProvider;

  public javax.inject.Provider<ProfileProvider> profileProvider;

  public javax.inject.Provider<DepositProvider> depositProvider;

  public javax.inject.Provider<WithdrawProvider> withdrawProvider;

  public javax.inject.Provider<WalletRepositoryHolder> walletRepositoryHolder;

  public javax.inject.Provider<WalletRepositoryContainer> walletRepositoryContainer;

  public javax.inject.Provider<ProfileHandle> profileHandle;

  /**
   * Id 123. In this class only newSessionClearer reads it.
   */
  public javax.inject.Provider<EvidenceApi> evidenceApi;

  public javax.inject.Provider<FactoryParamHolder> factoryParamHolder;

  public javax.inject.Provider<ClientHolder> clientHolder;

  public javax.inject.Provider<GatewayHolder> gatewayHolder;

  public javax.inject.Provider<ApiHolder> apiHolder;

  public javax.inject.Provider<StoreHolder> storeHolder;

  public javax.inject.Provider<GetNotificationPreferencesUseCase> getNotificationPreferencesUseCase;

  public javax.inject.Provider<GetNotificationsUseCase> getNotificationsUseCase;

  public javax.inject.Provider<NotificationStatusUseCase> notificationStatusUseCase;

  public javax.inject.Provider<UserSyncUseCase> userSyncUseCase;

  public javax.inject.Provider<UserByIdLoader> userByIdLoader;

  public javax.inject.Provider<WalletHolder> walletHolder;

  public javax.inject.Provider<GoogleVerificationUseCase> googleVerificationUseCase;

  public javax.inject.Provider<KycHolder> kycHolder;

  public javax.inject.Provider<AddressHolder> addressHolder;

  public javax.inject.Provider<ReferralApi> referralApi;

  public javax.inject.Provider<UserSessionResult> userSessionResult;

  public javax.inject.Provider<SessionRemoteRepository> sessionRemoteRepository;

  public javax.inject.Provider<RegisterVerificationUseCase> registerVerificationUseCase;

  public javax.inject.Provider<RegisterNewClientUseCase> registerNewClientUseCase;

  public javax.inject.Provider<RegisterWithGoogleUseCase> registerWithGoogleUseCase;

  public javax.inject.Provider<ResetPasswordUseCase> resetPasswordUseCase;

  public javax.inject.Provider<BalanceHolder> balanceHolder;

  public javax.inject.Provider<SecurityLogService> securityLogService;

  public javax.inject.Provider<SecurityRemoteDataSource> securityRemoteDataSource;

  public javax.inject.Provider<SessionCleaner> sessionCleaner;

  public javax.inject.Provider<MarketRepositoryHolder> marketRepositoryHolder;

  public javax.inject.Provider<OrderHolder> orderHolder;

  public javax.inject.Provider<InitRemoteConfigUseCase> initRemoteConfigUseCase;

  public javax.inject.Provider<ObserveCurrencyUseCase> observeCurrencyUseCase;

  public javax.inject.Provider<SyncRemoteConfigUseCase> syncRemoteConfigUseCase;

  public javax.inject.Provider<SwapApi> swapApi;

  public javax.inject.Provider<SwapRemoteDataSource> swapRemoteDataSource;

  public javax.inject.Provider<SwapsRepository> swapsRepository;

  public javax.inject.Provider<SwapTransactionListUseCase> swapTransactionListUseCase;

  public javax.inject.Provider<SwapDetailUseCase> swapDetailUseCase;

  public javax.inject.Provider<OrderHandle> orderHandle;

  public javax.inject.Provider<LedgerHandle> ledgerHandle;

  public javax.inject.Provider<WalletHandle> walletHandle;

  public javax.inject.Provider<SessionHandle> sessionHandle;

  public javax.inject.Provider<MarketHandle> marketHandle;

  public javax.inject.Provider<SwapTransactionUseCase> swapTransactionUseCase;

  public javax.inject.Provider<NotificationUseCase> notificationUseCase;

  public javax.inject.Provider<AccountUseCase> accountUseCase;

  public javax.inject.Provider<NotificationHolder> notificationHolder;

  public javax.inject.Provider<DepositHolder> depositHolder;

  public javax.inject.Provider<SettingsHolder> settingsHolder;

  public javax.inject.Provider<HistoryHolder> historyHolder;

  public javax.inject.Provider<BankingAccountUseCase> bankingAccountUseCase;

  public javax.inject.Provider<RepositoryHolder> repositoryHolder;

  public javax.inject.Provider<DataSourceHolder> dataSourceHolder;

  public javax.inject.Provider<FeeUseCase> feeUseCase;

  public javax.inject.Provider<TickerUseCase> tickerUseCase;

  public javax.inject.Provider<ProfileUseCase> profileUseCase;

  public javax.inject.Provider<PriceUseCase> priceUseCase;

  public javax.inject.Provider<ContextHolder> contextHolder;

  public javax.inject.Provider<HistoryUseCase> historyUseCase;

  public javax.inject.Provider<WithdrawUseCase> withdrawUseCase;

  public javax.inject.Provider<TickerProvider> tickerProvider;

  public javax.inject.Provider<TradeHistoryProvider> tradeHistoryProvider;

  /**
   * Only binds ids to fields. The constructor calls no get(), so nothing is built here. It must
   * still assign every field before the first resolution, because cases read these fields when
   * they run. Each id from 0 to 181 is given to exactly one field. A new binding needs both an
   * assignment here and a case in the switch that matches its id / 100.
   */
  public AppComponent(ApplicationContextModule applicationModuleParam) {
    // Cases 1, 5, 9, 12, 13, 15, 16, 17, 21, 24, 25, 26 and 177 pass this module to
    // provideContext, as does provideUserSettings.
    this.applicationModule = applicationModuleParam;
    database = ProviderFactory.create(this, 1);
    networkFailureTracker = ProviderFactory.create(this, 5);
    okHttpClientBuilder = ProviderFactory.create(this, 4);
    webSocketClientFactory = ProviderFactory.create(this, 3);
    websocketClient = ProviderFactory.create(this, 2);
    websocketListener = ProviderFactory.create(this, 0);
    cookieJar = ProviderFactory.create(this, 9);
    retrofitOkHttpClient = ProviderFactory.create(this, 8);
    retrofitService = ProviderFactory.create(this, 7);
    apiClient = ProviderFactory.create(this, 6);
    uploadServiceOkHttpClient = ProviderFactory.create(this, 10);
    newBadgeManager = ProviderFactory.create(this, 11);
    activityTracker = ProviderFactory.create(this, 12);
    normalOkHttpClient = ProviderFactory.create(this, 14);
    currencyIconLoader = ProviderFactory.create(this, 13);
    sharedPreferences = ProviderFactory.create(this, 15);
    simpleImageLoader = ProviderFactory.create(this, 16);
    splashApi = ProviderFactory.create(this, 19);
    coinNameRemoteDataSource = ProviderFactory.create(this, 18);
    coinNameRepository = ProviderFactory.create(this, 17);
    tickerAlarmScheduler = ProviderFactory.create(this, 20);
    googleSignInHelper = ProviderFactory.create(this, 21);
    // Unlike its neighbours this is a bare SwitchingProvider, and per the get() shown below, each
    // get() on it constructs a new AuthUserComponentBuilderImpl.
    authUserComponentBuilder = new SwitchingProvider<>(this, 23);
    authUserComponentManager = ProviderFactory.create(this, 22);
    marketIconLoader = ProviderFactory.create(this, 24);
    ticketThumbnailLoader = ProviderFactory.create(this, 25);
    bankIins = ProviderFactory.create(this, 26);
    coroutineDispatcher = ProviderFactory.create(this, 29);
    paymentMethodLocalSource = ProviderFactory.create(this, 30);
    // Dependencies here often get higher ids than their consumers: walletApi 32 feeds
    // sessionApiResult 31, which feeds walletRepository 28. Ids say nothing about build order.
    walletApi = ProviderFactory.create(this, 32);
    sessionApiResult = ProviderFactory.create(this, 31);
    walletRepository = ProviderFactory.create(this, 28);
    currencyListUseCase = ProviderFactory.create(this, 27);
    marketApi = ProviderFactory.create(this, 35);
    marketRemoteSource = ProviderFactory.create(this, 34);
    marketLocalSource = ProviderFactory.create(this, 36);
    marketListProvider = ProviderFactory.create(this, 33);
    orderBookProvider = ProviderFactory.create(this, 37);
    currencyCacheUseCase = ProviderFactory.create(this, 38);
    orderUseCase = ProviderFactory.create(this, 39);
    balanceUseCase = ProviderFactory.create(this, 40);
    balanceHistoryUseCase = ProviderFactory.create(this, 41);
    authApi = ProviderFactory.create(this, 44);
    userRemoteDataSource = ProviderFactory.create(this, 43);
    userLocalDataSource = ProviderFactory.create(this, 45);
    activityHolder = ProviderFactory.create(this, 42);
    bankingApi = ProviderFactory.create(this, 49);
    userSessionRepository = ProviderFactory.create(this, 48);
    bankingRepositoryImpl = ProviderFactory.create(this, 47);
    bankingRepository = ProviderFactory.create(this, 46);
    pinBankUseCase = ProviderFactory.create(this, 50);
    fetchBankAccountsUseCase = ProviderFactory.create(this, 51);
    ticketApi = ProviderFactory.create(this, 54);
    parseApiRepository = ProviderFactory.create(this, 53);
    ticketDepartmentLocalDataSource = ProviderFactory.create(this, 55);
    tradeHandle = ProviderFactory.create(this, 52);
    containerHolder = ProviderFactory.create(this, 56);
    charityApi = ProviderFactory.create(this, 60);
    sessionClearer = ProviderFactory.create(this, 59);
    sessionLocalDataSource = ProviderFactory.create(this, 58);
    cachedRepository = ProviderFactory.create(this, 57);
    cachedRepositoryAlt = ProviderFactory.create(this, 61);
    userProfileLoader = ProviderFactory.create(this, 62);
    marketListResultProvider = ProviderFactory.create(this, 63);
    sourceWrapper = ProviderFactory.create(this, 64);
    activeOrderEventsProvider = ProviderFactory.create(this, 65);
    accountProvider = ProviderFactory.create(this, 66);
    walletProvider = ProviderFactory.create(this, 67);
    settingsUseCase = ProviderFactory.create(this, 68);
    transferUseCase = ProviderFactory.create(this, 69);
    userLoader = ProviderFactory.create(this, 70);
    userFetcher = ProviderFactory.create(this, 71);
    currencyLookupUseCase = ProviderFactory.create(this, 72);
    depositUseCase = ProviderFactory.create(this, 73);
    addressUseCase = ProviderFactory.create(this, 74);
    syncUseCase = ProviderFactory.create(this, 75);
    verificationStatusFetcher = ProviderFactory.create(this, 76);
    bankingTransactionUseCase = ProviderFactory.create(this, 77);
    bankingWithdrawUseCase = ProviderFactory.create(this, 78);
    bankingCashInUseCase = ProviderFactory.create(this, 79);
    walletStore = ProviderFactory.create(this, 80);
    financialModelUseCase = ProviderFactory.create(this, 81);
    exchangeUseCase = ProviderFactory.create(this, 82);
    signInUseCase = ProviderFactory.create(this, 83);
    giftCardApi = ProviderFactory.create(this, 87);
    parseSessionRepository = ProviderFactory.create(this, 86);
    sessionRepository = ProviderFactory.create(this, 85);
    getGiftCardPatternsUseCase = ProviderFactory.create(this, 84);
    walletUseCase = ProviderFactory.create(this, 88);
    dashboardApi = ProviderFactory.create(this, 92);
    dashboardDataSource = ProviderFactory.create(this, 91);
    localDataSource = ProviderFactory.create(this, 93);
    dashboardRepository = ProviderFactory.create(this, 90);
    repositoryProxy = ProviderFactory.create(this, 89);
    repositoryWrapper = ProviderFactory.create(this, 94);
    authRepository = ProviderFactory.create(this, 95);
    loginUseCase = ProviderFactory.create(this, 96);
    currentUserLoader = ProviderFactory.create(this, 97);
    serviceContainer = ProviderFactory.create(this, 98);
    notificationApi = ProviderFactory.create(this, 102);
    notificationRemoteDataSource = ProviderFactory.create(this, 101);
    websocketSessionRepository = ProviderFactory.create(this, 100);
    notificationCountRepository = ProviderFactory.create(this, 99);
    transferHolder = ProviderFactory.create(this, 103);
    splashRemoteDataSource = ProviderFactory.create(this, 106);
    splashRepository = ProviderFactory.create(this, 105);
    fetchRemoteConfigUseCase = ProviderFactory.create(this, 104);
    portfolioApi = ProviderFactory.create(this, 109);
    apiSessionManager = ProviderFactory.create(this, 108);
    serviceHolder = ProviderFactory.create(this, 107);
    marketDataSource = ProviderFactory.create(this, 110);
    notificationProvider = ProviderFactory.create(this, 111);
    marketStatusProvider = ProviderFactory.create(this, 112);
    settingsProvider = ProviderFactory.create(this, 113);
    bankingProvider = ProviderFactory.create(this, 114);
    chartProvider = ProviderFactory.create(this, 115);
    profileProvider = ProviderFactory.create(this, 116);
    depositProvider = ProviderFactory.create(this, 117);
    withdrawProvider = ProviderFactory.create(this, 118);
    walletRepositoryHolder = ProviderFactory.create(this, 119);
    walletRepositoryContainer = ProviderFactory.create(this, 120);
    profileHandle = ProviderFactory.create(this, 121);
    evidenceApi = ProviderFactory.create(this, 123);
    factoryParamHolder = ProviderFactory.create(this, 122);
    clientHolder = ProviderFactory.create(this, 124);
    gatewayHolder = ProviderFactory.create(this, 125);
    apiHolder = ProviderFactory.create(this, 126);
    storeHolder = ProviderFactory.create(this, 127);
    getNotificationPreferencesUseCase = ProviderFactory.create(this, 128);
    getNotificationsUseCase = ProviderFactory.create(this, 129);
    notificationStatusUseCase = ProviderFactory.create(this, 130);
    userSyncUseCase = ProviderFactory.create(this, 131);
    userByIdLoader = ProviderFactory.create(this, 132);
    walletHolder = ProviderFactory.create(this, 133);
    googleVerificationUseCase = ProviderFactory.create(this, 134);
    kycHolder = ProviderFactory.create(this, 135);
    addressHolder = ProviderFactory.create(this, 136);
    referralApi = ProviderFactory.create(this, 139);
    userSessionResult = ProviderFactory.create(this, 138);
    sessionRemoteRepository = ProviderFactory.create(this, 137);
    registerVerificationUseCase = ProviderFactory.create(this, 140);
    registerNewClientUseCase = ProviderFactory.create(this, 141);
    registerWithGoogleUseCase = ProviderFactory.create(this, 142);
    resetPasswordUseCase = ProviderFactory.create(this, 143);
    balanceHolder = ProviderFactory.create(this, 144);
    securityLogService = ProviderFactory.create(this, 148);
    securityRemoteDataSource = ProviderFactory.create(this, 147);
    sessionCleaner = ProviderFactory.create(this, 146);
    marketRepositoryHolder = ProviderFactory.create(this, 145);
    orderHolder = ProviderFactory.create(this, 149);
    initRemoteConfigUseCase = ProviderFactory.create(this, 150);
    observeCurrencyUseCase = ProviderFactory.create(this, 151);
    syncRemoteConfigUseCase = ProviderFactory.create(this, 152);
    swapApi = ProviderFactory.create(this, 156);
    swapRemoteDataSource = ProviderFactory.create(this, 155);
    swapsRepository = ProviderFactory.create(this, 154);
    swapTransactionListUseCase = ProviderFactory.create(this, 153);
    swapDetailUseCase = ProviderFactory.create(this, 157);
    orderHandle = ProviderFactory.create(this, 158);
    ledgerHandle = ProviderFactory.create(this, 159);
    walletHandle = ProviderFactory.create(this, 160);
    sessionHandle = ProviderFactory.create(this, 161);
    marketHandle = ProviderFactory.create(this, 162);
    swapTransactionUseCase = ProviderFactory.create(this, 163);
    notificationUseCase = ProviderFactory.create(this, 164);
    accountUseCase = ProviderFactory.create(this, 165);
    notificationHolder = ProviderFactory.create(this, 166);
    depositHolder = ProviderFactory.create(this, 167);
    settingsHolder = ProviderFactory.create(this, 168);
    historyHolder = ProviderFactory.create(this, 169);
    bankingAccountUseCase = ProviderFactory.create(this, 170);
    repositoryHolder = ProviderFactory.create(this, 171);
    dataSourceHolder = ProviderFactory.create(this, 172);
    feeUseCase = ProviderFactory.create(this, 173);
    tickerUseCase = ProviderFactory.create(this, 174);
    profileUseCase = ProviderFactory.create(this, 175);
    priceUseCase = ProviderFactory.create(this, 176);
    contextHolder = ProviderFactory.create(this, 177);
    historyUseCase = ProviderFactory.create(this, 178);
    withdrawUseCase = ProviderFactory.create(this, 179);
    tickerProvider = ProviderFactory.create(this, 180);
    tradeHistoryProvider = ProviderFactory.create(this, 181);
  }

  /**
   * Builds a new SessionClearer and EvidenceRemoteDataSource on every call, so cases 122 and 124 to 127
   * each receive their own. evidenceApi holds id 123, the alpha reality data service.
   */
  public static SessionClearer newSessionClearer(AppComponent component) {
    // The UploadSession takes the evidence service, which case 123 builds from retrofitService
    // (7), and the UserSettings returned by provideUserSettings. This SessionClearer is
    // app.session4's class, not the charity.remote.SessionClearer from case 59.
    return new SessionClearer(
        new UploadSession(component.evidenceApi.get(), component.provideUserSettings()));
  }

  /**
   * A new UserRepository with its own UserSettings on every call. It resolves database, the dispatcher
   * held in coroutineDispatcher, userRemoteDataSource (43, which needs the user service from 44) and
   * userLocalDataSource (45).
   */
  public static UserRepository newUserRepository(AppComponent component) {
    // The UserSettings passed here is the single instance cached by provideUserSettings, so every
    // UserRepository shares it; the repository object itself is new per call. Example: case 103
    // calls this, userRemoteDataSource resolves 43, 43 reads authApi (44), 44 reads
    // retrofitService (7), 7 reads retrofitOkHttpClient (8), and 8 reads okHttpClientBuilder (4),
    // database (1) and cookieJar (9).
    return new UserRepository(
        component.database.get(),
        component.coroutineDispatcher.get(),
        component.provideUserSettings(),
        component.userRemoteDataSource.get(),
        component.userLocalDataSource.get());
  }

  /**
   * Same shape as newUserRepository, but with the ticketing sources parseApiRepository (53, which needs 54)
   * and ticketDepartmentLocalDataSource (55). The arguments come in a different order than in newUserRepository.
   */
  public static AppRepository newAppRepository(AppComponent component) {
    // Also receives the shared UserSettings. parseApiRepository (53) reads the ticketing service
    // from case 54. Cases 52, 121 and 158 to 162 call this helper.
    return new AppRepository(
        component.provideUserSettings(),
        component.database.get(),
        component.coroutineDispatcher.get(),
        component.parseApiRepository.get(),
        component.ticketDepartmentLocalDataSource.get());
  }

  /**
   * Resolving this touches the websocket stack. websocketListener (0) and websocketClient (2) pull
   * in the shared client builder (4), and marketRemoteSource (34) and marketLocalSource (36) pull
   * in the market service (35). A new MarketRepository with its own UserSettings is built on every call.
   */
  public static MarketRepository newMarketRepository(AppComponent component) {
    // The UserSettings is the shared one from provideUserSettings, and the other six arguments
    // come from provider fields. Cases 33, 37, 63 to 67, 110 to 118, 180 and 181 call this helper.
    return new MarketRepository(
        component.database.get(),
        component.provideUserSettings(),
        component.websocketListener.get(),
        component.websocketClient.get(),
        component.coroutineDispatcher.get(),
        component.marketRemoteSource.get(),
        component.marketLocalSource.get());
  }

  /**
   * Assigns Application fields from providers. The first line creates or returns the shared
   * UserSettings, and later lines resolve chains that call provideUserSettings again and get that
   * same instance. Example: apiClient resolves 6, which reads 7, then 8, then 4, and 4 reads 5.
   */
  @Override
  public final void injectApplication(Application application) {
    application.userSettings = provideUserSettings();
    application.websocketListener = websocketListener.get();
    application.apiClient = apiClient.get();
    application.websocketClient = websocketClient.get();
    // The client assigned here is the upload-service client from case 10, read through the field
    // uploadServiceOkHttpClient.
    application.okHttpClient = uploadServiceOkHttpClient.get();
    application.badgeManager = newBadgeManager.get();
    // Resolves case 12, which constructs an ActivityTracker from the application context; the
    // returned object is not stored here.
    activityTracker.get();
  }

  @Override
  public final void inject(TickerWidgetReceiver receiver) {
    // Resolves case 20 and discards the result; no field of the receiver is assigned.
    tickerAlarmScheduler.get();
    // Throws NullPointerException for a null receiver, but only after the scheduler has been
    // resolved.
    Objects.requireNonNull(receiver);
  }

  @Override
  public final void inject(TickerWidget widget) {
    widget.userSettings = provideUserSettings();
    // Case 20 builds the scheduler with provideUserSettings too, so the widget and its scheduler
    // hold the same UserSettings instance.
    widget.tickerUpdateManager = tickerAlarmScheduler.get();
  }

  @Override
  public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new ViewInjector bound to this component on each call.
    return new ViewInjector(self);
  }

  /**
   * Returns a new ServiceComponentBuilderImpl on every call.
   */
  @Override
  public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(self);
  }

  /**
   * No value is bound for @DisableFragmentGetContextFix.
   */
  @Override
  public final Set<Boolean> e() {
    return ImmutableSet.of();
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    // Delegates to e(), so it also returns an empty immutable set.
    return e();
  }

  @Override
  public final CoinNameRepository provideCoinNameRepository() {
    // Resolves case 17, whose chain reads coinNameRemoteDataSource (18) and splashApi (19).
    return coinNameRepository.get();
  }

  @Override
  public final CurrencyCacheUseCase provideCurrencyCache() {
    // Resolves case 38, which wraps walletRepository (28).
    return currencyCacheUseCase.get();
  }

  @Override
  public final okhttp3.CookieJar provideCookieJar() {
    return cookieJar.get();
  }

  @Override
  public final coil.ImageLoader provideCurrencyIconLoader() {
    // Resolves case 13, which reads normalOkHttpClient (14).
    return currencyIconLoader.get();
  }

  @Override
  public final coil.ImageLoader provideSimpleImageLoader() {
    // Resolves case 16, which reads the same normalOkHttpClient provider (14) as case 13.
    return simpleImageLoader.get();
  }

  /**
   * Null until provideUserSettings first runs, and after that the one UserSettings every caller in
   * this class receives. Nothing in this class resets it.
   */
  private UserSettings sharedUserSettings;

  /**
   * One UserSettings for the app, built on first use: each copy caches the token, so a logout
   * through one copy left the others signed in.
   */
  @Override
  public final UserSettings provideUserSettings() {
    // Example: the first call, say from case 0, finds null and resolves sharedPreferences through
    // case 15. Case 15 does not call back into provideUserSettings, so no recursion occurs, and
    // the result is stored. A later call from case 4 returns that same object.
    if (sharedUserSettings == null) sharedUserSettings = new UserSettings(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), sharedPreferences.get());
    return sharedUserSettings;
  }

  /**
   * Maps one integer id to one construction case. The component supplies the other providers and
   * the application module. Instances come from ProviderFactory.create, and for id 23 from the
   * constructor directly.
   */
  public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
    /**
     * Fields are read through this reference when get() runs, not when the provider is created.
     */
    public final AppComponent component;

    /**
     * Fixed at construction. Values 0 to 181 have cases, and any other value ends in
     * AssertionError.
     */
    public final int id;

    public SwitchingProvider(AppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    /**
     * Builds a new object on every call and stores nothing itself. One get() also resolves
     * everything the chosen case reads, so one call can construct a long chain. For example, id 0
     * reads database (1) and websocketClient (2). Id 2 reads webSocketClientFactory (3), which
     * reads okHttpClientBuilder (4), which reads networkFailureTracker (5).
     */
    @Override
    public final T get() {
      int id = this.id;
      // Ids from 100 up are resolved in the first switch, lower ids in the second.
      int group = id / 100;
      // Java integer division truncates toward zero. Id 145 gives group 1 and takes the first
      // switch; id 45 gives group 0 and skips to the second switch; id 250 gives group 2 and
      // throws. Ids -1 to -99 also give group 0.
      if (group != 0) {
        if (group != 1) {
          // Reached for any id of 200 or more, or of -100 or less.
          throw new AssertionError(this.id);
        }
        // Only ids 100 to 181 have cases here, so 182 to 199 reach this switch's default.
        switch (id) {
          // notificationRemoteDataSource (101) needs notificationApi (102), so this one get() can build the
          // notification service, remote source and repository together. Cases 99 and 128 to 130
          // all read this repository.
          case 100:
          // Also takes websocketListener (0) and websocketClient (2), the same providers
          // newMarketRepository reads, plus the dispatcher (29).
          return (T) new WebsocketSessionRepository(component.notificationRemoteDataSource.get(),
              component.websocketListener.get(), component.websocketClient.get(),
              component.coroutineDispatcher.get());

          case 101:
          // The notificationApi field resolves case 102, which builds the notification service
          // from retrofitService (7).
          return (T) new NotificationRemoteDataSource(component.notificationApi.get(), component.provideUserSettings());

          case 102:
          return (T) RemoteDataSource_ProvideNotificationDataServiceFactory.provideNotificationDataService(
              component.retrofitService.get());

          case 103:
          // TransferHolder gets a new UserRepository from newUserRepository rather than from a
          // provider field.
          return (T) new TransferHolder(newUserRepository(component));

          case 104:
          // Reads splashRepository (105), not the remote source directly.
          return (T) new FetchRemoteConfigUseCase(component.splashRepository.get());

          // Cases 104, 150 and 152 read this SplashRepository. It needs splashRemoteDataSource (106),
          // which reads splashApi (19).
          case 105:
          return (T) new SplashRepository(component.splashRemoteDataSource.get(), component.database.get(),
              component.provideUserSettings());

          case 106:
          return (T) new SplashRemoteDataSource(component.splashApi.get(), component.database.get(),
              component.provideUserSettings());

          // PortfolioRepository is built inline, not held in a field. Each get() for id 107
          // creates a new one around apiSessionManager (108), which needs the portfolio service from
          // 109.
          case 107:
          return (T) new ServiceHolder(new PortfolioRepository(component.apiSessionManager.get(),
              component.database.get(), component.provideUserSettings(), component.coroutineDispatcher.get()));

          case 108:
          return (T) new ApiSessionManager(component.portfolioApi.get(), component.provideUserSettings());

          case 109:
          return (T) RemoteDataSource_ProvidePortfolioDataServiceFactory.providePortfolioDataService(
              component.retrofitService.get());

          // Cases 110 to 118, 180 and 181 each call newMarketRepository separately. Each provider gets its
          // own MarketRepository and UserSettings, while the remaining arguments come from the
          // component's providers.
          case 110:
          return (T) new MarketDataSource(newMarketRepository(component));

          case 111:
          return (T) new NotificationProvider(newMarketRepository(component));

          case 112:
          return (T) new MarketStatusProvider(newMarketRepository(component));

          case 113:
          return (T) new SettingsProvider(newMarketRepository(component));

          case 114:
          return (T) new BankingProvider(newMarketRepository(component));

          case 115:
          return (T) new ChartProvider(newMarketRepository(component));

          case 116:
          return (T) new ProfileProvider(newMarketRepository(component));

          case 117:
          return (T) new DepositProvider(newMarketRepository(component));

          case 118:
          return (T) new WithdrawProvider(newMarketRepository(component));

          case 119:
          // Cases 119 and 120 both wrap walletRepository (28), the same provider that the wallet
          // use cases read.
          return (T) new WalletRepositoryHolder(component.walletRepository.get());

          case 120:
          return (T) new WalletRepositoryContainer(component.walletRepository.get());

          case 121:
          // Cases 121 and 158 to 162 each call newAppRepository, so each of these holders gets its
          // own AppRepository.
          return (T) new ProfileHandle(newAppRepository(component));

          case 122:
          // Cases 122 and 124 to 127 all go through newSessionClearer. Case 123, between them, is
          // the evidence service that this helper reads.
          return (T) new FactoryParamHolder(newSessionClearer(component));

          case 123:
          return (T) RemoteDataSource_ProvideAlphaRealityDataServiceFactory.provideAlphaRealityDataService(
              component.retrofitService.get());

          case 124:
          return (T) new ClientHolder(newSessionClearer(component));

          case 125:
          return (T) new GatewayHolder(newSessionClearer(component));

          case 126:
          return (T) new ApiHolder(newSessionClearer(component));

          case 127:
          return (T) new StoreHolder(newSessionClearer(component));

          case 128:
          return (T) new GetNotificationPreferencesUseCase(component.websocketSessionRepository.get());

          case 129:
          return (T) new GetNotificationsUseCase(component.websocketSessionRepository.get());

          case 130:
          return (T) new NotificationStatusUseCase(component.websocketSessionRepository.get());

          // Cases 131 to 136, 140 to 144, 149 and 166 to 169 each build their own UserRepository
          // through newUserRepository.
          case 131:
          return (T) new UserSyncUseCase(newUserRepository(component));

          case 132:
          return (T) new UserByIdLoader(newUserRepository(component));

          case 133:
          return (T) new WalletHolder(newUserRepository(component));

          case 134:
          return (T) new GoogleVerificationUseCase(newUserRepository(component));

          case 135:
          return (T) new KycHolder(newUserRepository(component));

          case 136:
          return (T) new AddressHolder(newUserRepository(component));

          case 137:
          // Chain 137, 138, 139: SessionRemoteRepository wraps UserSessionResult, which takes the
          // referral service and the shared UserSettings.
          return (T) new SessionRemoteRepository(component.userSessionResult.get());

          case 138:
          return (T) new UserSessionResult(component.referralApi.get(), component.provideUserSettings());

          case 139:
          return (T) RemoteDataSource_ProvideReferralDataServiceFactory.provideReferralDataService(
              component.retrofitService.get());

          case 140:
          return (T) new RegisterVerificationUseCase(newUserRepository(component));

          case 141:
          return (T) new RegisterNewClientUseCase(newUserRepository(component));

          case 142:
          return (T) new RegisterWithGoogleUseCase(newUserRepository(component));

          case 143:
          return (T) new ResetPasswordUseCase(newUserRepository(component));

          case 144:
          return (T) new BalanceHolder(newUserRepository(component));

          case 145:
          // Needs sessionCleaner (146), the SessionCleaner. That needs securityRemoteDataSource
          // (147), which needs the security service from 148.
          return (T) new MarketRepositoryHolder(component.sessionCleaner.get());

          case 146:
          // Takes the security data source (147), the database (1) and the shared UserSettings, in
          // that order.
          return (T) new SessionCleaner(component.securityRemoteDataSource.get(), component.database.get(),
              component.provideUserSettings());

          case 147:
          return (T) new SecurityRemoteDataSource(component.securityLogService.get(), component.provideUserSettings());

          case 148:
          return (T) RemoteDataSource_ProvideSecurityDataServiceFactory.provideSecurityDataService(
              component.retrofitService.get());

          case 149:
          return (T) new OrderHolder(newUserRepository(component));

          case 150:
          return (T) new InitRemoteConfigUseCase(component.splashRepository.get());

          case 151:
          // Reads coinNameRepository (17), the same provider that provideCoinNameRepository
          // returns.
          return (T) new ObserveCurrencyUseCase(component.coinNameRepository.get());

          case 152:
          return (T) new SyncRemoteConfigUseCase(component.splashRepository.get());

          // Cases 153, 157 and 163 all read swapsRepository (154). It needs the swap remote
          // source (155), which needs the swap service from 156.
          case 153:
          return (T) new SwapTransactionListUseCase(component.swapsRepository.get());

          case 154:
          // Takes the swap remote source (155), database (1), shared UserSettings and dispatcher
          // (29), in that order.
          return (T) new SwapsRepository(component.swapRemoteDataSource.get(), component.database.get(),
              component.provideUserSettings(), component.coroutineDispatcher.get());

          case 155:
          return (T) new SwapRemoteDataSource(component.swapApi.get(), component.provideUserSettings());

          case 156:
          return (T) RemoteDataSource_ProvideSwapDataServiceFactory.provideSwapDataService(
              component.retrofitService.get());

          case 157:
          return (T) new SwapDetailUseCase(component.swapsRepository.get());

          case 158:
          return (T) new OrderHandle(newAppRepository(component));

          case 159:
          return (T) new LedgerHandle(newAppRepository(component));

          case 160:
          return (T) new WalletHandle(newAppRepository(component));

          case 161:
          return (T) new SessionHandle(newAppRepository(component));

          case 162:
          return (T) new MarketHandle(newAppRepository(component));

          case 163:
          return (T) new SwapTransactionUseCase(component.swapsRepository.get());

          case 164:
          // Cases 164, 165, 173 to 176, 178 and 179 each wrap walletRepository (28) as their only
          // argument.
          return (T) new NotificationUseCase(component.walletRepository.get());

          case 165:
          return (T) new AccountUseCase(component.walletRepository.get());

          case 166:
          return (T) new NotificationHolder(newUserRepository(component));

          case 167:
          return (T) new DepositHolder(newUserRepository(component));

          case 168:
          return (T) new SettingsHolder(newUserRepository(component));

          case 169:
          return (T) new HistoryHolder(newUserRepository(component));

          case 170:
          // Cases 170 and 171 read bankingRepositoryImpl (47) directly, not bankingRepository
          // (46), as do cases 50, 51 and 77 to 79.
          return (T) new BankingAccountUseCase(component.bankingRepositoryImpl.get());

          case 171:
          return (T) new RepositoryHolder(component.bankingRepositoryImpl.get());

          case 172:
          // Although it sits among the banking cases, DataSourceHolder builds its own
          // UserRepository through newUserRepository.
          return (T) new DataSourceHolder(newUserRepository(component));

          case 173:
          return (T) new FeeUseCase(component.walletRepository.get());

          case 174:
          return (T) new TickerUseCase(component.walletRepository.get());

          case 175:
          return (T) new ProfileUseCase(component.walletRepository.get());

          case 176:
          return (T) new PriceUseCase(component.walletRepository.get());

          case 177:
          // Wraps the application context from the component's module and reads no other provider.
          return (T) new ContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

          case 178:
          return (T) new HistoryUseCase(component.walletRepository.get());

          case 179:
          return (T) new WithdrawUseCase(component.walletRepository.get());

          case 180:
          return (T) new TickerProvider(newMarketRepository(component));

          case 181:
          return (T) new TradeHistoryProvider(newMarketRepository(component));

          // Ids 182 to 199 arrive here.
          default: throw new AssertionError(this.id);
        }
      }
      // Reached for ids 0 to 99, and for -1 to -99, which fall through to this switch's default.
      switch (id) {
        case 0:
        // Java evaluates arguments left to right. The database (1) is resolved first, then the
        // websocket chain 2, 3, 4, 5, and UserSettings last.
        return (T) new WebsocketListener(component.database.get(), component.websocketClient.get(),
            component.provideUserSettings());

        case 1:
        // Needs only the application context, so the database depends on no other provider.
        return (T) Modules_ProvideStemeraldDatabaseFactory.provideStemeraldDatabase(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

        case 2:
        // A new WebSocketFactory is created on each resolution and paired with the OkHttpClient
        // from case 3.
        return (T) RemoteDataSource_ProvideApplicationWebsocketClientFactory.provideApplicationWebsocketClient(
            new WebSocketFactory(), component.webSocketClientFactory.get());

        case 3:
        // Starts from okHttpClientBuilder (4), the same builder provider used by cases 8, 10 and
        // 14.
        return (T) RemoteDataSource_ProvideWebSocketOkHttpClientFactory.provideWebSocketOkHttpClient(
            component.okHttpClientBuilder.get());

        case 4:
        // provideUserSettings is called twice here, once as a direct argument and once for the
        // FailoverInterceptor, and both calls return the shared instance. Each resolution of id 4
        // creates a new FailoverInterceptor.
        return (T) RemoteDataSource_ProvideCommonOkHttpBuilderFactory.provideCommonOkHttpBuilder(
            component.provideUserSettings(),
            new FailoverInterceptor(component.networkFailureTracker.get(), component.provideUserSettings()));

        // Stored in the field networkFailureTracker. It reaches the client stack only wrapped in
        // FailoverInterceptor by case 4.
        case 5:
        return (T) RemoteDataSource_ProvideNetworkFailureTrackerFactory.provideNetworkFailureTracker(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

        case 6:
        // Built on the Retrofit from case 7; in this class injectApplication is its only reader.
        return (T) RemoteDataSource_ProvideStermeraldApiClientFactory.provideStermeraldApiClient(
            component.retrofitService.get());

        // Reads the field named retrofitOkHttpClient, which holds id 8, the client from
        // provideRetrofitOkHttpClient. Every data-service case (6, 19, 32, 35, 44 and others)
        // reads retrofitService, the result of this case.
        case 7:
        return (T) RemoteDataSource_ProvideRetrofitFactory.provideRetrofit(component.retrofitOkHttpClient.get());

        case 8:
        // Adds a new AuthInterceptor, built from the shared UserSettings and the database, to the
        // builder from case 4, along with the cookie jar from case 9. Each resolution creates a
        // new AuthInterceptor.
        return (T) RemoteDataSource_ProvideRetrofitOkHttpClientFactory.provideRetrofitOkHttpClient(
            component.okHttpClientBuilder.get(),
            new AuthInterceptor(component.provideUserSettings(), component.database.get()),
            component.cookieJar.get());

        case 9:
        return (T) RemoteDataSource_ProvideCookiejarFactory.provideCookiejar(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

        // Stored in the field uploadServiceOkHttpClient. injectApplication assigns this upload-service client
        // to Application.okHttpClient.
        case 10:
        return (T) RemoteDataSource_ProvideUploadServiceOkHttpClientFactory.provideUploadServiceOkHttpClient(
            component.okHttpClientBuilder.get());

        case 11:
        return (T) new NewBadgeManager(component.provideUserSettings());

        case 12:
        return (T) new ActivityTracker(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

        case 13:
        // Cases 13, 16, 24 and 25 each pair the application context with normalOkHttpClient (14);
        // only the factory called differs.
        return (T) Modules_ProvideCurrencyIconImageLoaderFactory.provideCurrencyIconImageLoader(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule), component.normalOkHttpClient.get());

        case 14:
        // Uses the same builder provider (4) as the Retrofit and websocket clients.
        return (T) RemoteDataSource_ProvideNormalOkHttpClientFactory.provideNormalOkHttpClient(
            component.okHttpClientBuilder.get());

        case 15:
        // Needs only the application context. provideUserSettings passes this result into the
        // single UserSettings it creates.
        return (T) Modules_ProvideEncryptedSharedPrefFactory.provideEncryptedSharedPref(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

        case 16:
        return (T) Modules_ProvideSimpleImageLoaderFactory.provideSimpleImageLoader(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule), component.normalOkHttpClient.get());

        // Needs coinNameRemoteDataSource (18), which reads splashApi (19). ObserveCurrencyUseCase (151)
        // also reads this repository.
        case 17:
        return (T) new CoinNameRepository(component.coinNameRemoteDataSource.get(), ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule),
            component.provideUserSettings());

        case 18:
        return (T) new CoinNameRemoteDataSource(component.splashApi.get(), component.provideUserSettings());

        // Stored in the field splashApi. Both CoinNameRemoteDataSource (18) and
        // SplashRemoteDataSource (106) read this same provider.
        case 19:
        return (T) RemoteDataSource_ProvideSplashlDataServiceFactory.provideSplashlDataService(
            component.retrofitService.get());

        case 20:
        // Takes the shared UserSettings; both ticker injection methods resolve it.
        return (T) new TickerAlarmScheduler(component.provideUserSettings());

        case 21:
        return (T) new GoogleSignInHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

        case 22:
        // Receives the provider for id 23 itself, not a built object, so AuthUserComponentManager
        // decides when to call get(), and each call builds a new AuthUserComponentBuilderImpl.
        return (T) new AuthUserComponentManager(component.provideUserSettings(), component.authUserComponentBuilder);

        case 23:
        return (T) new AuthUserComponentBuilderImpl(component);

        case 24:
        return (T) Modules_ProvideMarketChartImageLoaderFactory.provideMarketChartImageLoader(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule), component.normalOkHttpClient.get());

        case 25:
        return (T) Modules_ProvideTicketThumbnailImageLoaderFactory.provideTicketThumbnailImageLoader(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule), component.normalOkHttpClient.get());

        case 26:
        // Built from the application context alone; the result is the List of BankIIN held in
        // bankIins.
        return (T) Modules_ProvideBankIINFactory.provideBankIIN(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule));

        case 27:
        return (T) new CurrencyListUseCase(component.walletRepository.get());

        // Read by most wallet use cases (27, 38 to 41, 68, 69, 72 to 75, 80 to 82, 88 and others).
        // Whichever runs first also builds paymentMethodLocalSource (30), sessionApiResult (31) and the wallet
        // service (32).
        case 28:
        return (T) new WalletRepository(component.database.get(), component.provideUserSettings(),
            component.coroutineDispatcher.get(), component.paymentMethodLocalSource.get(), component.sessionApiResult.get());

        // The coroutine dispatcher. It is stored in the field coroutineDispatcher and passed to
        // every repository and deps object that reads that field.
        case 29:
        return (T) CoroutineDispatcherModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher();

        case 30:
        // Reads only the database; walletRepository (28) takes it as an argument.
        return (T) new PaymentMethodLocalSource(component.database.get());

        case 31:
        // The middle link of 28, 31, 32: it takes the wallet service and the shared UserSettings.
        return (T) new SessionApiResult(component.walletApi.get(), component.provideUserSettings());

        case 32:
        return (T) RemoteDataSource_ProvideWalletDataServiceFactory.provideWalletDataService(
            component.retrofitService.get());

        case 33:
        // Cases 33 and 37 are the market providers below 100 that call newMarketRepository, and
        // cases 63 to 67 follow the same pattern.
        return (T) new MarketListProvider(newMarketRepository(component));

        case 34:
        // The market service from case 35 plus the shared UserSettings. newMarketRepository passes
        // this and marketLocalSource (36) to every MarketRepository it builds.
        return (T) new MarketRemoteSource(component.marketApi.get(), component.provideUserSettings());

        case 35:
        return (T) RemoteDataSource_ProvideMarketDataServiceFactory.provideMarketDataService(
            component.retrofitService.get());

        case 36:
        return (T) new MarketLocalSource(component.database.get());

        case 37:
        return (T) new OrderBookProvider(newMarketRepository(component));

        case 38:
        return (T) new CurrencyCacheUseCase(component.walletRepository.get());

        case 39:
        return (T) new OrderUseCase(component.walletRepository.get());

        case 40:
        return (T) new BalanceUseCase(component.walletRepository.get());

        case 41:
        return (T) new GetBalanceHistoryUseCase(component.walletRepository.get());

        case 42:
        // Cases 42, 56, 62, 70, 71, 76, 83 and 95 to 98 each build a new UserRepository through
        // newUserRepository.
        return (T) new ActivityHolder(newUserRepository(component));

        case 43:
        // Takes the service from case 44, held in the field authApi, and the shared UserSettings.
        return (T) new UserRemoteDataSource(component.authApi.get(), component.provideUserSettings());

        case 44:
        return (T) RemoteDataSource_ProvideUserDataServiceFactory.provideUserDataService(
            component.retrofitService.get());

        case 45:
        return (T) new UserLocalDataSource(component.database.get());

        // Wraps bankingRepositoryImpl (47), the BankingRepositoryImpl. That one needs
        // userSessionRepository (48), which needs the banking service from 49.
        case 46:
        return (T) new BankingRepository(component.bankingRepositoryImpl.get());

        case 47:
        // Arguments in order: the shared UserSettings, database (1), dispatcher (29), then the
        // session repository (48).
        return (T) new BankingRepositoryImpl(component.provideUserSettings(), component.database.get(),
            component.coroutineDispatcher.get(), component.userSessionRepository.get());

        case 48:
        return (T) new UserSessionRepository(component.bankingApi.get(), component.provideUserSettings());

        case 49:
        return (T) RemoteDataSource_ProvideBankingDataServiceFactory.provideBankingDataService(
            component.retrofitService.get());

        case 50:
        return (T) new PinBankUseCase(component.bankingRepositoryImpl.get());

        case 51:
        return (T) new FetchBankAccountsUseCase(component.bankingRepositoryImpl.get());

        case 52:
        return (T) new TradeHandle(newAppRepository(component));

        case 53:
        // The ticketing source that newAppRepository reads: the service from case 54 plus the
        // shared UserSettings.
        return (T) new ParseApiRepository(component.ticketApi.get(), component.provideUserSettings());

        case 54:
        return (T) RemoteDataSource_ProvideTicketingDataServiceFactory.provideTicketingDataService(
            component.retrofitService.get());

        case 55:
        return (T) new TicketDepartmentLocalDataSource(component.database.get());

        case 56:
        return (T) new ContainerHolder(newUserRepository(component));

        // Cases 57 and 61 both wrap sessionLocalDataSource (58). It needs sessionClearer (59), which
        // needs the charity service from 60.
        case 57:
        return (T) new CachedRepository(component.sessionLocalDataSource.get());

        case 58:
        // Takes the dispatcher (29) first and the charity.remote.SessionClearer from case 59
        // second; that class is distinct from the app.session4.SessionClearer built by
        // newSessionClearer.
        return (T) new SessionLocalDataSource(component.coroutineDispatcher.get(), component.sessionClearer.get());

        case 59:
        return (T) new charity.remote.SessionClearer(component.charityApi.get(), component.provideUserSettings());

        case 60:
        return (T) RemoteDataSource_ProvideCharityDataServiceFactory.provideCharityDataService(
            component.retrofitService.get());

        case 61:
        return (T) new CachedRepositoryAlt(component.sessionLocalDataSource.get());

        case 62:
        return (T) new UserProfileLoader(newUserRepository(component));

        case 63:
        return (T) new MarketListResultProvider(newMarketRepository(component));

        case 64:
        return (T) new SourceWrapper(newMarketRepository(component));

        case 65:
        return (T) new ActiveOrderEventsProvider(newMarketRepository(component));

        case 66:
        return (T) new AccountProvider(newMarketRepository(component));

        case 67:
        return (T) new WalletProvider(newMarketRepository(component));

        case 68:
        return (T) new SettingsUseCase(component.walletRepository.get());

        case 69:
        return (T) new TransferUseCase(component.walletRepository.get());

        case 70:
        return (T) new UserLoader(newUserRepository(component));

        case 71:
        return (T) new UserFetcher(newUserRepository(component));

        case 72:
        return (T) new CurrencyLookupUseCase(component.walletRepository.get());

        case 73:
        return (T) new DepositUseCase(component.walletRepository.get());

        case 74:
        return (T) new AddressUseCase(component.walletRepository.get());

        case 75:
        return (T) new SyncUseCase(component.walletRepository.get());

        case 76:
        return (T) new VerificationStatusFetcher(newUserRepository(component));

        case 77:
        return (T) new BankingTransactionUseCase(component.bankingRepositoryImpl.get());

        case 78:
        return (T) new BankingWithdrawUseCase(component.bankingRepositoryImpl.get());

        case 79:
        return (T) new BankingCashInUseCase(component.bankingRepositoryImpl.get());

        case 80:
        return (T) new WalletStore(component.walletRepository.get());

        case 81:
        return (T) new FinancialModelUseCase(component.walletRepository.get());

        case 82:
        return (T) new ExchangeUseCase(component.walletRepository.get());

        case 83:
        return (T) new SignInUseCase(newUserRepository(component));

        // Chain 84, 85, 86, 87 runs from the use case down to the gift card service. The fields
        // are named getGiftCardPatternsUseCase, sessionRepository, parseSessionRepository and giftCardApi.
        case 84:
        return (T) new GetGiftCardPatternsUseCase(component.sessionRepository.get());

        case 85:
        // Takes the dispatcher (29) along with the parse session repository (86).
        return (T) new SessionRepository(component.coroutineDispatcher.get(), component.parseSessionRepository.get());

        case 86:
        return (T) new ParseSessionRepository(component.giftCardApi.get(), component.provideUserSettings());

        case 87:
        return (T) RemoteDataSource_ProvideGiftCardDataServiceFactory.provideGiftCardDataService(
            component.retrofitService.get());

        case 88:
        return (T) new WalletUseCase(component.walletRepository.get());

        // Cases 89 and 94 both wrap dashboardRepository (90). That DashboardRepository is built
        // from the remote source (91, which needs 92) and the local source (93).
        case 89:
        return (T) new RepositoryProxy(component.dashboardRepository.get());

        case 90:
        // Combines the remote source (91) and the local source (93). Case 91 reads UserSettings;
        // the repository itself takes neither UserSettings nor the dispatcher.
        return (T) new DashboardRepository(component.dashboardDataSource.get(), component.localDataSource.get());

        case 91:
        return (T) new DashboardDataSource(component.dashboardApi.get(), component.provideUserSettings());

        case 92:
        return (T) RemoteDataSource_ProvideDashboardDataServiceFactory.provideDashboardDataService(
            component.retrofitService.get());

        case 93:
        return (T) new LocalDataSource(component.database.get());

        case 94:
        return (T) new RepositoryWrapper(component.dashboardRepository.get());

        case 95:
        return (T) new AuthRepository(newUserRepository(component));

        case 96:
        return (T) new LoginUseCase(newUserRepository(component));

        case 97:
        return (T) new CurrentUserLoader(newUserRepository(component));

        case 98:
        return (T) new ServiceContainer(newUserRepository(component));

        case 99:
        // Reads websocketSessionRepository (100), so resolving id 99 crosses into the first
        // switch's cases.
        return (T) new NotificationCountRepository(component.websocketSessionRepository.get());

        // Every id from 0 to 99 has a case above, so only ids -1 to -99 reach this default.
        default: throw new AssertionError(this.id);
      }
    }
  }
}
