/*
 * Static helpers for analytics, dependency lookup, exchange-rate text and coroutine jobs, all held
 * in one companion object. Analytics events go from trackEvent to Firebase, AdTrace, WebEngage and
 * SurveySdk in turn. For a pair of prices, formatExchangeRate chooses formatPriceDifference or
 * formatCryptoRate by symbol type. Both compute the ratio with computeScaledRatio, format it and
 * build a "1 X = r Y" string. The only shared mutable state is mainHandler, which getMainHandler
 * creates once under the class lock and then reuses.
 */
package app.util3

import android.content.Context
import android.graphics.Bitmap
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.core.os.HandlerCompat
import androidx.core.os.bundleOf
import app.banking.ui.StringUtilsKt

import app.ui4.TrackedEvent


import com.google.firebase.analytics.FirebaseAnalytics
import com.webengage.sdk.android.WebEngage

import app.survey.session.SurveySdk


import app.ui3.formatAmount
import app.ui3.formatWithDecimals as formatDecimal
import app.ui3.roundToStep


import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceEvent
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.data.isJustCryptocurrencySymbol
import io.nordadex.stadroid.data.isStableOrFiat
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Price

import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.concurrent.CancellationException


import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler





import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.ensureActive

import timber.log.Timber


/**
 * The class declares no instance members, so each instance below is an empty object and every
 * helper is reached through the companion.
 */
