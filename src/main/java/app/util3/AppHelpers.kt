package app.util3

import android.content.Context
import android.graphics.Bitmap
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.Log

import app.ui4.AnalyticsEvent2 as AnalyticsEvent

import bf.h2_2
import bf.j2_2
import bf.k2_2

import com.google.firebase.analytics.FirebaseAnalytics
import com.webengage.sdk.android.WebEngage

import app.survey.session.m_2

import ey.h1_2
import ey.u_2

import app.ui3.formatAmount
import format.formatDecimal
import format.roundToStep

import gx.s_2

import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceEvent
import io.sentry.android.core.v_2
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.data.isJustCryptocurrencySymbol
import io.nordadex.stadroid.data.isStableOrFiat
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Price

import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException

import jw.l0_2
import jw.t0_2

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import og.w0

import ov.d0_2

import pw.c1_2
import pw.e0_2
import pw.k_2
import pw.m0_2
import pw.r0_2
import pw.x0_2

import px.n_2

import kotlinx.coroutines.Job
import py.f1_2
import kotlinx.coroutines.CompletableJob
import py.y_2

import timber.log.Timber

import ve.y4_2
import ve.z9_2

class AppHelpers : h2_2, c7.a_2, ea.d_2, io.sentry.hints.g_2, v_2, rg.f_2, u3.a_2 {
    override fun a(i: Int) = Unit
    /**
     * The bitmap is recycled and must not be used by the caller afterwards.
     */
    override fun b(bitmap: Bitmap) = bitmap.recycle()

    override fun c(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return d(width, height, config)
    }

    override fun d(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        // Bitmap.createBitmap returns a mutable bitmap, so configs for which i4.a_2.d holds are
        // rejected up front.
        return if (i4.a_2.d(config)) {
            throw IllegalArgumentException("Cannot create a mutable hardware bitmap.")
        } else {
            Bitmap.createBitmap(width, height, config)
        }
    }

    override fun e() = Unit
    override fun f(value: Float): String {
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f", value)
    }

    override fun g(state: v7.b_2) = Unit
    override fun h(): v7.a_2 {
        // The result is always GRANTED, whatever state g last received.
        return v7.a_2.GRANTED
    }

    override fun zza(): Any {
        val holder: j2_2 = k2_2.b
        return z9_2.e.zza().A()
    }

