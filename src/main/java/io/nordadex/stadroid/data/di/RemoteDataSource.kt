/*
 * Assembles the networking stack. One common OkHttp builder carries the TLS spec and the
 * monitoring and failover interceptors, and the Retrofit, upload, normal and websocket clients are
 * specialized from it and built. The Retrofit client adds cookies and auth and feeds the single
 * Retrofit instance, which creates every API service interface below. The websocket client goes to
 * WebSocketFactory, and the failure tracker is built separately with its own probe request.
 */
package io.nordadex.stadroid.data.di

import okhttp3.ConnectionPool
import kyc.EvidenceApi
import android.content.Context
import android.net.Uri
import app.banking.remote.BankingApi
import com.google.gson.Gson
import charity.remote.CharityApi
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import app.di3.AppUrls
import app.dashboard.DashboardApi
import app.session6.GiftCardApi
import io.nordadex.stadroid.data.StemeraldV2ApiClient
import io.nordadex.stadroid.data.websocket.WebSocketFactory
import io.nordadex.stadroid.util.UserSettings
import java.util.concurrent.TimeUnit
import market.api.MarketApi
import app.ui4.AuthInterceptor
import app.ui4.FailoverInterceptor
import app.ui4.NetworkFailureTracker
import notification.remote.NotificationApi
import com.datadog.android.DatadogEventListener
import com.datadog.android.DatadogInterceptor
import app.auth.PortfolioApi
import app.referral.ReferralApi
import app.security.SecurityLogService
import app.session2.SplashApi
import swaps.api.SwapApi
import ticket.api.TicketApi
import app.network2.AuthApi
import retrofit2.Retrofit
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.wallet.api.WalletApi
import okhttp3.Request
import okhttp3.TlsVersion
import okhttp3.ConnectionSpec
import okhttp3.CookieJar
import okhttp3.OkHttpClient

object RemoteDataSource {

    /**
     * The builder is returned unbuilt, so each client provider below can add its own settings on
     * top of this shared configuration.
     */
    fun provideCommonOkHttpBuilder(
        userSettings: UserSettings,
        requestFailureInterceptor: FailoverInterceptor,
    ): OkHttpClient.Builder {
        val okhttpBuilder = OkHttpClient.Builder()

        // Set TLS
        okhttpBuilder.connectionSpecs(
            listOf(
                ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build(),
                ConnectionSpec.CLEARTEXT
            )
        )

        // Hosts of the REST API and of the websocket
        val hosts = listOf(
            Uri.parse(AppUrls.onServer(if (AppUrls.checkReleaseBuild()) "https://api.exchange.example/apiv2/" else "https://api.exchange.example/apiv2/")).host!!,
            Uri.parse(AppUrls.onServer("wss://wsapi.exchange.example/wsapiv2")).host!!
        )
        // Application interceptors run in the order added, so this one sees each request first and
        // its response last. It wraps the failover interceptor and, on the Retrofit client, the
        // auth interceptor. It gets the REST and websocket host names computed above, and the !!
        // there throws if either URL has no host.
        okhttpBuilder.addInterceptor(DatadogInterceptor(hosts))
        // Attaches a per-call event listener factory, so connection and timing events of every
        // call from clients built on this builder are observed.
        okhttpBuilder.eventListenerFactory(DatadogEventListener.Factory())

        // Added second, so whatever it does to a request happens inside the call the monitoring
        // interceptor sees.
        okhttpBuilder.addInterceptor(requestFailureInterceptor)

        return okhttpBuilder
    }

