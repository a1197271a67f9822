/*
 * Adds the stored token header, an app identity header set and a URL run through toLatinDigits to
 * each request, then examines the response. A non-empty X-New-JWT-Token header is passed to
 * saveJwtToken before jwtToken is read, so the rejection check sees the settings after that save.
 * When the status and X-Reason pair mark the token as rejected and a token is held, the token
 * dates are logged and logout is launched on the main dispatcher. The response is returned
 * unchanged in every case.
 */
package app.ui4

import android.util.Base64
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.data.di.CustomEntryPoint
import io.nordadex.stadroid.data.model.JwtPayload
import io.nordadex.stadroid.data.wipeDb
import io.nordadex.stadroid.util.UserSettings
import textutil.toLatinDigits
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import dagger.hilt.android.EntryPointAccessors

class AuthInterceptor(private val userSettings: UserSettings, val database: StemeraldDatabase) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()
        // A missing token still produces the header, with an empty value; addHeader appends rather
        // than replacing.
        val firebaseToken = userSettings.securePrefs.getString("fbToken", null)
        builder.addHeader("X-Firebase-Token", firebaseToken ?: "")
        builder.url(toLatinDigits(request.url.toString()))
        request = builder.build()
        // Keeps only the text before the first hyphen; "2.0.5" has none, so it passes through
        // whole.
        val versionNumber = "2.0.5".split("-")[0]
        val ori = request.newBuilder()
        ori.header("User-Agent", UserAgent.userAgent)
        ori.header("x-app-channel", "androidapp")
        ori.header("x-app-version", versionNumber)
        request = ori.build()
        val response = chain.proceed(request)
        // If saveJwtToken fails, the error is logged and swallowed, so the response still reaches
        // the caller.
        response.header("X-New-JWT-Token")?.let {
            if (!it.isNullOrEmpty()) {
                try {
                    userSettings.saveJwtToken(it)
                } catch (e: Exception) {
                    Timber.e(e, "SentryLog: UserSetting.login")
                }
            }
        }
        val jwtToken = userSettings.jwtToken

        // Force a logout when the server rejects the token
        if (response.code == 401
            || (response.code == 400 && listOf(
                "bad-authorization-token",
                "bad-refresh-token"
            ).contains(response.header("X-Reason")))
            || (response.code == 403 && listOf("expired-token").contains(response.header("X-Reason")))
        ) {
            // No token held (signed out): nothing to log out of. Logging out again wrote the token key, which re-emits the
            // login state, and the signed-out dashboard rebuilt itself (new header, new 401s) without end, wiping the database each time.
            if (jwtToken == null) return response
            try {
                logForcedLogout(response, jwtToken)
                // launch returns at once, so the caller gets the rejected response before the
                // token is cleared or the database is wiped.
                CoroutineScope(Dispatchers.Main).launch {
                    logout()
                }
            } catch (e: Exception) {
            }
        }


        return response
    }


    /**
     * Base64-decodes the second dot-separated JWT segment (URL-safe, unpadded) and parses it with
     * Gson into JwtPayload. A null token gives two empty strings. A token with no dot throws,
     * which logForcedLogout catches.
     */
    private fun getTokenDates(token: String?): Pair<String, String> {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        val issuedDate = Calendar.getInstance()
        val expireDate = Calendar.getInstance()
        val jwtToken = token?.let {
            com.google.gson.Gson().fromJson(
                String(
                    Base64.decode(
                        it.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
                    )
                ), JwtPayload::class.java
            )
        }
        var issuedDateStr = ""
        var expireDateStr = ""
        if (jwtToken != null) {
            // Payload times are seconds and Calendar takes milliseconds, so 90 becomes 90000; a
            // missing field falls back to 0.
            issuedDate.timeInMillis = jwtToken.startTime?.let { it * 1000 } ?: 0
            expireDate.timeInMillis = jwtToken.expireTime?.let { it * 1000 } ?: 0
            issuedDateStr = toLatinDigits(formatter.format(issuedDate.time))
            expireDateStr = toLatinDigits(formatter.format(expireDate.time))
        }
        return Pair(issuedDateStr, expireDateStr)
    }

    /**
     * Treats the first cookie the jar holds for the request URL as the refresh token; with no
     * cookies its dates come out empty. Any exception, including a null Application.instance, is
     * swallowed so that logout still follows.
     */
    private fun logForcedLogout(response: Response, token: String?) {
        try {
            val cookieJar = EntryPointAccessors.fromApplication(Application.instance!!, CustomEntryPoint::class.java).provideCookieJar()
            val jwtRefresh = cookieJar.loadForRequest(response.request.url)
                .getOrNull(0)
            val jwtDateRefresh = getTokenDates(jwtRefresh?.value)
            val jwtDate = getTokenDates(token)
            var log = "Reason: ${response.header("X-Reason")}"
            log += " \n StatusCode: ${response.code}"
            log += " \n tokenIssuedDate = ${jwtDate.first}"
            log += " \n tokenExpireDate = ${jwtDate.second}"
            log += " \n refreshTokenIssuedDate = ${jwtDateRefresh.first}"
            log += " \n refreshTokenExpireDate = ${jwtDateRefresh.second}"
            log += " \n url: ${response.request.url}"
            Timber.e("SentryLog: ForceLogout %s", log)
        } catch (e: Exception) {
        }

    }

    /**
     * Clears the token, then the message state, then the database. The analytics call and
     * dm.m_2.f() run last in their own try, so a failure there is logged without undoing the
     * earlier steps.
     */
    private suspend fun logout() {
        userSettings.saveJwtToken(null)
        userSettings.clearShowMessage()
        database.wipeDb()
        try {
            AnalyticsEvent.UserLoggedOut.submitEvent()
            dm.m_2.f()
        } catch (ex: Exception) {
            Timber.e(ex, "SentryLog: StemeraldInterceptor.talsanoSubmitLogout")
        }
    }
}