class AppHelpers {
    companion object {
        @JvmField
        val defaultInstance = AppHelpers()

        @JvmField
        val alternateInstance = AppHelpers()

        @JvmField
        val sharedInstance = AppHelpers()

        /**
         * Firebase, WebEngage and SurveySdk get the event's eventName, while AdTrace gets its
         * adTraceToken, so one TrackedEvent has to carry both.
         */
        @JvmStatic
        fun trackEvent(event: TrackedEvent, list: List<kotlin.Pair<String, String>>?) {
            try {
                // The services are called in this order. An exception from Firebase, AdTrace or
                // WebEngage skips the rest and is logged once by the outer catch. Only the SurveySdk
                // call has its own catch, so its failure is logged on its own. A null list sends
                // the event with no parameters.
                logFirebaseEvent(event.eventName, list)
                val eventToken = event.adTraceToken
                // Parameters are added in list order, and a key that repeats is handed to AdTrace
                // once for each pair.
                val adTraceEvent = AdTraceEvent(eventToken).apply {
                    list?.forEach {
                        addEventParameter(
                            it.first,
                            it.second
                        )
                    }
                }
                AdTrace.trackEvent(adTraceEvent)
                val eventName = event.eventName
                // toMap keeps only the last value of a repeated key, while AdTrace above got every
                // pair.
                WebEngage.get().analytics().track(
                    eventName,
                    list?.toMap()
                )
                val eventName2 = event.eventName
                try {
                    SurveySdk.triggerEvent(eventName2)
                } catch (e: Exception) {
                    Timber.e("SentryLog: analytics.logEventOnTalsano", e)
                }
            } catch (e: Exception) {
                Timber.e("SentryLog: analytics.logEventOnAllServices", e)
            }
        }

        /**
         * Nothing is logged, and no error is raised, while Application.instance is null. The pairs
         * become a Bundle through bundleOf, where a later value replaces an earlier one with the
         * same key. A null list sends a null bundle.
         */
        @JvmStatic
        fun logFirebaseEvent(eventName: String, list: List<kotlin.Pair<String, String>>?) {
            Application.instance?.let {
                getFirebaseAnalytics(it).logEvent(
                    eventName,
                    list?.toTypedArray()?.let { array ->
                        bundleOf(*array)
                    }
                )
            }
        }

        @JvmStatic
        fun unwrapComponent(holder: Any?, componentClass: Class<*>): Any? {
            // Holders that implement dagger.hilt.internal.GeneratedComponentManager are unwrapped recursively until one implementing
            // dagger.hilt.internal.GeneratedComponent is found. A null holder fails with NullPointerException at the !! below
            // rather than IllegalStateException. cast throws ClassCastException if the component
            // is not of componentClass.
            return if (holder is dagger.hilt.internal.GeneratedComponent) {
                componentClass.cast(holder)
            } else {
                val component =
                    if (holder is dagger.hilt.internal.GeneratedComponentManager<*>) {
                        unwrapComponent(holder.generatedComponent(), componentClass)
                    } else {
                        // The message names the holder's runtime class and both Hilt interfaces,
                        // so a wrongly wired holder can be identified from the log.
                        val format = String.format(
                            "Given component holder %s does not implement %s or %s",
                            holder!!.javaClass,
                            dagger.hilt.internal.GeneratedComponent::class.java,
                            dagger.hilt.internal.GeneratedComponentManager::class.java
                        )
                        throw IllegalStateException(format)
                    }
                component
            }
        }

        @JvmField
        @Volatile
        var mainHandler: Handler? = null

        /**
         * Double-checked lazy creation: a non-null field returns at once without locking, and
         * otherwise the field is checked again under the class lock so that only one handler is
         * created. HandlerCompat.createAsync makes a handler whose messages are posted as
         * asynchronous on the main looper.
         */
        @JvmStatic
        fun getMainHandler(): Handler {
            mainHandler?.let { return it }
            synchronized(AppHelpers::class.java) {
                if (mainHandler == null) {
                    mainHandler = HandlerCompat.createAsync(Looper.getMainLooper())
                }
            }
            // The field was set inside the lock just above, so the non-null assertion relies on
            // that assignment.
            return mainHandler!!
        }

        /**
         * The higher-ticker price goes on the left of the output and each Currency stays with its
         * own price. For example, tickers 60000 and 1 give "1 first = r second", and reversed
         * tickers give "1 second = r first". On equal tickers compareTo returns 0, so the first
         * price counts as higher.
         */
        @JvmStatic
        fun formatPriceDifference(
            h: kotlin.Pair<Price, Price>,
            price1: Currency?,
            price2: Currency?
        ): String {
            val priceHigher =
                if ((h.first.ticker.compareTo(h.second.ticker)) >= 0) {
                    h.first
                } else {
                    h.second
                }

            val priceLower: Price
            val primaryPrecision: Currency?
            val secondaryPrecision: Currency?

            if (h.first == priceHigher) {
                priceLower = h.second
                primaryPrecision = price1
                secondaryPrecision = price2
            } else {
                priceLower = h.first
                primaryPrecision = price2
                secondaryPrecision = price1
            }

            // isPrimaryHigher is true only when the first price of the pair ends up on top, which
            // decides which side of computeScaledRatio takes ticker minus swing.
            val ratio =
                computeScaledRatio(
                    primary = priceHigher,
                    primaryPrecision = primaryPrecision,
                    secondary = priceLower,
                    secondaryPrecision = secondaryPrecision,
                    isPrimaryHigher = h.first == priceHigher
                )

            // SHIB on either side skips step rounding: formatDecimal gets null when the other
            // symbol is IRR and 10 otherwise.
            val isPrimaryShib = h.first.currencySymbol == "SHIB"

            val formattedRate: String? = when {
                isPrimaryShib -> {
                    if (h.second.currencySymbol == "IRR") ratio?.formatDecimal(null) else ratio?.formatDecimal(
                        10
                    )
                }

                h.second.currencySymbol == "SHIB" -> {
                    if (h.first.currencySymbol == "IRR") ratio?.formatDecimal(null) else ratio?.formatDecimal(
                        10
                    )
                }

                else -> {
                    // Any other pair is rounded HALF_EVEN to the lower asset's swapStep and
                    // formatted with that Currency, so the lower asset's precision controls the
                    // digits shown.
                    ratio?.let {
                        formatAmount(
                            it.roundToStep(secondaryPrecision?.swapStep, RoundingMode.HALF_EVEN),
                            secondaryPrecision
                        )
                    }
                }
            }

            // stripTrailingZeros runs on the text after formatting, so trailing zeros added by
            // formatAmount or formatDecimal are removed from the display.
            return SpannableStringBuilder()
                .append("1 ")
                .append(priceHigher.currencySymbol) // Higher value asset
                .append(" = ")
                .append(formattedRate?.let { StringUtilsKt.stripTrailingZeros(it) })
                .append(" ")
                .append(priceLower.currencySymbol) // Lower value asset
                .toString()
        }


        /**
         * The checks run in order and the first match wins. Two stable or fiat symbols, or a
         * crypto symbol paired with a stable or fiat one in either order, go through
         * formatPriceDifference, which reorders by ticker. Two crypto symbols, or any pair that
         * matches nothing, keep the given order in formatCryptoRate, so BTC/USDT is reordered but
         * BTC/ETH is not.
         */
        @JvmStatic
        fun formatExchangeRate(
            it: kotlin.Pair<Price, Price>,
            price1: Currency?,
            price2: Currency?
        ): String {
            return when {
                (it.first.currencySymbol.isStableOrFiat() &&
                        it.second.currencySymbol.isStableOrFiat()) ->
                    formatPriceDifference(it, price1, price2)

                (it.first.currencySymbol.isJustCryptocurrencySymbol() &&
                        it.second.currencySymbol.isJustCryptocurrencySymbol()) ->
                    formatCryptoRate(it, price1, price2)

                (it.first.currencySymbol.isJustCryptocurrencySymbol() &&
                        it.second.currencySymbol.isStableOrFiat()) ->
                    formatPriceDifference(it, price1, price2)

                (it.first.currencySymbol.isStableOrFiat() &&
                        it.second.currencySymbol.isJustCryptocurrencySymbol()) ->
                    formatPriceDifference(it, price1, price2)

                else ->
                    formatCryptoRate(it, price1, price2)
            }
        }


        @JvmStatic
        fun computeScaledRatio(
            primary: Price,
            primaryPrecision: Currency?,
            secondary: Price,
            secondaryPrecision: Currency?,
            isPrimaryHigher: Boolean
        ): BigDecimal? {
            // With the first price on top, the numerator is taken at ticker minus swing and the
            // denominator at ticker plus swing; the other way round it is plus over minus, so the
            // ratio is always skewed the same way. For example, 100 swing 2 over 10 swing 1 gives
            // 98 / 11. divide(divisor, MathContext.DECIMAL128) keeps 34 significant digits
            // whatever the dividend's scale, so 98 / 11 and 98.00 / 11 both give 8.9090...
            // A divisor that comes out as zero throws ArithmeticException.
            val baseBig =
                if (isPrimaryHigher) {
                    primary.ticker.subtract(primary.swing).divide(
                        secondary.ticker.add(secondary.swing),
                        MathContext.DECIMAL128
                    )
                } else {
                    primary.ticker.add(primary.swing).divide(
                        secondary.ticker.subtract(secondary.swing),
                        MathContext.DECIMAL128
                    )
                }

            // The scale is only shifted when the secondary currency is known
            val totalScale =
                if (secondaryPrecision != null) {
                    (-secondaryPrecision.normalizationScale) + (primaryPrecision?.normalizationScale
                        ?: 0)
                } else {
                    // Without a secondary currency the primary's normalizationScale is ignored as
                    // well, so the ratio is returned unshifted.
                    0
                }

            // scaleByPowerOfTen multiplies by an exact power of ten without rounding. A secondary
            // scale of 8 and a primary scale of 2 give totalScale -6, so 8.909 becomes
            // 0.000008909.
            return baseBig.scaleByPowerOfTen(totalScale)
        }


        /**
         * Unlike formatPriceDifference, the pair order is never changed and isPrimaryHigher is
         * fixed at true, so the numerator is always the first ticker minus its swing.
         */
        @JvmStatic
        fun formatCryptoRate(
            h: kotlin.Pair<Price, Price>,
            currency1: Currency?,
            currency2: Currency?
        ): String {
            // Ratio of the first price to the second, scaled by both currencies
            val ratio = computeScaledRatio(
                h.first,
                currency1,
                h.second,
                currency2,
                isPrimaryHigher = true
            )

            // Only SHIB as the first symbol skips step rounding here. SHIB as the second symbol
            // goes through the swapStep rounding of currency2.
            val isPrimaryShib = h.first.currencySymbol == "SHIB"
            val formattedRate: String? = when {
                isPrimaryShib -> {
                    val secondSym = h.second.currencySymbol
                    if (secondSym == "IRR")
                        ratio?.formatDecimal(null)
                    else
                        ratio?.formatDecimal(10)
                }
                else -> {
                    ratio?.let {
                        formatAmount(
                            it.roundToStep(currency2?.swapStep, RoundingMode.HALF_EVEN),
                            currency2
                        )
                    }
                }
            }

            // Build the final display string
            return SpannableStringBuilder()
                .append("1 ")
                .append(h.first.currencySymbol)
                .append(" = ")
                .append(formattedRate?.let { StringUtilsKt.stripTrailingZeros(it) })
                .append(" ")
                .append(h.second.currencySymbol)
                .toString()
        }

        /**
         * A null value returns the caller's default. NaN, negatives, values above 1 and positive
         * infinity give false. Both bounds count as valid, so 0.0 and 1.0 return true, and -0.0
         * also passes because it does not compare below 0.0.
         */
        @JvmStatic
        fun isValidRatio(d: Double?, defaultValue: Boolean): Boolean {
            if (d == null) return defaultValue
            if (d.isNaN() || d < 0.0 || d > 1.0) return false
            return true
        }

        @JvmStatic
        fun arrayIterator(array: Array<Any?>): Iterator<Any?> {
            return array.iterator()
        }

        /**
         * The event goes straight to Firebase with an empty bundle, without passing through
         * trackEvent, so AdTrace, WebEngage and SurveySdk never see it.
         */
        @JvmStatic
        fun logOtpPasteEvent(context: Context) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent("paste_otp", bundleOf())
        }

