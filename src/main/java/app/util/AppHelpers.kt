/*
 * Turns Retrofit HTTP failures into the server's X-Reason value, a log-in-again decision, a string
 * resource or a readable multi-line message, and sends exceptions to Timber with request details
 * attached. Resource lookups and Firebase analytics use the Application found through reflection,
 * so callers need no context of their own. Each analytics event goes to Firebase, AdTrace and
 * WebEngage inside one guarded block. The rest are static bridges for Java callers: LiveData
 * combining and posting, digit conversion, date parsing, keyboard hiding, corner shapes, bitmaps
 * and the image picker launcher. Many methods are aliases that forward to one implementation, so a
 * change there changes every alias.
 */
package app.util

import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker as launcherFor
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.ui4.TrackedEvent
import com.exbito.app.R
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.firebase.analytics.FirebaseAnalytics
import com.webengage.sdk.android.WebEngage
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceEvent
import retrofit2.HttpException
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** Helpers shared by the screens: server error reasons and messages, checks, analytics, small view utilities. */
object AppHelpers {
    /**
     * Indexed by digit value, so an ASCII digit c maps to persianDigits[c - '0'].
     */
    private val persianDigits = "۰۱۲۳۴۵۶۷۸۹"

    /** The running Application, for resources and services where the caller has no context. */
    private val app: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    /**
     * Throws only when condition is false, so the message is formatted with String.format in the
     * default locale only on failure. Example: checkState(false, "bad %d", 3) throws
     * IllegalStateException with message "bad 3".
     */
    @JvmStatic
    fun checkState(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) throw IllegalStateException(String.format(format, *args))
    }

    /** The server's error reason: the X-Reason header of the response, or null. */
    @JvmStatic
    fun getErrorCode(e: HttpException): String? = e.response()?.raw()?.headers?.get("X-Reason")
    /**
     * All four names return getErrorCode's value: null when the exception has no response or the
     * response has no X-Reason header; the OkHttp header lookup ignores case.
     */
    @JvmStatic fun getErrorType(e: HttpException) = getErrorCode(e)
    @JvmStatic fun finnotechErrorCode(e: HttpException) = getErrorCode(e)
    @JvmStatic fun errorCode(e: HttpException) = getErrorCode(e)
    @JvmStatic fun errorName(e: HttpException) = getErrorCode(e)

    /** 401, a bad token (400) or an expired token (403): the session is gone and the user must log in again. */
    @JvmStatic
    fun isUnauthorizedError(e: HttpException): Boolean {
        // Example: 401 is true whatever the reason; 400 with bad-refresh-token is true; 400 with
        // bad-input, 403 with no reason, and 403 with limit-exceeded are false.
        val reason = getErrorCode(e)
        return e.code() == 401 || (e.code() == 400 && (reason == "bad-authorization-token" || reason == "bad-refresh-token")) ||
            (e.code() == 403 && reason == "expired-token")
    }
    /**
     * These three names give the same answer as isUnauthorizedError.
     */
    @JvmStatic fun isCriticalError(e: HttpException) = isUnauthorizedError(e)
    @JvmStatic fun isAuthError(e: HttpException) = isUnauthorizedError(e)
    @JvmStatic fun requiresExit(e: HttpException) = isUnauthorizedError(e)

    /**
     * Always returns a string resource id, never null or zero-width; unmatched combinations fall
     * back to problem_occurred_toast.
     */
    @JvmStatic fun errorMessageResId(e: HttpException): Int {
        val reason = getErrorCode(e)
        val code = e.code()
        // Used only by the 401 or 400 token branch, which covers the same 400 reasons as
        // isUnauthorizedError.
        val tokenReasons = arrayOf("bad-authorization-token", "bad-refresh-token")
        // Branches are tested from top to bottom and the first match wins, so a reason-only
        // branch beats any later branch for the same reason with a code check. With a null
        // reason only the code-only branches can match: 401 and 504 give their own messages,
        // 429 gives too_many_requests, 500 gives error_internal_try_later, and anything else
        // gives problem_occurred_toast.
        return when {
            reason == "not-in-time-range" -> R.string.finnotech_not_in_time_range
            reason == "access-not-granted" -> R.string.finnotech_token_not_valid
            reason == "not-valid" -> R.string.finnotech_bad_card_pin_input
            reason == "bad-input" -> R.string.finnotech_bad_input
            reason == "bad-first-name" -> R.string.finnotech_bad_first_name
            reason == "bad-last-name" -> R.string.finnotech_bad_last_name
            reason == "bad-father-name" -> R.string.finnotech_bad_father_name
            reason == "not-valid-similarity" -> R.string.finnotech_bad_card_pin_input
            reason == "unsupported-age" -> R.string.error_too_young
            reason == "bad-birthday" -> R.string.finnotech_bad_birthday
            // Example: a 403 with limit-exceeded gets error_limit_exceeded, but a 429 with the
            // same reason misses this branch and is caught by the 429 branch below as
            // too_many_requests.
            code == 403 && reason == "limit-exceeded" -> R.string.error_limit_exceeded
            code == 409 && reason == "not-in-time-range" -> R.string.finnotech_not_in_time_range
            code == 409 && reason == "access-not-granted" -> R.string.finnotech_token_not_valid
            reason == "bad-pan" -> R.string.finnotech_bad_pan_input
            reason == "bad-national-code" -> R.string.finnotech_invalid_national_code
            reason == "owner-mismatch" -> R.string.finnotech_phone_owner_must_be_the_same
            reason == "phone-national-code-not-match" -> R.string.finnotech_bad_phone_number_national_code
            reason == "national-code-already-exists" -> R.string.finnotech_national_code_exist
            reason == "bad-otp" -> R.string.finnotech_bad_otp
            // The same reason with code 400 matches no later branch and ends at
            // problem_occurred_toast.
            code == 403 && reason == "country-change-not-allowed" -> R.string.country_not_allowed_to_change
            code == 400 && reason == "phone-number-already-exists" -> R.string.finnotech_duplicated_phone_number_national_code
            code == 400 && reason == "bad-phone" -> R.string.error_phone_is_not_valid_fixed
            reason == "invalid-code" || reason == "invalid-otp" -> R.string.wrong_code
            reason == "invalid-postalCode-format" -> R.string.invalid_postal_code_address_hint
            reason == "already-verified" -> R.string.already_verified
            reason == "invalid-step" -> R.string.invalid_step
            reason == "invalid-phoneNumber-format" -> R.string.finnotech_invalid_phone_number
            // A 429 with any reason not matched above, including null, stops here; the hourly and
            // daily totals are excluded so their own branches further down can match. A 429 whose
            // reason is handled only below, such as invalid-amount, still gets too_many_requests.
            code == 429 && reason != "hourly-total-limit-exceeded" && reason != "daily-total-limit-exceeded" -> R.string.too_many_requests
            code == 403 && reason == "pending-orders-limit-exceeded" -> R.string.pending_order_limit_exceeded
            code == 400 && reason == "old_password" -> R.string.wrong_password
            code == 400 && reason == "new_password" -> R.string.wrong_new_password
            code == 400 && reason == "low-length-password" -> R.string.password_length_short
            code == 400 && reason == "invalid-email-otp" -> R.string.invalid_email_otp_error_message
            // Any 500 not caught by an earlier reason-only branch stops here, so reasons handled
            // further down, such as invalid-amount or bad-tag, give error_internal_try_later when
            // they come with a 500.
            code == 500 -> R.string.error_internal_try_later
            code == 403 && reason == "illegible" -> R.string.error_illegible
            // Together with the 401 and token branch below, this gives login_again for exactly the
            // cases isUnauthorizedError treats as a lost session.
            code == 403 && reason == "expired-token" -> R.string.login_again
            code == 403 && reason == "prohibited-country" -> R.string.error_prohibited_country
            // Example: a 401 with reason bad-tag reaches this branch before the bad-tag one and
            // gives login_again.
            code == 401 || (code == 400 && reason in tokenReasons) -> R.string.login_again
            code == 404 && reason == "address-not-found" -> R.string.address_not_found
            reason == "invalid-amount" -> R.string.amount_not_valid
            code == 409 && reason == "price-changed" -> R.string.err_swap_price_not_update
            code == 400 && reason == "bad-amount-step" -> R.string.err_swap_bad_amount_step
            code == 400 && reason == "not-enough-balance" -> R.string.balance_not_enough
            // Reached only for these two reasons, because the general 429 branch above excludes
            // exactly them.
            code == 429 && reason == "hourly-total-limit-exceeded" -> R.string.otc_total_hourly_limit_exceed_error
            code == 429 && reason == "daily-total-limit-exceeded" -> R.string.otc_total_daily_limit_exceed_error
            reason == "max-cashin-daily-limit-on-banking-id" -> R.string.your_daily_deposit_limit_is_over
            reason == "provider-unavailable" -> R.string.gateway_provider_unavailable
            reason == "amount-not-in-range" -> R.string.error_amount_not_in_range
            reason == "giftcard-daily-issuing-limit-exceeded" -> R.string.error_gift_card_daily_issuing_limit_exceeded
            reason == "giftcard-monthly-issuing-limit-exceeded" -> R.string.error_gift_card_monthly_issuing_limit_exceeded
            reason == "gift-card-issuing-limit" -> R.string.error_gift_card_issuing_limit
            reason == "bad-raw-token" || reason == "bad-quote-token" -> R.string.error_bad_raw_token
            reason == "bad-email-otp" -> R.string.error_bad_email_otp
            reason == "gift-card-not-found" || reason == "card-number-not-exist" -> R.string.error_card_not_found
            reason == "card-number-redeem" -> R.string.error_card_number_redeemed
            reason == "same-as-email" -> R.string.same_email_and_password
            reason == "bad-referral-code" -> R.string.bad_referral_code
            reason == "bad-captcha-response" -> R.string.recaptcha_error
            reason == "email-exists" || reason == "phone-exists" -> R.string.error_register_user_exists_toast
            reason == "bad-email-or-password" -> R.string.wrong_username_or_password
            reason == "bad-phone-number-or-password" -> R.string.wrong_phone_or_password
            // A 504 wins over the reason-only branches that follow; example: 504 with bad-address
            // gives server_error, not bad_address.
            code == 504 -> R.string.server_error
            reason == "bad-tag" -> R.string.error_bad_cryptocurrency_tag
            reason == "bad-address" -> R.string.bad_address
            reason == "bad-amount" -> R.string.bad_amount
            reason == "destination-is-disable" -> R.string.it_is_not_possible_to_buy
            reason == "duplicate-payment-id" -> R.string.duplicate_payment_id
            reason == "same-method" -> R.string.same_method
            reason == "national-card-serial-required" -> R.string.national_card_serial_required
            reason == "national-card-not-submittable" -> R.string.national_card_not_submittable
            reason == "selfie-not-submittable" -> R.string.selfie_not_submittable
            reason == "speech-file-not-submittable" -> R.string.speech_not_submittable
            reason == "national-card-serial-not-submittable" -> R.string.national_card_serial_not_submittable
            reason == "live-face-not-submittable" -> R.string.live_face_not_submittable
            reason == "liveness-file-not-submittable" -> R.string.liveness_file_not_submittable
            reason == "invalid-aspectratio" -> R.string.invalid_aspectratio
            reason == "invalid-type" -> R.string.invalid_type
            reason == "invalid-length" -> R.string.invalid_length
            reason == "same-method" -> R.string.same_method
            reason == "wait-until-evidence-status-determined" -> R.string.wait_until_evidence_status_determined
            reason == "not-alive" -> R.string.finnotech_not_alive
            reason == "account-deactivated" -> R.string.deactivate_account
            reason == "invalid-state" -> R.string.invalid_state_in_verification
            else -> R.string.problem_occurred_toast
        }
    }
    /**
     * All nine names here return the same resource id as errorMessageResId.
     */
    @JvmStatic fun finnotechErrorResId(e: HttpException) = errorMessageResId(e)
    @JvmStatic fun getErrorStringId(e: HttpException) = errorMessageResId(e)
    @JvmStatic fun getErrorMessage(e: HttpException) = errorMessageResId(e)
    @JvmStatic fun authErrorMessage(e: HttpException) = errorMessageResId(e)
    @JvmStatic fun errorMessageOf(e: HttpException) = errorMessageResId(e)
    @JvmStatic fun httpErrorCode(e: HttpException) = errorMessageResId(e)
    @JvmStatic fun getMessageRes(e: HttpException) = errorMessageResId(e)
    @JvmStatic fun getErrorResId(e: HttpException) = errorMessageResId(e)
    @JvmStatic fun message(e: HttpException) = errorMessageResId(e)

    /** "Reason: Bad card pin\nStatus code: 400\nError message: ..." for errors that have no message of their own. */
    @JvmStatic
    fun buildErrorMessage(e: HttpException): String {
        // Builds the reason line only when the header is present, then always the status code line
        // and the error message line; the labels come from string resources through the
        // Application context.
        val sb = StringBuilder()
        val reason = getErrorCode(e)
        if (reason != null) {
            // Example: bad-card-pin becomes "Bad card pin", with the first character upper-cased
            // and every dash turned into a space. An empty header value still writes the reason
            // label with nothing after it.
            val text = if (reason.isEmpty()) "" else reason.replaceFirstChar { it.uppercaseChar() }.replace("-", " ")
            sb.append(app.getString(R.string.reason_colon)).append(" ").append(text).append("\n")
        }
        // The raw response's HTTP status message; null when there is no response.
        val message = e.response()?.raw()?.message
        sb.append(app.getString(R.string.status_code_colon)).append(" ").append(e.code()).append("\n")
            .append(app.getString(R.string.error_message_colon)).append(" ")
        // Example: a 429 with an empty status message ends with the too_many_requests text, and a
        // 404 with an empty message ends with the unknown text.
        return sb.append(if (!message.isNullOrEmpty()) message else app.getString(if (e.code() == 429) R.string.too_many_requests else R.string.unknown)).toString()
    }

    /** Reports an exception (with the request and response of an HTTP error) to the error log. */
    @JvmStatic
    fun logExceptionToSentry(exception: Exception, vararg params: Map<String, Any?>?) {
        // Keeps insertion order for the logged map; a later map overwrites an earlier key, and the
        // HTTP fields added below overwrite any caller key of the same name.
        val map = LinkedHashMap<String, Any?>()
        params.forEach { if (it != null) map.putAll(it) }
        // For a Retrofit HTTP error, adds the status code and status message, and, only when a raw
        // response exists, the request URL and the X-Reason header.
        if (exception is HttpException) {
            val raw = exception.response()?.raw()
            map["exception.code"] = exception.code()
            map["exception.message"] = exception.message()
            if (raw != null) map["exception.response.request.url"] = raw.request.url
            if (raw != null) map["exception.response.response.reason"] = raw.headers["X-Reason"]
        }
        // Logs at error level with the throwable attached, so every planted Timber tree receives
        // it; a null exception message is written as UnknownError.
        Timber.e(exception, "%s %s", exception.message ?: "UnknownError", map)
    }
    /**
     * Same as logExceptionToSentry with no extra parameters.
     */
    @JvmStatic fun handleException(e: Exception) = logExceptionToSentry(e)

    /** Runs the block on the receiver; an exception is reported and gives null. */
    @JvmStatic
    fun <T, R> runWithSentryFallback(receiver: T, block: (T) -> R): R? = try {
        // Only Exception subclasses are caught and logged; Errors propagate. A null result can
        // mean a failure or a block that itself returned null.
        block(receiver)
    } catch (e: Exception) {
        logExceptionToSentry(e); null
    }

    /** Rethrows the errors a program cannot recover from; anything else returns to the caller. */
    @JvmStatic
    fun rethrowIfFatal(t: Throwable) {
        // VirtualMachineError includes OutOfMemoryError and StackOverflowError; these three kinds
        // are thrown again, and any other throwable returns normally for the caller to handle.
        if (t is VirtualMachineError || t is ThreadDeath || t is LinkageError) throw t
    }

    @JvmStatic
    fun trackEvent(event: TrackedEvent, list: List<Pair<String, String>>?) {
        // One try covers all three services, so an exception from Firebase skips AdTrace and
        // WebEngage for this event; the failure is logged, not thrown.
        try {
            // A null list sends a null bundle; each pair becomes one bundle entry, and for a
            // repeated key the later pair wins.
            getAnalyticsInstance(app).logEvent(event.eventName, list?.let { bundleOf(*it.toTypedArray()) })
            // AdTrace identifies the event by its AdTrace token rather than its name and receives
            // every pair as a parameter.
            AdTrace.trackEvent(AdTraceEvent(event.adTraceToken).apply { list?.forEach { addEventParameter(it.first, it.second) } })
            // toMap keeps the last value for a repeated key; a null list passes null attributes.
            WebEngage.get().analytics().track(event.eventName, list?.toMap())
        } catch (e: Exception) {
            logExceptionToSentry(e)
        }
    }

    /**
     * The map becomes pairs in its iteration order and goes through the list overload.
     */
    @JvmStatic fun trackEvent(event: TrackedEvent, params: Map<String, String>?) = trackEvent(event, params?.toList())
    /**
     * Both names forward to the list overload unchanged.
     */
    @JvmStatic fun logEvent(event: TrackedEvent, list: List<Pair<String, String>>?) = trackEvent(event, list)
    @JvmStatic fun track(event: TrackedEvent, list: List<Pair<String, String>>?) = trackEvent(event, list)
    /** The event with one parameter. */
    @JvmStatic fun logWithParam(key: String, value: String, event: TrackedEvent) = trackEvent(event, listOf(key to value))
    /**
     * Each of these six names forwards to logWithParam, which sends a one-pair list; the key and
     * value come before the event.
     */
    @JvmStatic fun sendText(key: String, value: String, event: TrackedEvent) = logWithParam(key, value, event)
    @JvmStatic fun emitPair(key: String, value: String, event: TrackedEvent) = logWithParam(key, value, event)
    @JvmStatic fun logAnalyticsEvent(key: String, value: String, event: TrackedEvent) = logWithParam(key, value, event)
    @JvmStatic fun operator_to(key: String, value: String, event: TrackedEvent) = logWithParam(key, value, event)
    @JvmStatic fun logEvent(key: String, value: String, event: TrackedEvent) = logWithParam(key, value, event)
    @JvmStatic fun log(key: String, value: String, event: TrackedEvent) = logWithParam(key, value, event)

    /** Hands a result computed off the main thread to a LiveData. */
    @JvmStatic fun <T> postLiveDataValue(value: T, liveData: MutableLiveData<T>) = liveData.postValue(value)
    /**
     * Returns what getAnalyticsInstance returns for the same context.
     */
    @JvmStatic fun analyticsFor(context: Context) = getAnalyticsInstance(context)

    /**
     * FirebaseAnalytics.getInstance returns one shared instance for the process.
     */
    @JvmStatic
    fun getAnalyticsInstance(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * The view's window token picks the window whose keyboard is hidden; a null view passes a null
     * token.
     */
    @JvmStatic
    fun hideSoftKeyboard(context: Context, view: View?) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /** True while any of the sources holds true. */
    @JvmStatic
    fun mergeLiveData(vararg sources: LiveData<Boolean>): LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Every source change recomputes over all sources' current values, so a source that has
        // not emitted counts as false. Example: A true and B unset gives true; with no sources no
        // value is ever set, and updates flow only while the result is observed.
        sources.forEach { s -> addSource(s) { value = sources.any { it.value == true } } }
    }

    /** True once every source holds true (the forms' "all inputs valid"). */
    @JvmStatic
    fun mergeAllLiveData(vararg sources: LiveData<Boolean>): LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Example: A true and B unset gives false, and both true gives true; any source changing
        // back to false or null turns the result false.
        sources.forEach { s -> addSource(s) { value = sources.all { it.value == true } } }
    }

    @JvmStatic
    fun toPersianDigits(str: String): String =
        str.map { if (it in '0'..'9') persianDigits[it - '0'] else if (it == '\u066b') '\u060c' else it }.joinToString("")

    /** A server date ("2024-01-02T10:00:00.000Z") as shown in Iran's time. */
    @JvmStatic
    fun parseIranDate(value: String): Date =
        Date(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)!!.time)

    /** Corner family 1 cuts the corner; any other rounds it. */
    @JvmStatic
    fun createShapeStrategy(cornerFamily: Int): CornerTreatment = if (cornerFamily == 1) CutCornerTreatment() else RoundedCornerTreatment()

    /**
     * Renders the drawable at exactly width by height; a null config leaves the pixel format to
     * the androidx helper.
     */
    @JvmStatic
    fun toBitmap(drawable: Drawable, width: Int, height: Int, config: Bitmap.Config?): Bitmap = drawable.toBitmap(width, height, config)
    /**
     * Same result as toBitmap with the same arguments.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int, config: Bitmap.Config?) = toBitmap(drawable, width, height, config)

    /** The image picker's launcher for a fragment (Java and the KYC upload screens call it here). */
    @JvmStatic
    fun registerImagePicker(fragment: androidx.fragment.app.Fragment, callback: com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerCallback) =
        fragment.launcherFor(callback)
}
