/*
 * Gathers unrelated helpers into one open class and its companion object. The class implements
 * many interfaces, mostly with no-op, identity or small factory overrides. The companion holds
 * shared singleton instances, attribute and name tables, and static utilities. The utilities map
 * HTTP errors from the X-Reason response header to string resources, details text and Sentry
 * reports, write length-tagged Parcel fields, keep atomic request counters and compute a Poly1305
 * tag from little-endian byte helpers. Parcel writers must call beginLengthHeader before the
 * payload and then pass its return value to finishLengthHeader. The one mutable shared cache,
 * cachedImageComponent, is filled under the monitor of the companion's lock instance.
 */
package a5

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.scale
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.j0
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.exbito.app.R
import io.nordadex.kryptoaddressvalidator.ChainNotSupportException
import io.nordadex.stadroid.Application
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.Buffer
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.HttpException
import timber.log.Timber

/**
 * Has no instance fields, so every instance behaves the same; each override ignores or passes
 * through its input, or builds a fresh object on each call.
 */
open class AppHelpers : com.bumptech.glide.manager.g_2, bf.h2_2, dj.i_2<Any>, e6.d_2<d6.c_2, ByteArray>, ay.t_2,
    io.sentry.transport.d_2, k7.c_2, jp.b_2, p7.d_2,
    tb.j_2 {

    /**
     * Casts the incoming event to r8.a_2, so any other type fails with ClassCastException.
     */
    override fun a(event: Any?): Any {
        return event as r8.a_2
    }

    /**
     * Returns whatever g() yields on the object that ve.z9_2.e.zza() returns, with no caching
     * here.
     */
    override fun zza(): Any? {
        return ve.z9_2.e.zza().g()
    }

    /**
     * Only the id "kotlin.jvm.PlatformType" builds a real type from the two bounds; every other id
     * yields an error type whose arguments carry the id and both bounds as text.
     */
    override fun b(
        proto: ix.p_2,
        flexibleId: String,
        lowerBound: ey.i0_2,
        upperBound: ey.i0_2
    ): ey.b0_2 {
        // Compares the whole string exactly, so a differently cased or prefixed id also takes the
        // error path.
        if (flexibleId != "kotlin.jvm.PlatformType") {
            return gy.k_2.c(gy.j_2.ERROR_FLEXIBLE_TYPE, flexibleId, lowerBound.toString(), upperBound.toString())
        }
        // The check proto.o(lx.a_2.g) chooses between the two constructions; both receive the same
        // lower and upper bound in the same order.
        return if (proto.o(lx.a_2.g)) {
            cx.g_2(lowerBound, upperBound)
        } else {
            ey.c0_2.c(lowerBound, upperBound)
        }
    }

    /**
     * Empty on purpose at this level; calling it has no effect.
     */
    override fun c() {
    }

    /**
     * Discards every argument: level, message, throwable, attribute map, tags and timestamp are
     * dropped without being stored or forwarded.
     */
    override fun d(
        level: Int,
        message: String,
        throwable: Throwable?,
        map: Map<String, Any?>?,
        tags: Set<String>,
        timestamp: Long?
    ) {
    }

    /**
     * No-op; safe to call any number of times in any order.
     */
    override fun g() {
    }

    /**
     * Identity mapping: returns the same event instance it was given.
     */
    override fun f(event: r8.a_2): r8.a_2 {
        return event
    }

    /**
     * Uses SystemClock.uptimeMillis, which counts from boot and pauses in deep sleep, so values
     * suit measuring intervals but not wall-clock time.
     */
    override fun j(): Long {
        return SystemClock.uptimeMillis()
    }

    /**
     * Ignores id and type and builds a new tb.g_2 on every call, so two calls never share an
     * instance.
     */
    override fun n(id: Int, type: Int): tb.x_2 {
        return tb.g_2()
    }

    /**
     * Turns the resource's byte data into a standalone ByteArray wrapped in a6.b_2; options is not
     * read.
     */
    override fun e(resource: s5.u_2<d6.c_2>, options: q5.g_2): s5.u_2<ByteArray> {
        // Works on a read-only view so that nothing done here can change the source buffer's
        // position or contents.
        val buffer = resource.get().d.a.a.data.asReadOnlyBuffer()
        // The wrapper is built only when the view is writable and backed by an accessible array;
        // otherwise arrayView stays null and the copy path runs.
        val arrayView = if (!buffer.isReadOnly && buffer.hasArray()) {
            l6.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val byteArray: ByteArray
        // Hands out the backing array itself only when the wrapper's fields match the full-array
        // case tested here; every other case copies.
        if (arrayView != null && arrayView.a == 0 && arrayView.b == arrayView.c.size) {
            byteArray = buffer.array()
        } else {
            // Copy path: a second view is rewound to index 0 and limit bytes are read, so the
            // result covers 0 until limit whatever the original position was, e.g. limit 10 gives
            // a 10-byte array.
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            byteArray = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(byteArray)
        }
        // The array is wrapped without a further copy, so later writes to a reused backing array
        // would show through.
        return a6.b_2(byteArray)
    }

    /**
     * Each call returns a new empty sorted concurrent map; with natural ordering, keys must be
     * mutually comparable or insertion throws ClassCastException.
     */
    override fun q0(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    /**
     * Accepts the address when any check tied to the chain accepts it; a null or unmapped chain
     * throws ChainNotSupportException instead of returning false.
     */
    override fun h(
        address: String,
        network: kp.m_2?,
        chain: kp.g_2?
    ): Boolean {
        // A null chain becomes -1, which no branch matches; non-null chains go through the enum
        // switch map, so only mapped ordinals reach branches 1 to 3.
        val chainIndex = if (chain == null) -1 else kp.e.a_2.`$EnumSwitchMapping$0`[chain.ordinal]
        // The || operators stop at the first check that returns true, so later checks run only
        // when earlier ones reject; case 3 combines the checks of cases 1 and 2.
        return when (chainIndex) {
            1 -> kp.e.b(address, network) || kp.c_2.b(address, network)
            2 -> a0.e.K(address)
            3 -> kp.e.b(address, network) || kp.c_2.b(address, network) || a0.e.K(address)
            else -> throw ChainNotSupportException()
        }
    }

    /**
     * Ignores the seek map; nothing is stored.
     */
    override fun u(seekMap: tb.v_2) {
    }

    /**
     * Holds process-wide state: the fields below are created once when the class loads and are
     * shared by every caller.
     */
    companion object {
        /**
         * Starts as null and is never set here; anyone reading it must handle null.
         */
        @JvmField
        var sharedInstance: AppHelpers? = null

        /**
         * Cache for imageLoader; written only inside synchronized(lock), and once set it is
         * returned to every later caller.
         */
        @JvmField
        var cachedImageComponent: coil.ImageLoader? = null

        /**
         * Styleable attribute ids; when read through a TypedArray obtained with this array, each
         * value sits at its position here, so reordering shifts every index.
         */
        @JvmField
        val roundCornerProgressAttrs = intArrayOf(
            R.attr.rcBackgroundColor,
            R.attr.rcBackgroundPadding,
            R.attr.rcMax,
            R.attr.rcProgress,
            R.attr.rcProgressColor,
            R.attr.rcRadius,
            R.attr.rcReverse,
            R.attr.rcSecondaryProgress,
            R.attr.rcSecondaryProgressColor
        )

        /**
         * One of several separate AppHelpers objects; it is not the same object as
         * tertiaryInstance, quaternaryInstance or lock.
         */
        @JvmField
        val instance = AppHelpers()

        /**
         * Fifteen fixed names; the array elements stay mutable even though the reference is val,
         * so writes through it affect every reader.
         */
        @JvmField
        val firebaseReservedParams = arrayOf(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"
        )

        /**
         * Fifteen short codes kept in a fixed order; as with any Kotlin array, its elements can be
         * overwritten by callers.
         */
        @JvmField
        val firebaseReservedPrefixes = arrayOf(
            "_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid"
        )

        /**
         * Twenty attribute ids; position in the array is the index used when values are read back
         * from a TypedArray built with it.
         */
        @JvmField
        val shimmerAttrs: IntArray = intArrayOf(
            R.attr.shimmer_auto_start,
            R.attr.shimmer_base_alpha,
            R.attr.shimmer_base_color,
            R.attr.shimmer_clip_to_children,
            R.attr.shimmer_colored,
            R.attr.shimmer_direction,
            R.attr.shimmer_dropoff,
            R.attr.shimmer_duration,
            R.attr.shimmer_fixed_height,
            R.attr.shimmer_fixed_width,
            R.attr.shimmer_height_ratio,
            R.attr.shimmer_highlight_alpha,
            R.attr.shimmer_highlight_color,
            R.attr.shimmer_intensity,
            R.attr.shimmer_repeat_count,
            R.attr.shimmer_repeat_delay,
            R.attr.shimmer_repeat_mode,
            R.attr.shimmer_shape,
            R.attr.shimmer_tilt,
            R.attr.shimmer_width_ratio
        )

        /**
         * A separate stateless instance, distinct from instance and quaternaryInstance.
         */
        @JvmField
        val tertiaryInstance: AppHelpers = AppHelpers()

        /**
         * Twelve entries, so valid indices are 0 to 11; any lookup outside that range throws.
         */
        @JvmField
        val persianMonthNames: Array<String> = arrayOf(
            "فروردین",
            "اردیبهشت",
            "خرداد",
            "تیر",
            "مرداد",
            "شهریور",
            "مهر",
            "آبان",
            "آذر",
            "دی",
            "بهمن",
            "اسفند"
        )

        @JvmField
        val persianWeekdayNames = arrayOf(
            "شنبه",
            "یک\u200cشنبه",
            "دوشنبه",
            "سه\u200cشنبه",
            "چهارشنبه",
            "پنج\u200cشنبه",
            "جمعه"
        )

        /**
         * Another separate stateless instance.
         */
        @JvmField
        val quaternaryInstance = AppHelpers()

        /**
         * Fourteen attribute ids whose order fixes their TypedArray indices.
         */
        @JvmField
        val datePickerAttrs: IntArray = intArrayOf(
            R.attr.displayDescription,
            R.attr.displayMonthNames,
            R.attr.maxYear,
            R.attr.minYear,
            R.attr.pickerBackground,
            R.attr.pickerSelectedAreaBackground,
            R.attr.pickerSelectedTextColor,
            R.attr.pickerSelectedTextSize,
            R.attr.pickerTextColor,
            R.attr.pickerTextSize,
            R.attr.selectedDay,
            R.attr.selectedMonth,
            R.attr.selectedYear,
            R.attr.yearRange
        )

        /**
         * Declared var, so the whole table can be swapped at run time; toPersianDigits reads it on
         * every call and expects at least ten entries indexed by digit value.
         */
        @JvmField
        var persianDigits = charArrayOf(
            '۰',
            '۱',
            '۲',
            '۳',
            '۴',
            '۵',
            '۶',
            '۷',
            '۸',
            '۹'
        )

        /**
         * Used only as a monitor object by imageLoader; replacing it would break that mutual
         * exclusion.
         */
        @JvmField
        val lock: AppHelpers = AppHelpers()

        /**
         * Created once at class load and shared by all callers.
         */
        @JvmField
        val payloadHandler: ve.t8_2 = ve.t8_2()

        /**
         * Created once at class load, like payloadHandler.
         */
        @JvmField
        val responseHandler: ve.u8_2 = ve.u8_2()

        /**
         * Maps an HttpException to a string resource id from its X-Reason header and HTTP status;
         * the when branches are tried top to bottom and the first match wins, so order decides the
         * result.
         */
        @JvmStatic
        fun errorMessageRes(e: HttpException): Int {
            // Null when the response or header is missing; a null reason matches no reason branch,
            // so only status-only branches such as 500, 401 or 504 can apply.
            val reason = reason(e)
            val code = e.code()
            val tokenReasons = arrayOf("bad-authorization-token", "bad-refresh-token")
            // Example: status 500 with reason "bad-otp" returns finnotech_bad_otp, because that
            // earlier reason-only branch matches before the status 500 branch.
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
                // Branches that test a status together with a reason need both to match; status
                // 403 with reason "limit-exceeded" gives error_limit_exceeded, while the same
                // reason with status 400 goes on down the list.
                code == 403 && reason == "limit-exceeded" -> R.string.error_limit_exceeded
                code == 409 && reason == "not-in-time-range" -> R.string.finnotech_not_in_time_range
                code == 409 && reason == "access-not-granted" -> R.string.finnotech_token_not_valid
                reason == "bad-pan" -> R.string.finnotech_bad_pan_input
                reason == "bad-national-code" -> R.string.finnotech_invalid_national_code
                reason == "owner-mismatch" -> R.string.finnotech_phone_owner_must_be_the_same
                reason == "phone-national-code-not-match" -> R.string.finnotech_bad_phone_number_national_code
                reason == "national-code-already-exists" -> R.string.finnotech_national_code_exist
                reason == "bad-otp" -> R.string.finnotech_bad_otp
                code == 403 && reason == "country-change-not-allowed" -> R.string.country_not_allowed_to_change
                code == 400 && reason == "phone-number-already-exists" -> R.string.finnotech_duplicated_phone_number_national_code
                code == 400 && reason == "bad-phone" -> R.string.error_phone_is_not_valid_fixed
                reason == "invalid-code" || reason == "invalid-otp" -> R.string.wrong_code
                reason == "invalid-postalCode-format" -> R.string.invalid_postal_code_address_hint
                reason == "already-verified" -> R.string.already_verified
                reason == "invalid-step" -> R.string.invalid_step
                reason == "invalid-phoneNumber-format" -> R.string.finnotech_invalid_phone_number
                // Status 429 maps to too_many_requests unless the reason is one of the two
                // total-limit reasons; those two fall through to their own branches further down.
                code == 429 && reason != "hourly-total-limit-exceeded" && reason != "daily-total-limit-exceeded" -> R.string.too_many_requests
                code == 403 && reason == "pending-orders-limit-exceeded" -> R.string.pending_order_limit_exceeded
                code == 400 && reason == "old_password" -> R.string.wrong_password
                code == 400 && reason == "new_password" -> R.string.wrong_new_password
                code == 400 && reason == "low-length-password" -> R.string.password_length_short
                code == 400 && reason == "invalid-email-otp" -> R.string.invalid_email_otp_error_message
                // Any status 500 that no earlier reason branch caught lands here, whatever its
                // reason.
                code == 500 -> R.string.error_internal_try_later
                code == 403 && reason == "illegible" -> R.string.error_illegible
                code == 403 && reason == "expired-token" -> R.string.login_again
                code == 403 && reason == "prohibited-country" -> R.string.error_prohibited_country
                // Matches the same cases as isUnauthorized, except that the 403 "expired-token"
                // case is already handled two lines above; a 401 with a null reason returns
                // login_again.
                code == 401 || (code == 400 && reason in tokenReasons) -> R.string.login_again
                code == 404 && reason == "address-not-found" -> R.string.address_not_found
                reason == "invalid-amount" -> R.string.amount_not_valid
                code == 409 && reason == "price-changed" -> R.string.err_swap_price_not_update
                code == 400 && reason == "bad-amount-step" -> R.string.err_swap_bad_amount_step
                code == 400 && reason == "not-enough-balance" -> R.string.balance_not_enough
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
         * Gives the caller a py.i_2 for the continuation; only a DispatchedContinuation can yield
         * an existing object instead of a new one.
         */
        @JvmStatic
        fun <T> getOrCreateCancellableContinuation(delegate: Continuation<T>): py.i_2<T> {
            // Continuations that are not kotlinx.coroutines.internal.DispatchedContinuation always get a fresh py.i_2 in mode 1. Reuse is
            // attempted only for kotlinx.coroutines.internal.DispatchedContinuation, and only while app.messaging.B() holds.
            if (delegate !is kotlinx.coroutines.internal.DispatchedContinuation<*>) {
                return py.i_2(delegate, 1)
            }
            @Suppress("UNCHECKED_CAST")
            val reusable = (delegate as kotlinx.coroutines.internal.DispatchedContinuation<T>).j()?.takeIf { app.messaging.B() }
            // When no reusable object is available, a fresh py.i_2 is built with mode 2, while the
            // non-dispatched path above uses mode 1.
            return reusable ?: py.i_2(delegate, 2)
        }

        /**
         * Walks up the supertype chain and returns the first bx.p_2 found as a classifier's a0()
         * value, or null when the chain runs out.
         */
        @JvmStatic
        fun getParentJavaStaticClassScope(descriptor: pw.e): bx.p_2? {
            var superClass: pw.e? = null
            // Supertypes are tried in order, and the loop stops at the first classifier that
            // passes either check, so later supertypes are never looked at.
            for (supertype in descriptor.A().X0().f()) {
                // Supertypes for which mw.f_2.z returns true are skipped and cannot be selected.
                if (mw.f_2.z(supertype)) {
                    continue
                }
                val classifier = supertype.X0().y()
                if (qx.g_2.q(classifier, pw.f_2.CLASS) || qx.g_2.o(classifier)) {
                    superClass = classifier as pw.e
                    break
                }
            }
            // No qualifying supertype ends the search with null instead of throwing.
            if (superClass == null) {
                return null
            }
            val staticScope = superClass.a0()
            // If the chosen classifier's a0() is not a bx.p_2, the search recurses from that
            // classifier, so the depth grows with the inheritance chain.
            return staticScope as? bx.p_2 ?: getParentJavaStaticClassScope(superClass)
        }

        /**
         * Climbs container links and returns the container that sits directly inside a pw.e0_2, if
         * that container is a pw.h_2.
         */
        @JvmStatic
        fun getTopLevelContainingClassifier(descriptor: pw.k_2): pw.h_2? {
            val container = descriptor.c_5()
            // Null when there is no container, or when the starting descriptor is itself a
            // pw.e0_2.
            if (container == null || descriptor is pw.e0_2) {
                return null
            }
            // Example: for D inside C1 inside C2, where C2 is a pw.e0_2, the first call sees C1's
            // container C2 and returns C1; deeper nesting recurses one level per call.
            if (container.c_5() !is pw.e0_2) {
                return getTopLevelContainingClassifier(container)
            }
            // Null rather than a cast failure when the found container is not a pw.h_2.
            return container as? pw.h_2
        }

        /**
         * Checks the permission for the current process id and user id; a result of 0,
         * PERMISSION_GRANTED in Android, gives true.
         */
        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            bf.y_2.O0(context, "The application context is required.")
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == 0
        }

        /**
         * Asks the system input method service to hide the soft keyboard for the view's window
         * token; with a null view, null is passed as the token.
         */
        @JvmStatic
        fun hideKeyboard(context: Context, view: View?) {
            // The literal is the value of Context.INPUT_METHOD_SERVICE; the cast assumes the
            // service exists.
            val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }

        /**
         * Returns one shared loader per process, built on first use; later contexts are ignored
         * once the cache is filled.
         */
        @JvmStatic
        fun imageLoader(context: Context): coil.ImageLoader {
            // Fast path without the lock once the cache is set.
            cachedImageComponent?.let { return it }
            // Re-checks under the lock so that racing first callers build only one loader; the
            // second check sees any value stored by an earlier lock holder.
            synchronized(lock) {
                cachedImageComponent?.let { return it }
                // The application's own provider is preferred when applicationContext implements
                // coil.ImageLoaderFactory; otherwise a loader is built from the context.
                val loader = (context.applicationContext as? coil.ImageLoaderFactory)?.a() ?: coil.ImageLoader.Builder(context).a()
                // Stored before returning so that every later caller gets this same instance.
                cachedImageComponent = loader
                return loader
            }
        }

        /**
         * True for every state except NETWORK_NOT_CONNECTED, so unknown states count as connected.
         */
        @JvmStatic
        fun isConnected(info: i7.a_2): Boolean {
            return info.a != i7.a_2.b_2.NETWORK_NOT_CONNECTED
        }

        /**
         * Gives up the current thread so other queued coroutines can run, and returns Unit
         * directly in the cases where no suspension is needed.
         */
        @JvmStatic
        suspend fun yieldCoroutine(): Unit = suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
            val context = uCont.context
            // Runs z.j_2.p on the caller's context before anything else, so this happens even on
            // the early-return path.
            z.j_2.p(context)
            // If the continuation is not a kotlinx.coroutines.internal.DispatchedContinuation, the call returns Unit at once and does not
            // suspend.
            @Suppress("UNCHECKED_CAST")
            val cont = a0.e.H(uCont) as? kotlinx.coroutines.internal.DispatchedContinuation<Unit> ?: return@sc Unit
            // Where cont.g.u(context) is true, the continuation is handed to cont.g.o with a Unit
            // result prepared in cont.i and cont.f, and the call suspends.
            val result: Any = if (cont.g.u(context)) {
                cont.i = Unit
                cont.f = 1
                cont.g.o(context, cont)
                COROUTINE_SUSPENDED
            } else {
                // Otherwise a fresh py.z1_2 marker is added to the context for the o call; its d
                // flag, read right after, chooses the event-loop path.
                val yieldContext = py.z1_2()
                cont.i = Unit
                cont.f = 1
                cont.g.o(context + yieldContext, cont)
                if (yieldContext.d) {
                    // The dispatcher turned out to be unconfined: run through the thread's event loop
                    val eventLoop = py.u1.a()
                    // When the thread's event-loop queue is missing or has equal b and c fields,
                    // there is nothing to yield to and the call returns Unit without suspending.
                    val queue = eventLoop.g
                    var suspended = true
                    if (queue != null && queue.b != queue.c) {
                        // If eventLoop.j0() is true, the continuation is queued through h0 and the
                        // call suspends; otherwise the loop runs the work in place.
                        if (eventLoop.j0()) {
                            cont.i = Unit
                            cont.f = 1
                            eventLoop.h0(cont)
                        } else {
                            // Inline path: the continuation runs now, then o0() is called until it
                            // returns false, so queued work drains before returning.
                            eventLoop.i0(true)
                            try {
                                cont.run()
                                while (eventLoop.o0()) {
                                }
                            } catch (e: Throwable) {
                                // A failure in the inline run is passed to cont.f with a null
                                // second argument instead of escaping to the caller.
                                cont.f(e, null)
                            } finally {
                                // x() runs in finally, so it pairs with i0(true) even when the run
                                // throws.
                                eventLoop.x()
                            }
                            suspended = false
                        }
                    } else {
                        suspended = false
                    }
                    if (suspended) COROUTINE_SUSPENDED else Unit
                } else {
                    COROUTINE_SUSPENDED
                }
            }
            // Any outcome other than COROUTINE_SUSPENDED is turned into Unit.
            if (result === COROUTINE_SUSPENDED) result else Unit
        }

        /**
         * True for status 401, for 400 with a bad authorization or refresh token reason, and for
         * 403 with reason "expired-token"; everything else is false.
         */
        @JvmStatic
        fun isUnauthorized(e: HttpException): Boolean {
            if (e.code() == 401) {
                return true
            }
            // reason(e) may be null, and null is never in the array, so a 400 without the header
            // is not treated as unauthorized.
            if (e.code() == 400 && reason(e) in arrayOf("bad-authorization-token", "bad-refresh-token")) {
                return true
            }
            if (e.code() == 403 && reason(e) in arrayOf("expired-token")) {
                return true
            }
            return false
        }

        /**
         * Decodes the address with lp.a_2.b and checks that the first decoded byte belongs to the
         * given network.
         */
        @JvmStatic
        fun isValidAddressForNetwork(
            address: String,
            network: kp.m_2?
        ): Boolean {

            val base58Decoded: ByteArray
            val base58DecodedCopy: ByteArray

            // Empty input is rejected before decoding.
            if (address.isEmpty()) {
                return false
            }

            try {
                // Any exception from decoding, such as an invalid character, is turned into false
                // by the catch below.
                base58Decoded = lp.a_2.b(address)
                base58DecodedCopy = base58Decoded.copyOf(base58Decoded.size)
                // The decoded form must be exactly 21 bytes; for example, 20 or 25 bytes return
                // false.
                if (base58DecodedCopy.size != 21) {
                    return false
                }
            } catch (e: Exception) {
                return false
            }
            // First byte 30 or 22 means Mainnet and 113 or 196 means Testnet, where 196 wraps to
            // -60 as a signed Byte; any other byte gives null, which matches only when network is
            // also null.
            return (when (base58DecodedCopy[0]) {
                30.toByte(), 22.toByte() -> kp.m_2.Mainnet
                113.toByte(), 196.toByte() -> kp.m_2.Testnet
                else -> null
            } == network)
        }

        /**
         * Reads a Bundle value and checks its runtime class against the expected type.
         */
        @JvmStatic
        fun getBundleValue(
            bundle: Bundle,
            paramName: String,
            expectedValueType: Class<*>,
            defaultIfMissing: Any?
        ): Any? {
            // A missing key and a key mapped to null both return defaultIfMissing, which is not
            // type-checked.
            val bundleValue: Any = bundle.get(paramName) ?: return defaultIfMissing

            // isAssignableFrom accepts the exact class and its subclasses; primitives arrive
            // boxed, so the expected type must be the box class, e.g. java.lang.Long.
            if (expectedValueType.isAssignableFrom(bundleValue.javaClass)) {
                return bundleValue
            }

            // A type mismatch throws IllegalStateException naming the key, the expected class and
            // the actual class.
            throw IllegalStateException(
                String.format(
                    "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    paramName, expectedValueType.canonicalName, bundleValue.javaClass.canonicalName
                )
            )
        }

        /**
         * True when no byte equal to 1 lies in the clamped range; bytes with other values, such as
         * 2 or -1, do not count.
         */
        @JvmStatic
        fun isRangeZero(a: ByteArray, aFrom: Int, aLimit: Int): Boolean {
            // The range is clamped to 0 until size, so a range outside the array is simply empty
            // and returns true; e.g. aFrom -3 and aLimit 100 on a 4-byte array checks indices 0 to
            // 3.
            for (i in maxOf(aFrom, 0) until minOf(a.size, aLimit)) {
                if (a[i].toInt() == 1) {
                    return false
                }
            }
            return true
        }

        /**
         * Stores eventValue under the key "value" in a type chosen by its runtime class.
         */
        @JvmStatic
        fun putEventValue(
            bundle: Bundle,
            eventValue: Any
        ) {
            // Only Double and Long keep a numeric type; an Int such as 5 falls to the else branch
            // and is stored as the string "5".
            if (eventValue is Double) {
                bundle.putDouble("value", eventValue)
            } else if (eventValue is Long) {
                bundle.putLong("value", eventValue)
            } else {
                bundle.putString(
                    "value",
                    eventValue.toString()
                )
            }
        }

        /**
         * Column version of isRangeZero: looks at array[i][j] over the clamped row range and
         * returns false at the first byte equal to 1.
         */
        @JvmStatic
        fun isColumnZero(array: Array<ByteArray>, j: Int, offset: Int, limit: Int): Boolean {
            // Only the row range is clamped; j is not checked, so a row shorter than j + 1 throws.
            for (i in maxOf(offset, 0) until minOf(limit, array.size)) {
                if (array[i][j].toInt() == 1) {
                    return false
                }
            }
            return true
        }

        /**
         * Completes a field opened by beginLengthHeader; startIndex must be that method's return
         * value, the position right after the length placeholder.
         */
        @JvmStatic
        fun finishLengthHeader(parcel: Parcel, startIndex: Int) {
            // The payload has just been written, so the current position marks its end.
            val end = parcel.dataPosition()

            // Move back to the length slot written by beginLengthHeader
            parcel.setDataPosition(startIndex - 4)

            // Example: header ints at 100 to 107, begin returns 108, 12 payload bytes end at 120,
            // so 12 is written at position 104.
            parcel.writeInt(end - startIndex)

            // Restores the position to the end so the next write appends after this field.
            parcel.setDataPosition(end)
        }

        /**
         * Writes a 4-byte length followed by the parcelable's own bytes, with the length filled in
         * after the bytes are written.
         */
        @JvmStatic
        fun writeLengthPrefixed(
            parcel: Parcel,
            value: Parcelable,
            flags: Int,
        ) {
            val start = parcel.dataPosition()
            // Placeholder int; it is always overwritten with the payload length below.
            parcel.writeInt(1)

            // start2 is where the payload begins, so end - start2 excludes the 4-byte prefix
            // itself; e.g. a 24-byte payload yields a prefix of 24.
            val start2 = parcel.dataPosition()
            value.writeToParcel(parcel, flags)
            val end = parcel.dataPosition()

            // Jumps back to overwrite the placeholder, then returns to the end so later writes do
            // not clobber the payload.
            parcel.setDataPosition(start)
            parcel.writeInt(end - start2)
            parcel.setDataPosition(end)
        }

        /**
         * Merges the extra attribute maps, adds HTTP request and response details for
         * HttpException, sends all of it through the application logger, and also logs via Timber.
         */
        @JvmStatic
        fun logExceptionToSentry(exception: Exception, vararg params: Map<String, Any?>?) {
            // LinkedHashMap keeps insertion order; keys in later maps replace the same keys from
            // earlier ones, and null maps are skipped.
            val map = LinkedHashMap<String, Any?>()
            params.forEach {
                if (it != null) {
                    map.putAll(it)
                }
            }

            // Non-HTTP exceptions skip straight to logging with only the caller's attributes.
            val httpException = exception as? HttpException
            if (httpException != null) {
                var responseDetails: Map<String, Any?>? = null
                // With no raw response, responseDetails stays null and the "exception.response"
                // entry below is null.
                val exceptionRequest = httpException.response()?.raw()
                if (exceptionRequest != null) {
                    val request = exceptionRequest.request
                    // Body read failures are recorded as the exception's text instead of stopping
                    // the report; the request body is written into an lz.Buffer and read back as
                    // UTF-8.
                    val body: String = try {
                        val buffer = lz.Buffer()
                        request.newBuilder().build().body?.writeTo(buffer)
                        buffer.readUtf8()
                    } catch (e: Exception) {
                        e.toString()
                    }
                    val responseBody: Any? = try {
                        exceptionRequest.newBuilder().build().body?.source()?.readUtf8()
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // The Authorization value is never copied: only a "[redacted]" marker is
                    // stored when present, and the header is removed from the copied header list.
                    responseDetails = mapOf(
                        "request.url" to request.url,
                        "request.authorization" to (if (request.headers["Authorization"] != null) "[redacted]" else null),
                        "request.headers" to request.headers.newBuilder().removeAll("Authorization").build(),
                        "request.body" to body,
                        "response.reason" to exceptionRequest.headers["X-Reason"],
                        "response.http_response_code" to exceptionRequest.code,
                        "response.headers" to exceptionRequest.headers,
                        "response.body" to responseBody
                    )
                }
                if (responseDetails != null) {
                    responseDetails.mapKeys { "exception.response." + it.key }
                }
                // These three keys go in last, so they replace any same-named keys from the
                // caller's maps.
                map.putAll(
                    mapOf(
                        "exception.code" to httpException.code(),
                        "exception.message" to httpException.message(),
                        "exception.response" to responseDetails
                    )
                )
            }

            // If Application.instance or its logger is null, nothing reaches the logger and only
            // the Timber line below runs.
            Application.instance?.logger?.b(exception.message ?: "UnknownError", exception, map)
            Timber.e("SentryLog: exception.logAsVisualAmbiguousError", exception)
        }

        /**
         * Returns the full printed stack trace, including causes, as one string.
         */
        @JvmStatic
        fun stackTraceString(throwable: Throwable): String {
            val writer = StringWriter()
            throwable.printStackTrace(PrintWriter(writer))
            return writer.toString()
        }

        /**
         * Alternates characters starting with first; first must be as long as second or one
         * character longer, e.g. "ace" and "bd" give "abcde".
         */
        @JvmStatic
        fun interleave(first: String, second: String): String {
            val difference = first.length - second.length
            // Any other length difference, such as second being longer, throws
            // IllegalArgumentException.
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            for (i in first.indices) {
                builder.append(first[i])
                // When first is one longer, its last character is appended with no partner.
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }

        /**
         * Subtracts n from an atomic request count in a compare-and-set loop and returns the new
         * value.
         */
        @JvmStatic
        fun decrementNonNegative(requested: AtomicLong, n: Long): Long {
            while (true) {
                val current = requested.get()
                // Long.MAX_VALUE marks an unbounded count that is never reduced.
                if (current == Long.MAX_VALUE) return Long.MAX_VALUE
                var next = current - n
                // Going below zero is reported through to.a_2.b and the count is clamped to 0;
                // e.g. current 3 and n 5 give -2, which is reported and stored as 0.
                if (next < 0L) {
                    to.a_2.b(IllegalStateException("More produced than requested: $next"))
                    next = 0L
                }
                // A failed compare-and-set means another thread changed the value, so the loop
                // rereads and retries.
                if (requested.compareAndSet(current, next)) return next
            }
        }

        /**
         * Reads X-Reason from the raw response headers; null when there is no response or no such
         * header.
         */
        @JvmStatic
        fun reason(e: HttpException): String? {
            return e.response()?.raw()?.headers?.get("X-Reason")
        }

        /**
         * Registers an activity-result launcher on the fragment and pairs it with a bl.f_2 built
         * for that fragment in a bl.g_2.
         */
        @JvmStatic
        fun registerImagePicker(fragment: Fragment, callback: (Any?) -> Unit): bl.g_2 {
            val picker = bl.f_2(fragment)
            // AndroidX requires this registration before the fragment reaches the started state,
            // so this helper must be called early in the fragment's life; the result goes to
            // callback unchanged.
            val launcher = fragment.registerForActivityResult(d.d_2()) { images ->
                callback(images)
            }
            return bl.g_2(picker, launcher)
        }

        /**
         * Looks up a class by name, first in the scope reached from fqName.e(), and if that fails
         * as a nested class inside the class found for fqName.e().
         */
        @JvmStatic
        fun resolveClassByFqName(module: pw.b0_2, fqName: nx.c_2, lookupLocation: ww.b_2): pw.e? {
            // When fqName.d() is true there is nothing to resolve and the result is null.
            if (fqName.d()) {
                return null
            }
            // The short name fqName.g() is looked up in the scope that module.M(fqName.e()).y()
            // returns; only a pw.e result is accepted.
            val classifier = module.M(fqName.e()).y().f(fqName.g(), lookupLocation)
            if (classifier is pw.e) {
                return classifier
            }
            // Fallback: the parent name is resolved with this same method, so each extra nesting
            // level adds one recursion, and null anywhere yields null.
            val containingClass = resolveClassByFqName(module, fqName.e(), lookupLocation)
            val nested = containingClass?.H0()?.f(fqName.g(), lookupLocation)
            return nested as? pw.e
        }

        /**
         * Rounds a Double to the nearest Int, saturating at the Int limits.
         */
        @JvmStatic
        fun roundToInt(value: Double): Int {
            // NaN has no integer value and is rejected with IllegalArgumentException.
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Values past the Int range, including the infinities, are clamped instead of
            // wrapping.
            return if (value > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (value < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                // Math.round rounds halves up toward positive infinity: 2.5 gives 3 and -2.5 gives
                // -2.
                Math.round(value).toInt()
            }
        }

        /**
         * Has an effect only when the background is a MaterialShapeDrawable; other backgrounds are
         * left alone.
         */
        @JvmStatic
        fun setShapeElevation(view: View, elevation: Float) {
            val background = view.background
            if (background is com.google.android.material.shape.MaterialShapeDrawable) {
                background.o(elevation)
            }
        }

        /**
         * Applies applyParentAbsoluteElevation only when the view's background is a
         * MaterialShapeDrawable.
         */
        @JvmStatic
        fun setParentAbsoluteElevation(view: View) {
            val background = view.background
            if (background is com.google.android.material.shape.MaterialShapeDrawable) {
                applyParentAbsoluteElevation(view, background)
            }
        }

        /**
         * Stores the value from zf.y_2.c(view) in the drawable's state field m, but only when the
         * checks below pass.
         */
        @JvmStatic
        fun applyParentAbsoluteElevation(view: View, drawable: com.google.android.material.shape.MaterialShapeDrawable) {
            val elevationOverlay = drawable.d.b
            // Nothing happens unless drawable.d.b exists and its a flag is true.
            if (elevationOverlay != null && elevationOverlay.a) {
                val elevation = zf.y_2.c(view)
                val state = drawable.d
                // Calls z() only when the value changes, so repeated calls with the same value
                // cost nothing.
                if (state.m != elevation) {
                    state.m = elevation
                    drawable.z()
                }
            }
        }

        /**
         * Reads a system property as a Long, returning defaultValue when it is absent and throwing
         * IllegalStateException when it is malformed or out of range.
         */
        @JvmStatic
        fun systemPropLong(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
            // An unset property, or one unreadable because of a SecurityException, gives the
            // default; the default is not range-checked.
            val value = systemPropertyOrNull(propertyName) ?: return defaultValue
            // Non-numeric text such as "abc" throws instead of falling back to the default.
            val parsed = value.toLongOrNull()
                ?: error("System property '$propertyName' has unrecognized value '$value'")
            // Bounds are inclusive: with 1 to 10, "10" passes and "0" throws.
            if (parsed !in minValue..maxValue) {
                error("System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsed'")
            }
            return parsed
        }

        /**
         * Returns the system property, or null when it is unset or reading it throws
         * SecurityException.
         */
        @JvmStatic
        fun systemPropertyOrNull(propertyName: String): String? {
            return try {
                System.getProperty(propertyName)
            } catch (e: SecurityException) {
                null
            }
        }

        /**
         * Rethrows errors that should not be swallowed and returns normally for every other
         * throwable, so callers can handle the rest.
         */
        @JvmStatic
        fun throwIfFatal(throwable: Throwable) {
            // VirtualMachineError covers OutOfMemoryError and StackOverflowError.
            if (throwable is VirtualMachineError) {
                throw throwable
            }
            if (throwable is ThreadDeath) {
                throw throwable
            }
            if (throwable is LinkageError) {
                throw throwable
            }
        }

        /**
         * Renders the drawable into a bitmap of exactly width by height, reusing a
         * BitmapDrawable's bitmap when its config fits.
         */
        @JvmStatic
        fun Drawable.toBitmap(
            width: Int, height: Int, config: Bitmap.Config?
        ): Bitmap {
            // A BitmapDrawable with a null bitmap throws IllegalArgumentException.
            if (this is BitmapDrawable) {
                if (bitmap == null) {
                    throw IllegalArgumentException("bitmap is null")
                }
                // Fast path only when no config is requested or the config already matches; with
                // the same size, the drawable's own bitmap object is returned, so changes to it
                // affect the drawable.
                if (config == null || bitmap.config == config) {
                    if (width == bitmap.width && height == bitmap.height) {
                        return bitmap
                    }
                    // With a size change, a scaled bitmap is returned instead.
                    return bitmap.scale(width, height)
                }
            }

            // The bounds are saved because drawing needs them set to the target size, and they
            // must be restored afterwards.
            val oldLeft = bounds.left
            val oldTop = bounds.top
            val oldRight = bounds.right
            val oldBottom = bounds.bottom

            // A null config means ARGB_8888.
            val bitmap = Bitmap.createBitmap(
                width, height, config ?: Bitmap.Config.ARGB_8888
            )

            // Bounds are set to the full bitmap so the drawable fills it when drawn onto the
            // canvas.
            setBounds(0, 0, width, height)
            draw(Canvas(bitmap))

            // Restores the original bounds so the drawable draws as before wherever else it is
            // used.
            setBounds(oldLeft, oldTop, oldRight, oldBottom)

            return bitmap
        }

        /**
         * Converts the connectivity info into a j8.b_2.e holding the connection status, the
         * network interface list and optional cellular details.
         */
        @JvmStatic
        fun toErrorConnectivity(info: i7.a_2): j8.b_2.e {
            // Uses isConnected, so any state other than NETWORK_NOT_CONNECTED reports CONNECTED.
            val status = if (isConnected(info)) j8.b_2.q_2.CONNECTED else j8.b_2.q_2.NOT_CONNECTED
            // Maps info.a through the enum switch map; an ordinal with no mapping throws
            // NoWhenBranchMatchedException.
            val interfaces: List<j8.b_2.i_2> = when (b8.d_2.`$EnumSwitchMapping$4`[info.a.ordinal]) {
                1 -> listOf(j8.b_2.i_2.ETHERNET)
                2 -> listOf(j8.b_2.i_2.WIFI)
                3 -> listOf(j8.b_2.i_2.WIMAX)
                4 -> listOf(j8.b_2.i_2.BLUETOOTH)
                // Six mapped cases all collapse to CELLULAR.
                5, 6, 7, 8, 9, 10 -> listOf(j8.b_2.i_2.CELLULAR)
                11 -> listOf(j8.b_2.i_2.OTHER)
                // Case 12 yields an empty list rather than OTHER.
                12 -> emptyList()
                else -> throw NoWhenBranchMatchedException()
            }
            val technology = info.g
            // Cellular details are created only when info.g or info.b is non-null; with both null
            // the field is null.
            val cellular = if (technology == null && info.b == null) null else j8.b_2.c_2(technology, info.b)
            return j8.b_2.e(status, interfaces, cellular)
        }

        /**
         * Adds n to an atomic request count and returns the value before the addition.
         */
        @JvmStatic
        fun addCapped(
            requested: AtomicLong,
            n: Long
        ): Long {
            var current: Long
            var next: Long
            do {
                current = requested.get()
                // Long.MAX_VALUE is treated as unbounded and returned unchanged.
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val sum: Long = current + n
                // An overflowing sum wraps negative and is capped at Long.MAX_VALUE; e.g. current
                // MAX_VALUE - 1 plus 5 stores MAX_VALUE and returns MAX_VALUE - 1.
                next = if (sum < 0) {
                    Long.MAX_VALUE
                } else {
                    sum
                }
            } while (!requested.compareAndSet(current, next))
            // Returns current, the old value, unlike decrementNonNegative, which returns the new
            // one.
            return current
        }

        /**
         * Formats a byte as two characters taken from the androidx.activity.s_2.n table, high
         * nibble first.
         */
        @JvmStatic
        fun hexString(value: Byte): String {
            val chars = CharArray(2)
            val digits = androidx.activity.s_2.n
            // shr works on the sign-extended Int, and masking with 0xf still picks the right
            // nibble; e.g. byte -1 gives index 15 twice.
            chars[0] = digits[(value.toInt() shr 4) and 0xf]
            chars[1] = digits[value.toInt() and 0xf]
            return String(chars)
        }

        /**
         * Scores runs of five or more equal values along each line: a run of length L adds 3 + (L
         * - 5), so a run of 7 adds 5.
         */
        @JvmStatic
        fun computeRunPenalty(
            matrix: ik.b_2,
            isHorizontal: Boolean
        ): Int {
            // The two limits swap with isHorizontal, so one loop body covers rows and columns:
            // horizontal reads array[y][x] and vertical reads array[x][y].
            val outerLimit = if (isHorizontal) matrix.c else matrix.b
            val innerLimit = if (isHorizontal) matrix.b else matrix.c
            val array = matrix.a

            var points = 0

            for (y in 0 until outerLimit) {
                // Starting at -1 makes the first cell start a run of length 1 whatever its value.
                var runValue: Byte = -1
                var runLength = 0
                for (x in 0 until innerLimit) {
                    val value = if (isHorizontal) array[y][x] else array[x][y]
                    if (value == runValue) {
                        runLength += 1
                    } else {
                        // A run is scored when it ends, at a change of value.
                        if (runLength >= 5) {
                            points += (3 + (runLength - 5))
                        }
                        runValue = value
                        runLength = 1
                    }
                }
                // The last run of each line has no following change, so it is scored here after
                // the inner loop.
                if (runLength >= 5) {
                    points += (3 + (runLength - 5))
                }
            }
            return points
        }

        /**
         * Lowercases only ASCII A to Z and leaves every other character unchanged.
         */
        @JvmStatic
        fun toLowerAscii(str: String): String {
            val length = str.length
            // Scans for the first uppercase letter; with none, the same String instance is
            // returned and no array is made.
            for (i in 0 until length) {
                if (str[i] in 'A'..'Z') {
                    val chars = str.toCharArray()
                    for (j in i until length) {
                        val c = chars[j]
                        if (c in 'A'..'Z') {
                            // Flipping bit 0x20 maps 'A' to 'a'; only positions from the first
                            // uppercase letter on are checked, since earlier ones had none.
                            chars[j] = (c.code xor 0x20).toChar()
                        }
                    }
                    return String(chars)
                }
            }
            return str
        }

        @JvmStatic
        fun toPersianDigits(str: String): String {
            if (str.isEmpty()) {
                return ""
            }
            var result = ""
            for (c in str) {
                // Each digit indexes the table by its value, e.g. '7' reads persianDigits[7].
                result = if (c in '0'..'9') {
                    result + persianDigits[c.toString().toInt()]
                } else if (c == '\u066b') {
                    result + "\u060c"
                } else {
                    result + c
                }
            }
            return result
        }

        /**
         * Maps a w7.c_2 source to the j8.b_2.p_2 value through the enum switch map; unmapped
         * ordinals throw NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun toSchemaSource(source: w7.c_2): j8.b_2.p_2 {
            return when (b8.d_2.`$EnumSwitchMapping$1`[source.ordinal]) {
                1 -> j8.b_2.p_2.NETWORK
                2 -> j8.b_2.p_2.SOURCE
                3 -> j8.b_2.p_2.CONSOLE
                4 -> j8.b_2.p_2.LOGGER
                5 -> j8.b_2.p_2.AGENT
                6 -> j8.b_2.p_2.WEBVIEW
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Mirror of toLowerAscii: only ASCII a to z change, and the original instance is returned
         * when none are present.
         */
        @JvmStatic
        fun toUpperAscii(str: String): String {
            val length = str.length
            for (i in 0 until length) {
                if (str[i] in 'a'..'z') {
                    val chars = str.toCharArray()
                    for (j in i until length) {
                        val c = chars[j]
                        if (c in 'a'..'z') {
                            chars[j] = (c.code xor 0x20).toChar()
                        }
                    }
                    return String(chars)
                }
            }
            return str
        }

        // Poly1305 tag of message under a 32-byte one-time key, using 26-bit limbs
        @JvmStatic
        fun computeMacTag(keyBytes: ByteArray, message: ByteArray): ByteArray {
            // Only the key length is enforced; any message length, including zero, is accepted,
            // and an empty message yields a tag equal to key bytes 16 to 31.
            require(keyBytes.size == 32) { "The key length in bytes must be 32." }

            // Splits key bytes 0 to 15 into five 26-bit limbs at bit offsets 0, 26, 52, 78 and
            // 104; the second mask on each limb clamps the bits that Poly1305 requires to be
            // cleared.
            val r0 = (readLittleEndianInt(keyBytes, 0) shr 0) and 0x3ffffffL and 0x3ffffffL
            val r1 = (readLittleEndianInt(keyBytes, 3) shr 2) and 0x3ffffffL and 0x3ffff03L
            val r2 = (readLittleEndianInt(keyBytes, 6) shr 4) and 0x3ffffffL and 0x3ffc0ffL
            val r3 = (readLittleEndianInt(keyBytes, 9) shr 6) and 0x3ffffffL and 0x3f03fffL
            val r4 = (readLittleEndianInt(keyBytes, 12) shr 8) and 0x3ffffffL and 0xfffffL

            // Precomputed 5·r terms: since 2^130 equals 5 modulo the prime, products that overflow
            // past limb 4 fold back multiplied by 5.
            val s1 = r1 * 5L
            val s2 = r2 * 5L
            val s3 = r3 * 5L
            val s4 = r4 * 5L

            // One 17-byte buffer is reused for every block, holding up to 16 message bytes plus
            // the appended 1 byte.
            val nextMessageBlock = ByteArray(17)
            var h0 = 0L
            var h1 = 0L
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L
            var offset = 0
            // Processes 16 bytes per pass; the last pass may be shorter.
            while (offset < message.size) {
                val bytesToCopy = minOf(16, message.size - offset)
                System.arraycopy(message, offset, nextMessageBlock, 0, bytesToCopy)
                // Appends the 0x01 byte after the data, which adds 2^(8·len) to the block value,
                // so a block with trailing zero bytes differs from a shorter one.
                nextMessageBlock[bytesToCopy] = 1
                if (bytesToCopy != 16) {
                    // For a short final block, the bytes after the marker still hold the previous
                    // block's data and must be zeroed.
                    Arrays.fill(nextMessageBlock, bytesToCopy + 1, 17, 0x00)
                }

                // Adds the block into the accumulator limb by limb, reading at byte offsets 0, 3,
                // 6, 9 and 12 with shifts 0, 2, 4, 6 and 8 so each limb gets 26 bits.
                val m0 = h0 + ((readLittleEndianInt(nextMessageBlock, 0) shr 0) and 0x3ffffffL)
                val m1 = h1 + ((readLittleEndianInt(nextMessageBlock, 3) shr 2) and 0x3ffffffL)
                val m2 = h2 + ((readLittleEndianInt(nextMessageBlock, 6) shr 4) and 0x3ffffffL)
                val m3 = h3 + ((readLittleEndianInt(nextMessageBlock, 9) shr 6) and 0x3ffffffL)
                // For a full 16-byte block, byte 16 is the marker; shifting it by 24 into limb 4,
                // which starts at bit 104, adds the 2^128 bit.
                val m4 = h4 + (((readLittleEndianInt(nextMessageBlock, 12) shr 8) and 0x3ffffffL) or
                        (nextMessageBlock[16].toInt() shl 24).toLong())

                // Multiplies the accumulator by r as five-limb polynomials; terms above limb 4 use
                // the s values, and each d adds the carry (shr 26) from the one before.
                val d0 = m4 * s1 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)))
                val d1 = m4 * s2 + (m3 * s3 + (m2 * s4 + (m1 * r0 + m0 * r1))) + (d0 shr 26)
                val d2 = m4 * s3 + (m3 * s4 + (m2 * r0 + (m1 * r1 + m0 * r2))) + (d1 shr 26)
                val d3 = m4 * s4 + (m3 * r0 + (m2 * r1 + (m1 * r2 + m0 * r3))) + (d2 shr 26)
                val d4 = m4 * r0 + (m3 * r1 + (m2 * r2 + (m1 * r3 + m0 * r4))) + (d3 shr 26)

                // Partial reduction mod 2^130 - 5.
                h4 = d4 and 0x3ffffffL
                // The overflow above limb 4 is multiplied by 5 and folded into limb 0, with its
                // own carry passed on to limb 1.
                val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
                offset += 16
                h2 = d2 and 0x3ffffffL
                h3 = d3 and 0x3ffffffL
                h0 = carry and 0x3ffffffL
                h1 = (d1 and 0x3ffffffL) + (carry shr 26)
            }

            // After the last block, carries are propagated fully through all limbs so each fits 26
            // bits, with the top overflow again folded into limb 0 times 5.
            var c = h2 + (h1 shr 26)
            val f2 = c and 0x3ffffffL
            c = h3 + (c shr 26)
            val f3 = c and 0x3ffffffL
            c = h4 + (c shr 26)
            val f4 = c and 0x3ffffffL
            c = (c shr 26) * 5L + h0
            val f0 = c and 0x3ffffffL
            val f1 = (h1 and 0x3ffffffL) + (c shr 26)

            // Compute h - p and keep it if it is non-negative.
            val g0 = f0 + 5L
            // g is h + 5 - 2^130, that is h minus the prime, computed limb by limb with carries.
            val g1 = f1 + (g0 shr 26)
            val g2 = f2 + (g1 shr 26)
            val g3 = f3 + (g2 shr 26)
            val g4 = f4 + (g3 shr 26) - (1L shl 26)
            // The sign bit of g4 gives a mask: if h is below the prime, g4 is negative and
            // keepOriginal is all ones, so f is kept; otherwise g is kept. The choice uses no
            // branch.
            val keepOriginal = g4 shr 63
            val keepReduced = keepOriginal.inv()
            // Each final limb is selected with the masks so that only one of f or g survives.
            val t1 = (f1 and keepOriginal) or (g1 and 0x3ffffffL and keepReduced)
            val t2 = (f2 and keepOriginal) or (g2 and 0x3ffffffL and keepReduced)
            val t3 = (g3 and 0x3ffffffL and keepReduced) or (f3 and keepOriginal)

            // Add s (the second half of the key).
            val out0 = readLittleEndianInt(keyBytes, 16) +
                    (((f0 and keepOriginal) or (g0 and 0x3ffffffL and keepReduced) or (t1 shl 26)) and 0xffffffffL)
            // Packs the 26-bit limbs into 32-bit words, e.g. word 1 is limb1 shr 6 or limb2 shl
            // 20, and adds the matching key word and the carry out of the word before.
            val out1 = readLittleEndianInt(keyBytes, 20) +
                    (((t1 shr 6) or (t2 shl 20)) and 0xffffffffL) + (out0 shr 32)
            val out2 = readLittleEndianInt(keyBytes, 24) +
                    (((t2 shr 12) or (t3 shl 14)) and 0xffffffffL) + (out1 shr 32)
            // The final mask drops any carry past bit 128, so adding the key half wraps modulo
            // 2^128.
            val out3 = (readLittleEndianInt(keyBytes, 28) +
                    (((t3 shr 18) or (((g4 and keepReduced) or (f4 and keepOriginal)) shl 8)) and 0xffffffffL) +
                    (out2 shr 32)) and 0xffffffffL

            // Writes the four 32-bit words in little-endian order to form the 16-byte tag.
            val result = ByteArray(16)
            writeLittleEndianLong(result, out0 and 0xffffffffL, 0)
            writeLittleEndianLong(result, out1 and 0xffffffffL, 4)
            writeLittleEndianLong(result, out2 and 0xffffffffL, 8)
            writeLittleEndianLong(result, out3, 12)

            return result
        }

        /**
         * Builds new sw.r0_2 parameters for newOwner that take the new types but keep the other
         * properties of the old parameters.
         */
        @JvmStatic
        fun copyValueParameters(
            newValueParameterTypes: Collection<ey.b0_2>,
            oldValueParameters: Collection<pw.b1_2>,
            newOwner: pw.a_2
        ): List<pw.b1_2> {
            val result = ArrayList<pw.b1_2>()
            // zip stops at the shorter collection, so surplus types or parameters are silently
            // dropped.
            for ((newType, oldParameter) in newValueParameterTypes.zip(oldValueParameters)) {
                // A vararg element type is produced only for old parameters whose r0() is
                // non-null, and it is derived from the new type.
                val varargElementType =
                    if (oldParameter.r0() != null) ux.a_2.j(newOwner).w().g(newType) else null
                result.add(
                    sw.r0_2(
                        newOwner,
                        null,
                        oldParameter.j(),
                        oldParameter.p(),
                        oldParameter.name,
                        newType,
                        oldParameter.C0(),
                        oldParameter.j0(),
                        oldParameter.g0(),
                        varargElementType,
                        oldParameter.k()
                    )
                )
            }
            return result
        }

        /**
         * Runs task on value and turns any Exception into a logged null result; Errors are not
         * caught.
         */
        @JvmStatic
        fun <T, R> runWithSentryFallback(value: T, task: (T) -> R): R? {
            try {
                // A task that returns null legitimately is indistinguishable from a failure to the
                // caller.
                return task.invoke(value)
            } catch (e: Exception) {
                Timber.e("SentryLog: exception.unjustifiedSilence1", e)
                try {
                    Application.instance?.logger?.c("Unjustified silence!", e)
                } catch (e2: Exception) {
                    Timber.e("SentryLog: exception.unjustifiedSilence2", e2)
                }
                // Reached after logging; a failure in the logger itself is caught too, so this
                // method never throws an Exception.
                return null
            }
        }

        /**
         * Finds the Activity behind the context and builds a Hilt view-model factory for the
         * back-stack entry.
         */
        @JvmStatic
        fun createHiltViewModelFactory(context: Context, navBackStackEntry: androidx.navigation.NavBackStackEntry): ViewModelProvider.Factory {
            var ctx = context
            // Unwraps ContextWrapper layers, e.g. a theme wrapper around an Activity, until an
            // Activity is found.
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    return dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.c(
                        ctx,
                        navBackStackEntry,
                        navBackStackEntry.f,
                        navBackStackEntry.defaultViewModelProviderFactory
                    )
                }
                ctx = ctx.baseContext
            }
            // Reached when the chain ends at a context that is neither a wrapper nor an Activity,
            // such as an application context.
            throw IllegalStateException(
                "Expected an activity context for creating a HiltViewModelFactory for a NavBackStackEntry but instead found: $ctx"
            )
        }

        /**
         * Builds user-facing text with an optional reason line, the status code and a message,
         * each line labeled with a localized string.
         */
        @JvmStatic
        fun httpErrorDetails(e: HttpException): String {
            val builder = StringBuilder()
            // The reason line is added only when the X-Reason header is present.
            if (reason(e) != null) {
                builder.append(Application.instance?.getString(R.string.reason_colon))
                builder.append(" ")
                val rawReason = e.response()?.raw()?.headers?.get("X-Reason")
                val formattedReason: String? = if (rawReason != null) {
                    if (rawReason.isEmpty()) {
                        ""
                    } else {
                        // Uppercases the first character and turns every hyphen into a space, e.g.
                        // "bad-otp" becomes "Bad otp".
                        val capitalized = rawReason
                            .replaceRange(0, 1, rawReason[0].uppercaseChar().toString())
                            .toString()
                            .replace("-", " ")
                        Regex("([A-Za-z0-9]+)-").replace(capitalized, "\$1")
                    }
                } else {
                    Application.instance?.getString(R.string.unknown)
                }
                builder.append(formattedReason)
                builder.append("\n")
            }
            builder.append(Application.instance?.getString(R.string.status_code_colon))
                .append(" ")
                .append(e.code())
                .append("\n")
                .append(Application.instance?.getString(R.string.error_message_colon))
                .append(" ")
            // The fallback is too_many_requests for status 429 and unknown for every other status.
            val fallback = Application.instance?.getString(
                if (e.code() == 429) R.string.too_many_requests else R.string.unknown
            )
            val responseMessage = e.response()?.raw()?.message
            // The raw HTTP status message is used when non-empty; otherwise the fallback string is
            // used.
            val errorMessage = if (!responseMessage.isNullOrEmpty()) {
                e.response()?.raw()?.message ?: fallback
            } else {
                fallback
            }
            return builder.append(errorMessage).toString()
        }

        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): com.google.android.material.shape.CornerTreatment {
            // Only 1 selects com.google.android.material.shape.CutCornerTreatment; every other value, including unknown ones, selects com.google.android.material.shape.RoundedCornerTreatment.
            return when (cornerFamily) {
                1 -> com.google.android.material.shape.CutCornerTreatment()
                else -> com.google.android.material.shape.RoundedCornerTreatment()
            }
        }

        /**
         * Combines several sources into one MediatorLiveData that observes all of them through one
         * shared j0 observer.
         */
        @JvmStatic
        fun mergeLiveData(
            vararg liveData: LiveData<*>
        ): LiveData<*> {
            val liveData2 = MediatorLiveData<Any?>()
            // The observer receives both the mediator and the whole source array.
            val observer = j0(liveData2, liveData, 0)
            for (source in liveData) {
                @Suppress("UNCHECKED_CAST")
                liveData2.addSource(source as LiveData<Any?>, observer)
            }
            return liveData2
        }

        /**
         * Writes a boolean as a field header followed by one int, 1 or 0.
         */
        @JvmStatic
        fun writeBooleanField(parcel: Parcel, index: Int, items: Boolean) {
            // Header layout: payload size 4 in the upper 16 bits and the field index in the lower
            // 16, e.g. index 3 gives 0x00040003.
            parcel.writeInt(0x00040000 or index)
            parcel.writeInt(if (items) 1 else 0)
        }

        /**
         * A null bundle writes nothing, so the field is simply absent; otherwise the bundle sits
         * inside a length-tagged header.
         */
        @JvmStatic
        fun writeBundleField(parcel: Parcel, index: Int, value: Bundle?) {
            if (value == null) {
                return
            }
            val start = beginLengthHeader(parcel, index)
            parcel.writeBundle(value)
            finishLengthHeader(parcel, start)
        }

        /**
         * Same pattern as writeBundleField for a byte array: null writes nothing at all.
         */
        @JvmStatic
        fun writeByteArrayField(parcel: Parcel, i: Int, bArr: ByteArray?) {
            if (bArr == null) {
                return
            }
            val start = beginLengthHeader(parcel, i)
            parcel.writeByteArray(bArr)
            finishLengthHeader(parcel, start)
        }

        /**
         * Compares two sequences, treating ASCII letters that differ only in case as equal; all
         * other characters must match exactly.
         */
        @JvmStatic
        fun equalsIgnoreAsciiCase(s1: CharSequence, s2: CharSequence): Boolean {
            val length = s1.length

            // Identical references are equal at once.
            if (s1 === s2) {
                return true
            }

            // Different lengths can never match.
            if (length != s2.length) {
                return false
            }

            for (i in 0 until length) {
                val c1 = s1[i]
                val c2 = s2[i]
                if (c1 == c2) {
                    continue
                }

                // Offset of the lowercased letter from 'a'; only letters match across cases
                val lower1 = ((c1.code or 0x20) - 97).toChar()
                // Subtracting 97 after setting bit 0x20 maps both cases of a letter to 0 to 25;
                // any other character gives a char value of 26 or more, including results that
                // wrap from below zero, e.g. '@' or '['.
                if (lower1 >= '\u001a' || lower1 != ((c2.code or 0x20) - 97).toChar()) {
                    return false
                }
            }

            return true
        }

        /**
         * A null binder writes nothing; otherwise the binder is wrapped in a length-tagged field.
         */
        @JvmStatic
        fun writeBinderField(
            parcel: Parcel,
            index: Int,
            value: IBinder?
        ) {
            if (value == null) {
                return
            }
            val start = beginLengthHeader(parcel, index)
            parcel.writeStrongBinder(value)
            finishLengthHeader(parcel, start)
        }

        /**
         * Returns the generated Hilt component of the application reached through jh.a_2.R.
         */
        @JvmStatic
        fun getHiltComponent(
            context: Context
        ): Any? {
            val application = jh.a_2.R(context.applicationContext)

            // This throws unless the application context resolved by jh.a_2.R is an dagger.hilt.internal.GeneratedComponentManager.
            if (application !is dagger.hilt.internal.GeneratedComponentManager<*>) {
                throw IllegalArgumentException(
                    String.format(
                        "Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s",
                        application.javaClass
                    )
                )
            }
            return application.generatedComponent()
        }

        /**
         * Writes an int field with size 4 in the header's upper 16 bits, like writeBooleanField
         * but with the raw value.
         */
        @JvmStatic
        fun writeIntegerField(
            parcel: Parcel,
            index: Int,
            items: Int
        ) {
            parcel.writeInt(index or 0x00040000)
            parcel.writeInt(items)
        }

        @JvmStatic
        fun parseServerDate(value: String): Date {
            // A new formatter is built on each call because SimpleDateFormat is not safe to share
            // between threads. The 'Z' is matched as a literal, so the formatter is set to UTC.
            // Unparseable input throws.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            format.timeZone = TimeZone.getTimeZone("UTC")
            val time = format.parse(value).time
            return Date(time)
        }

        /**
         * Null arrays are skipped entirely; others are written inside a length-tagged field.
         */
        @JvmStatic
        fun writeIntArrayField(parcel: Parcel, i: Int, iArr: IntArray?) {
            if (iArr == null) {
                return
            }
            val start = beginLengthHeader(parcel, i)
            parcel.writeIntArray(iArr)
            finishLengthHeader(parcel, start)
        }

        /**
         * Header size 8 in the upper bits matches the 8 bytes of the long that follows.
         */
        @JvmStatic
        fun writeLongField(
            parcel: Parcel,
            index: Int,
            value: Long
        ) {
            parcel.writeInt(index or 0x00080000)
            parcel.writeLong(value)
        }

        /**
         * Writes a nullable parcelable as an index-tagged field with a patched length; null writes
         * nothing.
         */
        @JvmStatic
        fun writeLengthPrefix(
            parcel: Parcel,
            index: Int,
            value: Parcelable?,
            flags: Int,
        ) {
            if (value == null) {
                return
            }

            val start = beginLengthHeader(parcel, index)
            value.writeToParcel(parcel, flags)
            finishLengthHeader(parcel, start)
        }

        /**
         * Null strings are omitted rather than written as an empty field.
         */
        @JvmStatic
        fun writeStringField(
            parcel: Parcel,
            index: Int,
            value: String?,
        ) {

            if (value == null) {
                return
            }
            val start = beginLengthHeader(parcel, index)
            parcel.writeString(value)
            finishLengthHeader(parcel, start)
        }

        /**
         * Writes the string array inside a length-tagged field; a null array is omitted.
         */
        @JvmStatic
        fun writeStringArrayField(
            parcel: Parcel,
            index: Int,
            value: Array<String>?
        ) {
            if (value == null) {
                return
            }

            val start = beginLengthHeader(parcel, index)
            parcel.writeStringArray(value)
            finishLengthHeader(parcel, start)
        }

        /**
         * Same as writeStringArrayField for a list.
         */
        @JvmStatic
        fun writeStringListField(
            parcel: Parcel,
            index: Int,
            value: List<String>?
        ) {
            if (value == null) {
                return
            }

            val start = beginLengthHeader(parcel, index)
            parcel.writeStringList(value)
            finishLengthHeader(parcel, start)
        }

        /**
         * Writes a count and then each element as either int 0 for null or a length-prefixed
         * parcelable, all inside one length-tagged field.
         */
        @JvmStatic
        fun writeParcelableArrayField(
            parcel: Parcel,
            index: Int,
            value: Array<out Parcelable?>?,
            flags: Int
        ) {
            if (value == null) {
                return
            }
            val start = beginLengthHeader(parcel, index)
            val length = value.size
            parcel.writeInt(length)
            for (i in 0 until length) {
                val item = value[i]
                // Example: [a, null] writes count 2, then a's length and bytes, then 0.
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    writeLengthPrefixed(parcel, item, flags)
                }
            }
            finishLengthHeader(parcel, start)
        }

        /**
         * List variant of writeParcelableArrayField; each item is written with flags 0.
         */
        @JvmStatic
        fun writeParcelableListField(
            parcel: Parcel,
            index: Int,
            value: List<Parcelable?>?
        ) {
            if (value == null) {
                return
            }

            val start = beginLengthHeader(parcel, index)
            val length = value.size
            parcel.writeInt(length)
            for (i in 0 until length) {
                val item: Parcelable? = value[i]
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    writeLengthPrefixed(parcel, item, 0)
                }
            }

            finishLengthHeader(parcel, start)
        }

        /**
         * Starts a variable-length field and returns the position just after the length
         * placeholder, which finishLengthHeader needs.
         */
        @JvmStatic
        fun beginLengthHeader(parcel: Parcel, index: Int): Int {
            // 0xFFFF in the upper 16 bits says the real length follows in the next int; the index
            // must fit in the low 16 bits, or it would corrupt the marker.
            parcel.writeInt(index or 0xFFFF0000.toInt())
            // Placeholder for the length, filled in by finishLengthHeader
            parcel.writeInt(0)

            return parcel.dataPosition()
        }

        /**
         * Reads four bytes at offset as an unsigned little-endian 32-bit value returned in a Long.
         */
        @JvmStatic
        fun readLittleEndianInt(buffer: ByteArray, offset: Int): Long {
            val b0 = buffer[offset].toInt()
            val b1 = buffer[offset + 1].toInt()
            val b2 = buffer[offset + 2].toInt()
            val b3 = buffer[offset + 3].toInt()
            // The infix operators apply left to right, so each byte is masked and then shifted;
            // the final mask undoes sign extension, e.g. bytes 01 00 00 80 give 2147483649.
            return (((b3 and 0xFF shl 24 or (b2 and 0xFF shl 16)
                    or (b1 and 0xFF shl 8)
                    or (b0 and 0xFF)).toLong())
                .let { i -> i and (0x00000000FFFFFFFFL).toLong() })
        }

        /**
         * Reverses the byte order of an Int, e.g. 0x11223344 becomes 0x44332211.
         */
        @JvmStatic
        fun swapEndian(
            i1: Int,
        ): Int {
            // ushr avoids sign bits: the top byte moves to the bottom without copying its high
            // bit.
            return ((i1 and 0xff) shl 24) or ((i1 and 0xFFFFFF00.toInt()) ushr 24) or
                    ((i1 and 0xFF0000) ushr 8) or ((i1 and 0x00FF00) shl 8)
        }

        /**
         * Null layouts are hidden; otherwise visible when any button is visible or a5.a_2.N
         * accepts the checkbox prompt.
         */
        @JvmStatic
        fun shouldBeVisible(layout: DialogActionButtonLayout?): Boolean {
            if (layout == null) {
                return false
            }
            return layout.visibleButtons.isNotEmpty() || a5.a_2.N(layout.checkBoxPrompt)
        }

        /**
         * Int wrapper over systemPropLong; the range check runs on Long, so the final toInt cannot
         * wrap for values that pass.
         */
        @JvmStatic
        fun systemPropInt(
            propertyName: String,
            defaultValue: Int,
            minValue: Int = 1,
            maxValue: Int = Int.MAX_VALUE
        ): Int {
            return systemPropLong(propertyName, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
        }

        /**
         * A set property is true only for "true" in any letter case; any other text gives false,
         * not the default.
         */
        @JvmStatic
        fun systemPropBoolean(propertyName: String, defaultValue: Boolean): Boolean {
            val value = systemPropertyOrNull(propertyName)
            return value?.toBoolean() ?: defaultValue
        }

        /**
         * Same as systemPropLong with the lower bound at 1, so zero and negative values throw.
         */
        @JvmStatic
        fun positiveSystemPropLong(propertyName: String, defaultValue: Long): Long {
            return systemPropLong(propertyName, defaultValue, 1L, Long.MAX_VALUE)
        }

        /**
         * Creates a job with no parent, so it is not cancelled together with any other job.
         */
        @JvmStatic
        fun createJob(): kotlinx.coroutines.CompletableJob {
            return kotlinx.coroutines.JobImpl(null)
        }

        /**
         * Writes only the low four bytes of the value, least significant first, at offset to
         * offset + 3; e.g. 0x01020304 gives 04 03 02 01.
         */
        @JvmStatic
        fun writeLittleEndianLong(buffer: ByteArray, `val`: Long, offset: Int) {
            var `val` = `val`
            for (i in 0..3) {
                buffer[offset + i] = (`val` and 0xFF).toByte()
                `val` = `val` shr 8
            }
        }

        /**
         * Compares byteCount bytes from each offset; bounds are not checked, so out-of-range
         * indices throw.
         */
        @JvmStatic
        fun regionMatches(
            a: ByteArray,
            aOffset: Int,
            b: ByteArray,
            bOffset: Int,
            byteCount: Int
        ): Boolean {
            // byteCount 0 or less returns true.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        /**
         * Throws ArrayIndexOutOfBoundsException unless offset and byteCount are non-negative and
         * the range fits inside size.
         */
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // offset or byteCount is negative exactly when either is negative; e.g. size 10,
            // offset 8 and count 3 fail because 2 < 3.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Formats the message only when the check fails, so passing checks cost no formatting.
         */
        @JvmStatic
        fun checkState(condition: Boolean, format: String, vararg args: Any?) {
            if (!condition) {
                throw IllegalStateException(String.format(format, *args))
            }
        }

        /**
         * Loads without running static initializers; a missing class gives null, while other
         * loading errors still propagate.
         */
        @JvmStatic
        fun loadClassOrNull(classLoader: ClassLoader, name: String): Class<*>? = try {
            Class.forName(name, false, classLoader)
        } catch (e: ClassNotFoundException) {
            null
        }

        /**
         * The continuation must be a py.i_2, or the cast throws ClassCastException; the handle is
         * passed to w() wrapped in py.n0_2.
         */
        @JvmStatic
        fun disposeOnCancellation(continuation: kotlinx.coroutines.CancellableContinuation<*>, handle: kotlinx.coroutines.DisposableHandle) {
            (continuation as py.i_2<*>).w(py.n0_2(handle))
        }

        /**
         * Converts dp using the system display metrics, not the app's resources, and truncates;
         * e.g. 3 dp at density 1.5 gives 4.5, returned as 4.
         */
        @JvmStatic
        fun dpToPx(dp: Int): Int {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP.
            return TypedValue.applyDimension(1, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
        }
    }
}