    companion object {
        /**
         * AppHelpers has no instance state, so these three instances behave identically.
         */
        @JvmField
        val defaultInstance = AppHelpers()

        @JvmField
        val alternateInstance = AppHelpers()

        @JvmField
        val sharedInstance = AppHelpers()

        @JvmStatic
        fun findUnboxMethod(inlineClass: Class<*>, descriptor: pw.b_2): Method {
            return try {
                // getDeclaredMethod looks only at methods declared on this class, not inherited
                // ones.
                inlineClass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw l0_2("No unbox method found in inline class: $inlineClass (calling $descriptor)")
            }
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var error = exception
            try {
                context[CoroutineExceptionHandler]?.let {
                    it.handleException(context, error)
                    return
                }
            } catch (handlerError: Throwable) {
                // If the handler rethrows the exception it was given, it is passed on as is rather
                // than wrapped in itself. Any other handler failure is wrapped, and the original
                // goes along with it to jh.a_2.r.
                if (error !== handlerError) {
                    val wrapped =
                        RuntimeException("Exception while trying to handle coroutine exception", handlerError)
                    jh.a_2.r(wrapped, error)
                    error = wrapped
                }

                // Both paths end in y_2.a when no CoroutineExceptionHandler took the exception or
                // the handler itself failed. A handler that succeeds returns early and y_2.a is
                // never called.
                y_2.a(context, error)
                return
            }
            y_2.a(context, error)
        }

        @JvmStatic
        fun isTypeParameterWithInlineBound(type: ey.b0_2): Boolean {
            val descriptor = type.X0().y()
            if (descriptor !is x0_2) {
                return false
            }
            return isInlineType(w0.s(descriptor))
        }

        @JvmStatic
        fun trackEvent(event: AnalyticsEvent, list: List<kotlin.Pair<String, String>>?) {
            try {
                // The services are called in this order. An exception from Firebase, AdTrace or
                // WebEngage skips the rest and is logged once by the outer catch. Only the m_2
                // call has its own catch, so its failure is logged on its own. A null list sends
                // the event with no parameters.
                logFirebaseEvent(event.eventName, list)
                val eventToken = event.adTraceToken
                val adTraceEvent = AdTraceEvent(eventToken).apply {
                    list?.forEach {
                        addEventParameter(
                            it.c(),
                            it.d()
                        )
                    }
                }
                AdTrace.trackEvent(adTraceEvent)
                val eventName = event.eventName
                WebEngage.get().analytics().track(
                    eventName,
                    list?.let { d0_2.j0(it) }
                )
                val eventName2 = event.eventName
                try {
                    m_2.d(eventName2)
                } catch (e: Exception) {
                    Timber.e("SentryLog: analytics.logEventOnTalsano", e)
                }
            } catch (e: Exception) {
                Timber.e("SentryLog: analytics.logEventOnAllServices", e)
            }
        }

        @JvmStatic
        fun logFirebaseEvent(eventName: String, list: List<kotlin.Pair<String, String>>?) {
            // When Application.instance is null, the event is dropped without any log.
            Application.instance?.let {
                getFirebaseAnalytics(it).logEvent(
                    eventName,
                    list?.toTypedArray()?.let { array ->
                        bf.x_2.p(*array)
                    }
                )
            }
        }

        @JvmStatic
        fun mapToJvmType(type: ey.b0_2): gx.h_2 {
            return a0.e.M(
                type,
                s_2.k,
                ly.b_2.b_5
            ) as gx.h_2
        }

        @JvmStatic
        fun recordClassifierLookup(
            tracker: ww.c_2,
            from: ww.b_2,
            scopeOwner: pw.e,
            name: nx.f_2
        ) {
            if (tracker !== ww.c_2.a_2.a) {
                // An identity match with ww.c_2.a_2.a skips recording, and so does a source
                // without a location.
                val location = from.getLocation() ?: return
                tracker.a()
                tracker.b(
                    location.a(),
                    ww.e.d,
                    qx.g_2.g(scopeOwner).b(),
                    ww.f_2.CLASSIFIER,
                    name.b()
                )
            }
        }

        @JvmStatic
        fun recordPackageLookup(
            tracker: ww.c_2,
            from: ww.b_2,
            scopeOwner: e0_2,
            name: nx.f_2
        ) {
            val fqName: String = scopeOwner.e().b()
            val nameString: String = name.b()
            if (tracker !== ww.c_2.a_2.a) {
                from.getLocation()?.let {
                    tracker.a()
                    tracker.b(
                        it.a(),
                        ww.e.d,
                        fqName,
                        ww.f_2.PACKAGE,
                        nameString
                    )
                }
            }
        }

        @JvmStatic
        fun renderIdentifier(name: nx.f_2): String {
            val text: String = name.b()
            // Names in n_2.a, or names with any character other than a letter, digit or '_', are
            // backquoted. For example, my-name becomes `my-name`, while an empty name is left bare
            // unless n_2.a contains it.
            val needsQuotes = if (n_2.a.contains(text)) true
            else text.any { !Character.isLetterOrDigit(it) && it != '_' }
            return when {
                needsQuotes -> "`" + name.b() + "`"
                else -> name.b()
            }
        }

        @JvmStatic
        fun renderNamePath(list: List<nx.f_2>): String {
            val sb = StringBuilder()
            for (name in list) {
                // The dot goes only between names, so an empty list renders as "".
                if (sb.length > 0) sb.append(".")
                sb.append(renderIdentifier(name))
            }
            return sb.toString()
        }

        @JvmStatic
        fun isInlineType(type: ey.b0_2): Boolean {
            val descriptor = type.X0().y()
            return (descriptor != null && qx.i_2.b(descriptor) &&
                    ux.a_2.g(descriptor as pw.e) != mw.j_2.f) || isTypeParameterWithInlineBound(type)
        }

        @JvmStatic
        fun getRuntimeClass(type: ey.b0_2): Class<*>? {
            getJavaClassForDescriptor(type.X0().y())?.also {
                if (!h1_2.g(type)) {
                    return it
                }
                // A null underlying type yields null, as do the cases where both checks fail.
                val underlyingType = qx.i_2.e(type) ?: return null
                if (!h1_2.g(underlyingType) && !mw.f_2.K(underlyingType)) {
                    return it
                }
            }
            return null
        }

        @JvmStatic
        fun getJavaClassForDescriptor(descriptor: k_2?): Class<*>? {
            if (descriptor is pw.e && qx.i_2.b(descriptor)) {
                // A descriptor that passes qx.i_2.b must resolve to a class; failing that throws
                // l0_2 instead of returning null.
                return t0_2.j(descriptor) ?: throw l0_2(
                    "Class object for the class ${descriptor.getName()} cannot be found (classId=${ux.a_2.f(descriptor)})"
                )
            }
            return null
        }

        @JvmStatic
        fun callWithClearedIdentity(source: y4_2): Any? {
            try {
                return source.zza()
            } catch (e: SecurityException) {
                // The first call is retried only after a SecurityException, and the retry runs
                // under this process's identity. The finally block restores the caller's identity
                // even if the retry throws. A second SecurityException propagates to the caller.
                val clearCallingIdentity = Binder.clearCallingIdentity()
                try {
                    return source.zza()
                } finally {
                    Binder.restoreCallingIdentity(clearCallingIdentity)
                }
            }
        }

        @JvmStatic
        fun unboxInlineValue(value: Any?, descriptor: pw.b_2): Any? {
            if (descriptor is pw.l0_2 && qx.i_2.d(
                    descriptor as c1_2
                )
            ) {
                return value
            }
            // The value is returned unchanged when no underlying type or runtime class can be
            // found. Otherwise it is unboxed reflectively through "unbox-impl".
            val type = getInlineUnderlyingType(descriptor) ?: return value
            val runtimeClass: Class<*>? = getRuntimeClass(type)
            return if (runtimeClass != null) findUnboxMethod(
                runtimeClass,
                descriptor
            ).invoke(value) else value
        }

        // Bit 1 appends the return type, bit 2 prepends the name
        @JvmStatic
        fun renderMethodSignature(function: pw.v_2, flags: Int): String {
            val returnTypeFlag = flags and 1
            val nameFlag = flags and 2
            val sb = StringBuilder()
            if (nameFlag != 0) {
                sb.append(
                    if (function is pw.j_2) "<init>"
                    else function.getName().b()
                )
            }
            sb.append("(")
            // The receiver type, if any, is written before the value parameters. For example,
            // flags 3 gives name(receiver params)ret, flags 1 gives (…)ret, and flags 0 gives only
            // (…).
            function.u0()?.let {
                sb.append(
                    mapToJvmType(it.a())
                )
            }
            for (parameter in function.m()) {
                sb.append(
                    mapToJvmType(parameter.a())
                )
            }
            sb.append(")")
            if (returnTypeFlag != 0) {
                // Precedence reads this as constructor || (P && !h1_2.g && not m0_2), so
                // constructors always get "V". For any other function, g() must be non-null
                // whenever bit 1 is set, or the !! throws.
                if (function is pw.j_2 || mw.f_2.P(function.g()!!) && !h1_2.g(function.g()!!) && function !is m0_2) {
                    sb.append("V")
                } else {
                    sb.append(
                        mapToJvmType(function.g()!!)
                    )
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun getCallableSignature(callable: pw.a_2): String? {
            if (qx.g_2.r(callable)) {
                return null
            }
            return when (val container: k_2? = callable.c_5()) {
                is pw.e -> {
                    if (container.getName().e) {
                        return null
                    }

                    when (val original: pw.a_2? = callable.b()) {
                        is r0_2 -> n9.h_2.X(
                            container,
                            renderMethodSignature(original, 3)
                        )
                        else -> null
                    }
                }

                else -> null
            }
        }

        @JvmStatic
        fun wrapInlineCall(caller: kw.e<*>, descriptor: pw.b_2, option: Boolean): kw.e<*> {
            // The last clause is skipped when the caller is a kw.d_2.
            val needsWrapper = qx.i_2.a(descriptor) ||
                    descriptor.m().any { qx.i_2.c(it.a()) } ||
                    descriptor.g()?.let { qx.i_2.c(it) } == true ||
                    (caller !is kw.d_2 && getInlineUnderlyingType(descriptor)?.let { qx.i_2.c(it) } == true)

            if (needsWrapper) {
                return kw.g_2(descriptor, caller, option)
            }
            return caller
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
                    if (holder is dagger.hilt.internal.GeneratedComponentManager) {
                        unwrapComponent(holder.generatedComponent(), componentClass)
                    } else {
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

        @JvmStatic
        fun getInlineUnderlyingType(descriptor: pw.b_2): ey.b0_2? {
            val receiverParameter = descriptor.u0()
            val ownerParameter = descriptor.n0()
            return when {
                // A receiver parameter takes precedence over the owner parameter. For
                // non-constructors, a container that isn't pw.e yields null.
                receiverParameter != null -> receiverParameter.a()
                ownerParameter != null -> when (descriptor) {
                    is pw.j_2 -> ownerParameter.a()
                    else -> (descriptor.c_5() as? pw.e)?.A()
                }

                else -> null
            }
        }

        @JvmField
        @Volatile
        var mainHandler: Handler? = null

        @JvmStatic
        fun getMainHandler(): Handler {
            mainHandler?.let { return it }
            // The unsynchronized read above is the fast path. The lock and the second null check
            // make sure only one Handler is ever created, and @Volatile lets other threads see it
            // fully built.
            synchronized(AppHelpers::class.java) {
                if (mainHandler == null) {
                    mainHandler = g1.g_2.a(Looper.getMainLooper())
                }
            }
            return mainHandler!!
        }

        @JvmStatic
        fun formatPriceDifference(
            h: kotlin.Pair<Price, Price>,
            price1: Currency?,
            price2: Currency?
        ): String {
            // Whichever ticker compares greater goes on top, and a tie keeps the first price on
            // top. The precisions are swapped below so each one stays with its own price.
            val priceHigher =
                if ((h.c().ticker.compareTo(h.d().ticker)) >= 0) {
                    h.c()
                } else {
                    h.d()
                }

            val priceLower: Price
            val primaryPrecision: Currency?
            val secondaryPrecision: Currency?

            if (h.c() == priceHigher) {
                priceLower = h.d()
                primaryPrecision = price1
                secondaryPrecision = price2
            } else {
                priceLower = h.c()
                primaryPrecision = price2
                secondaryPrecision = price1
            }

            val ratio =
                computeScaledRatio(
                    primary = priceHigher,
                    primaryPrecision = primaryPrecision,
                    secondary = priceLower,
                    secondaryPrecision = secondaryPrecision,
                    isPrimaryHigher = h.c() == priceHigher
                )

            val isPrimaryShib = h.c().currencySymbol == "SHIB"

            // SHIB on either side skips swapStep rounding and uses formatDecimal: null when the
            // other side is IRR, otherwise 10.
            val formattedRate: String? = when {
                isPrimaryShib -> {
                    if (h.d().currencySymbol == "IRR") ratio?.formatDecimal(null) else ratio?.formatDecimal(
                        10
                    )
                }

                h.d().currencySymbol == "SHIB" -> {
                    if (h.c().currencySymbol == "IRR") ratio?.formatDecimal(null) else ratio?.formatDecimal(
                        10
                    )
                }

                else -> {
                    ratio?.let {
                        formatAmount(
                            it.roundToStep(secondaryPrecision?.swapStep, RoundingMode.HALF_EVEN),
                            secondaryPrecision
                        )
                    }
                }
            }

            return SpannableStringBuilder()
                .append("1 ")
                .append(priceHigher.currencySymbol) // Higher value asset
                .append(" = ")
                .append(formattedRate?.let { rt.d_2.m(it) })
                .append(" ")
                .append(priceLower.currencySymbol) // Lower value asset
                .toString()
        }


        @JvmStatic
        fun formatExchangeRate(
            it: kotlin.Pair<Price, Price>,
            price1: Currency?,
            price2: Currency?
        ): String {
            // The first matching case wins. Any pair with a stable or fiat side is shown
            // higher-over-lower. Pairs that are both crypto, or that match no classification, keep
            // their given order.
            return when {
                (it.c().currencySymbol.isStableOrFiat() &&
                        it.d().currencySymbol.isStableOrFiat()) ->
                    formatPriceDifference(it, price1, price2)

                (it.c().currencySymbol.isJustCryptocurrencySymbol() &&
                        it.d().currencySymbol.isJustCryptocurrencySymbol()) ->
                    formatCryptoRate(it, price1, price2)

                (it.c().currencySymbol.isJustCryptocurrencySymbol() &&
                        it.d().currencySymbol.isStableOrFiat()) ->
                    formatPriceDifference(it, price1, price2)

                (it.c().currencySymbol.isStableOrFiat() &&
                        it.d().currencySymbol.isJustCryptocurrencySymbol()) ->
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
            // 98 / 11. divide(divisor, RoundingMode) keeps the dividend's scale, so 98 / 11 gives
            // 9 and 98.00 / 11 gives 8.91. A divisor that comes out as zero throws
            // ArithmeticException.
            val baseBig =
                if (isPrimaryHigher) {
                    primary.ticker.subtract(primary.swing).divide(
                        secondary.ticker.add(secondary.swing),
                        RoundingMode.HALF_EVEN
                    )
                } else {
                    primary.ticker.add(primary.swing).divide(
                        secondary.ticker.subtract(secondary.swing),
                        RoundingMode.HALF_EVEN
                    )
                }

            // The scale is only shifted when the secondary currency is known
            val totalScale =
                if (secondaryPrecision != null) {
                    (-secondaryPrecision.normalizationScale) + (primaryPrecision?.normalizationScale
                        ?: 0)
                } else {
                    0
                }

            // scaleByPowerOfTen only moves the decimal point and never rounds. For example,
            // primary scale 2 and secondary scale 8 give -6, so 8.91 becomes 0.00000891.
            return baseBig.scaleByPowerOfTen(totalScale)
        }


        @JvmStatic
        fun formatCryptoRate(
            h: kotlin.Pair<Price, Price>,
            currency1: Currency?,
            currency2: Currency?
        ): String {
            // Ratio of the first price to the second, scaled by both currencies
            val ratio = computeScaledRatio(
                h.c(),
                currency1,
                h.d(),
                currency2,
                isPrimaryHigher = true
            )

            val isPrimaryShib = h.c().currencySymbol == "SHIB"
            val formattedRate: String? = when {
                isPrimaryShib -> {
                    val secondSym = h.d().currencySymbol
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
                .append(h.c().currencySymbol)
                .append(" = ")
                .append(formattedRate?.let { rt.d_2.m(it) })
                .append(" ")
                .append(h.d().currencySymbol)
                .toString()
        }

        @JvmStatic
        fun isSpecialType(type: ey.b0_2): Boolean {
            return type.a1() is u_2
        }

        @JvmStatic
        fun isValidRatio(d: Double?, defaultValue: Boolean): Boolean {
            if (d == null) return defaultValue
            // Both ends are inclusive, so 0.0 and 1.0 pass. Infinities fall outside the range, and
            // NaN is rejected explicitly.
            if (d.isNaN() || d < 0.0 || d > 1.0) return false
            return true
        }

        @JvmStatic
        fun arrayIterator(array: Array<Any?>): Iterator<Any?> {
            return aw.a_2(array)
        }

        @JvmStatic
        fun logOtpPasteEvent(context: Context) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent("paste_otp", bf.x_2.o())
        }

        @JvmStatic
        fun isTagManagerLoggable(level: Int): Boolean {
            return if (!Log.isLoggable("GoogleTagManager", level)) {
                false
            } else {
                true
            }
        }

        @JvmStatic
        fun createDefaultScope(): CompletableJob {
            return f1_2(null)
        }

        @JvmStatic
        fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
            // This is a no-op when the context has no Job job, and ensureActiveContext likewise
            // does nothing.
            context[Job]?.a(cause)
        }

        @JvmStatic
        fun ensureActive(job: Job) {
            if (!job.b()) {
                throw job.k()
            }
        }

        @JvmStatic
        fun ensureActiveContext(context: CoroutineContext) {
            context[Job]?.let { job ->
                ensureActive(job)
            }
        }

        @JvmStatic
        fun getFirebaseAnalytics(context: Context): FirebaseAnalytics {
            return FirebaseAnalytics.getInstance(context)
        }

        @JvmStatic
        fun resolveClassId(resolver: kx.c_2, index: Int): nx.b_2 {
            return nx.b_2.f(resolver.a(index), resolver.c(index))
        }

        @JvmStatic
        fun resolveName(resolver: kx.c_2, index: Int): nx.f_2 {
            return nx.f_2.k(resolver.b(index))
        }

    }


}
