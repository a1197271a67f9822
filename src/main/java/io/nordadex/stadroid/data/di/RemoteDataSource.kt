package io.nordadex.stadroid.data.di

import okhttp3.ConnectionPool
import alphareality.AlphaRealityDataAService
import android.content.Context
import android.net.Uri
import banking.BankingDataService
import com.google.gson.Gson
import charity.CharityDataService
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import app.di3.AppUrls
import dashboard.DashboardDataService
import giftcard.GiftCardDataService
import io.nordadex.stadroid.data.StemeraldV2ApiClient
import io.nordadex.stadroid.data.websocket.WebSocketFactory
import io.nordadex.stadroid.util.UserSettings
import java.util.concurrent.TimeUnit
import market.MarketDataService
import app.ui4.AuthInterceptor
import app.ui4.FailoverInterceptor
import app.ui4.NetworkFailureTracker
import notification.NotificationDataService
import o6.c_2
import o6.e
import portfolio.PortfolioDataService
import referral.ReferralDataService
import security.SecurityDataService
import splash.SplashDataService
import swap.SwapDataService
import ticket.TicketingDataService
import user.UserDataService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletDataService
import okhttp3.Request
import okhttp3.TlsVersion
import okhttp3.ConnectionSpec
import okhttp3.CookieJar
import okhttp3.OkHttpClient

object RemoteDataSource {

    /**
     * Shared setup for every client; later providers change the injected builder itself through
     * apply, not a copy.
     */
    fun provideCommonOkHttpBuilder(
        userSettings: UserSettings,
        requestFailureInterceptor: FailoverInterceptor,
    ): OkHttpClient.Builder {
        val okhttpBuilder = OkHttpClient.Builder()

        // Set TLS
        okhttpBuilder.b(
            listOf(
                ConnectionSpec.Builder(ConnectionSpec.f)
                    .f(TlsVersion.TLS_1_2)
                    .a(),
                ConnectionSpec.g
            )
        )

        // Hosts of the REST API and of the websocket
        val hosts = listOf(
            Uri.parse(if (AppUrls.checkReleaseBuild()) "https://api.exchange.example/apiv2/" else "https://api.exchange.example/apiv2/").host!!,
            Uri.parse("wss://wsapi.exchange.example/wsapiv2").host!!
        )
        // host!! above throws on a URL without a host; both literals have one.
        okhttpBuilder.a(e(hosts))
        okhttpBuilder.e = c_2.a_2()

        // Added here so every client built from this builder carries the failover interceptor.
        okhttpBuilder.a(requestFailureInterceptor)

        return okhttpBuilder
    }