        /**
         * Returns the result of Log.isLoggable for the tag at the given level.
         */
        @JvmStatic
        fun isTagManagerLoggable(level: Int): Boolean {
            return if (!Log.isLoggable("GoogleTagManager", level)) {
                false
            } else {
                true
            }
        }

        /**
         * A plain Job, not a supervisor, so the failure of any child cancels this job and all of
         * its other children.
         */
        @JvmStatic
        fun createDefaultScope(): CompletableJob {
            return Job()
        }

        @JvmStatic
        fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
            // This is a no-op when the context has no Job job, and ensureActiveContext likewise
            // does nothing.
            context[Job]?.cancel(cause)
        }

        /**
         * Job.ensureActive throws the job's CancellationException whenever the job is not active,
         * which covers cancelled, completed and not-yet-started lazy jobs. An active job returns
         * normally.
         */
        @JvmStatic
        fun ensureActive(job: Job) {
            if (!job.isActive) {
                job.ensureActive()
            }
        }

        /**
         * Lets code that holds only a CoroutineContext check for cancellation in the same way as
         * ensureActive(job).
         */
        @JvmStatic
        fun ensureActiveContext(context: CoroutineContext) {
            context[Job]?.let { job ->
                ensureActive(job)
            }
        }

        /**
         * getInstance returns the app-wide Firebase instance for the context, so every caller here
         * logs to the same analytics object.
         */
        @JvmStatic
        fun getFirebaseAnalytics(context: Context): FirebaseAnalytics {
            return FirebaseAnalytics.getInstance(context)
        }

        // The names the callers of this class use for the analytics helpers.
        @JvmStatic fun getAnalytics(context: Context) = getFirebaseAnalytics(context)
        @JvmStatic fun analytics(context: Context) = getFirebaseAnalytics(context)
        /**
         * Sends the event with exactly one parameter.
         */
        @JvmStatic fun emitPair(key: String, value: String, event: TrackedEvent) = trackEvent(event, listOf(key to value))
        /**
         * Each map entry becomes one pair. A null map reaches trackEvent as a null list, so the
         * event is sent with no parameters.
         */
        @JvmStatic fun logEvent(event: TrackedEvent, params: Map<String, String>?) = trackEvent(event, params?.toList())
        /**
         * Delegates to the AppHelpers in app.util, a different class from this one, and passes the
         * activity's current focus, which is null when no view has focus.
         */
        @JvmStatic fun hideKeyboard(activity: android.app.Activity) = app.util.AppHelpers.hideSoftKeyboard(activity, activity.currentFocus)

    }


}