    /**
     * Keeps cookies in an in-memory cache backed by a SharedPreferences persistor; of the clients
     * built here, only the Retrofit one sets this jar.
     */
    fun provideCookiejar(context: Context): CookieJar =
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))

    /**
     * apply writes these settings onto the builder passed in before build(). AuthInterceptor is
     * added last, so it runs innermost, after the monitoring and failover interceptors.
     */
    @RetrofitOkHttpClient
    fun provideRetrofitOkHttpClient(
        okhttpBuilder: OkHttpClient.Builder,
        stemeraldInterceptor: AuthInterceptor,
        cookieJar: CookieJar,
    ) =
        okhttpBuilder.apply {
            cookieJar(cookieJar)
            // Lets OkHttp retry on connection-level failures, for example by trying another route,
            // before reporting an error.
            retryOnConnectionFailure(true)
            // Zero idle connections with a one-nanosecond keep-alive: finished connections are
            // evicted at once, so each request opens a new connection.
            connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            // Follows redirects, including those that switch between http and https.
            followRedirects(true)
            followSslRedirects(true)
            addInterceptor(stemeraldInterceptor)
        }.build()

    /**
     * Longer limits than OkHttp's 10-second defaults: 30 seconds to connect and to read, and a
     * full minute to write a request body.
     */
    @UploadServiceOkHttpClient
    fun provideUploadServiceOkHttpClient(okhttpBuilder: OkHttpClient.Builder) =
        okhttpBuilder.apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(1, TimeUnit.MINUTES)
        }.build()

    /**
     * Builds the common configuration unchanged: no cookie jar, no auth interceptor and default
     * timeouts.
     */
    @NormalOkHttpClient
    fun provideNormalOkHttpClient(okhttpBuilder: OkHttpClient.Builder) =
        okhttpBuilder.build()


    /**
     * Same build as the normal client; the distinct qualifier keeps this binding separate from it.
     */
    @WebSocketOkHttpClient
    fun provideWebSocketOkHttpClient(
        okhttpBuilder: OkHttpClient.Builder
    ) = okhttpBuilder.build()

    /**
     * Constructed with fixed numbers, two name lists and a probe request, whose meaning
     * NetworkFailureTracker defines. The probe is a GET with a null body, which OkHttp requires
     * for GET, built once here against the version path resolved through AppUrls.onServer.
     */
    fun provideNetworkFailureTracker(
        context: Context,
    ) = NetworkFailureTracker(
        context,
        3,
        1,
        60_000,
        600_000,
        listOf(
            "prices",
            "wsapiv2"
        ),
        arrayListOf(
            "com"
        ),
        Request.Builder()
            .url(AppUrls.onServer(if (AppUrls.checkReleaseBuild()) "https://api.exchange.example/apiv2/version" else "https://api.exchange.example/apiv2/version"))
            .method("GET", null)
            .build(),
        null
    )

    /**
     * Retrofit rejects a base URL whose path doesn't end in '/', so the value from
     * AppUrls.onServer must keep that slash; relative service paths resolve against it.
     */
    fun provideRetrofit(@RetrofitOkHttpClient okHttpClient: OkHttpClient): Retrofit {
        val baseUrl = AppUrls.onServer(if (AppUrls.checkReleaseBuild()) "https://api.exchange.example/" else "https://api.exchange.example/")
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .run {
                // Lets service methods return Deferred results. Gson then maps bodies with a
                // default Gson instance, and the client is the Retrofit client that carries
                // cookies and auth.
                addCallAdapterFactory(CoroutineCallAdapterFactory())
                addConverterFactory(GsonConverterFactory.create(Gson()))
                client(okHttpClient)
                build()
            }
    }

    /**
     * Every provider from here down calls retrofit.create, which returns a proxy for the
     * interface; all of them share this Retrofit's base URL, converter and client.
     */
    fun provideMarketDataService(retrofit: Retrofit): MarketApi = retrofit.create(MarketApi::class.java)

    fun provideUserDataService(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    fun providePortfolioDataService(retrofit: Retrofit): PortfolioApi =
        retrofit.create(PortfolioApi::class.java)

    fun provideNotificationDataService(retrofit: Retrofit): NotificationApi =
        retrofit.create(NotificationApi::class.java)

    fun provideStermeraldApiClient(retrofit: Retrofit): StemeraldV2ApiClient =
        retrofit.create(StemeraldV2ApiClient::class.java)

    /**
     * Passes the websocket-qualified client and a null first argument to WebSocketFactory.create,
     * which decides what that argument controls.
     */
    fun provideApplicationWebsocketClient(
        webSocketFactory: WebSocketFactory,
        @WebSocketOkHttpClient okHttpClient: OkHttpClient
    ) =
        webSocketFactory.create(null, okHttpClient)

    fun provideWalletDataService(retrofit: Retrofit): WalletApi =
        retrofit.create(WalletApi::class.java)

    fun provideGiftCardDataService(retrofit: Retrofit): GiftCardApi =
        retrofit.create(GiftCardApi::class.java)

    fun provideBankingDataService(retrofit: Retrofit): BankingApi =
        retrofit.create(BankingApi::class.java)

    fun provideTicketingDataService(retrofit: Retrofit): TicketApi =
        retrofit.create(TicketApi::class.java)

    fun provideSwapDataService(retrofit: Retrofit): SwapApi =
        retrofit.create(SwapApi::class.java)

    fun provideReferralDataService(retrofit: Retrofit): ReferralApi =
        retrofit.create(ReferralApi::class.java)

    fun provideCharityDataService(retrofit: Retrofit): CharityApi =
        retrofit.create(CharityApi::class.java)

    fun provideAlphaRealityDataService(retrofit: Retrofit): EvidenceApi =
        retrofit.create(EvidenceApi::class.java)

    fun provideSplashlDataService(retrofit: Retrofit): SplashApi =
        retrofit.create(SplashApi::class.java)

    fun provideDashboardDataService(retrofit: Retrofit): DashboardApi =
        retrofit.create(DashboardApi::class.java)

    /**
     * Like the other services, this one runs on the cookie-and-auth client, so its requests carry
     * stored cookies and pass through AuthInterceptor.
     */
    fun provideSecurityDataService(retrofit: Retrofit): SecurityLogService =
        retrofit.create(SecurityLogService::class.java)
}