    /**
     * Cookies are kept in memory and saved to SharedPreferences, so a session survives restarts.
     */
    fun provideCookiejar(context: Context): CookieJar =
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))

    /**
     * The only client with the cookie jar and auth interceptor; Retrofit and all services below
     * use it.
     */
    @RetrofitOkHttpClient
    fun provideRetrofitOkHttpClient(
        okhttpBuilder: OkHttpClient.Builder,
        stemeraldInterceptor: AuthInterceptor,
        cookieJar: CookieJar,
    ) =
        OkHttpClient(okhttpBuilder.apply {
            j = cookieJar
            f = true
            b = ConnectionPool(0, 1, TimeUnit.NANOSECONDS)
            h = true
            i = true
            // Added after the failover interceptor that the common builder already holds.
            a(stemeraldInterceptor)
        })

    /**
     * Only this client changes y, z and d; the others keep the common values.
     */
    @UploadServiceOkHttpClient
    fun provideUploadServiceOkHttpClient(okhttpBuilder: OkHttpClient.Builder) =
        OkHttpClient(okhttpBuilder.apply {
            y = yy.c_2.b(30, TimeUnit.SECONDS)
            z = yy.c_2.b(30, TimeUnit.SECONDS)
            d(1, TimeUnit.MINUTES)
        })

    @NormalOkHttpClient
    fun provideNormalOkHttpClient(okhttpBuilder: OkHttpClient.Builder) =
        OkHttpClient(okhttpBuilder)


    /**
     * Built from the common builder unchanged, so the websocket sends no stored cookies and has no
     * auth interceptor.
     */
    @WebSocketOkHttpClient
    fun provideWebSocketOkHttpClient(
        okhttpBuilder: OkHttpClient.Builder
    ) = OkHttpClient(okhttpBuilder)

    /**
     * Windows in ms: 60_000 is one minute for failures, 600_000 is ten minutes for recovery.
     */
    fun provideNetworkManager(
        context: Context,
    ) = NetworkFailureTracker(
        context,
        failureThreshold = 3,
        healthyThreshold = 1,
        failureWindowMs = 60_000,
        healthyWindowMs = 600_000,
        ignoredDomains = listOf(
            "prices",
            "wsapiv2"
        ),
        ignoredTLDs = arrayListOf(
            "com"
        ),
        testRequest = Request.Builder()
            .i(if (AppUrls.checkReleaseBuild()) "https://api.exchange.example/apiv2/version" else "https://api.exchange.example/apiv2/version")
            .f("GET", null)
            .b(),
        null
    )

    /**
     * Every service below comes from this one instance and shares its base URL and client.
     */
    fun provideRetrofit(@RetrofitOkHttpClient okHttpClient: OkHttpClient): Retrofit {
        val baseUrl = if (AppUrls.checkReleaseBuild()) "https://api.exchange.example/" else "https://api.exchange.example/"
        return Retrofit.Builder()
            .a(baseUrl)
            .run {
                e_3.add(nk.c_2())
                d.add(GsonConverterFactory(Gson()))
                b = okHttpClient
                b()
            }
    }

    fun provideMarketDataService(retrofit: Retrofit): MarketDataService = retrofit.b(MarketDataService::class.java)

    fun provideUserDataService(retrofit: Retrofit): UserDataService = retrofit.b(UserDataService::class.java)

    fun providePortfolioDataService(retrofit: Retrofit): PortfolioDataService =
        retrofit.b(PortfolioDataService::class.java)

    fun provideNotificationDataService(retrofit: Retrofit): NotificationDataService =
        retrofit.b(NotificationDataService::class.java)

    fun provideStermeraldApiClient(retrofit: Retrofit): StemeraldV2ApiClient =
        retrofit.b(StemeraldV2ApiClient::class.java)

    /**
     * Takes the websocket client, not the Retrofit one, so no cookie jar or auth interceptor
     * applies.
     */
    fun provideApplicationWebsocketClient(
        webSocketFactory: WebSocketFactory,
        @WebSocketOkHttpClient okHttpClient: OkHttpClient
    ) =
        webSocketFactory.create(null, okHttpClient)

    fun provideWalletDataService(retrofit: Retrofit): WalletDataService =
        retrofit.b(WalletDataService::class.java)

    fun provideGiftCardDataService(retrofit: Retrofit): GiftCardDataService =
        retrofit.b(GiftCardDataService::class.java)

    fun provideBankingDataService(retrofit: Retrofit): BankingDataService =
        retrofit.b(BankingDataService::class.java)

    fun provideTicketingDataService(retrofit: Retrofit): TicketingDataService =
        retrofit.b(TicketingDataService::class.java)

    fun provideSwapDataService(retrofit: Retrofit): SwapDataService =
        retrofit.b(SwapDataService::class.java)

    fun provideReferralDataService(retrofit: Retrofit): ReferralDataService =
        retrofit.b(ReferralDataService::class.java)

    fun provideCharityDataService(retrofit: Retrofit): CharityDataService =
        retrofit.b(CharityDataService::class.java)

    fun provideAlphaRealityDataService(retrofit: Retrofit): AlphaRealityDataAService =
        retrofit.b(AlphaRealityDataAService::class.java)

    fun provideSplashlDataService(retrofit: Retrofit): SplashDataService =
        retrofit.b(SplashDataService::class.java)

    fun provideDashboardDataService(retrofit: Retrofit): DashboardDataService =
        retrofit.b(DashboardDataService::class.java)

    fun provideSecurityDataService(retrofit: Retrofit): SecurityDataService =
        retrofit.b(SecurityDataService::class.java)
}
