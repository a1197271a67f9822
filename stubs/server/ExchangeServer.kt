// Stand-in for the exchange server the app talks to (which can't be had here): the REST API of the
// app's Retrofit interfaces (AuthApi, MarketApi, WalletApi, SwapApi, BankingApi, DashboardApi,
// SplashApi, NotificationApi, PortfolioApi, GiftCardApi, EvidenceApi, TicketApi, ReferralApi,
// SecurityLogService, CharityApi), the upload service's multipart posts, the landing host's JSON and
// the websocket (market.miniticker/depth/deals, self.balances/orders/deals/notifications), and the
// survey SDK's server (SurveyRoutes.kt).
// Built on OkHttp's MockWebServer, listening on 127.0.0.1 only. All state is in memory (State.kt)
// and every answer is computed from it. Errors are an HTTP status plus the X-Reason header the app
// reads (AppHelpers.reason / AuthInterceptor), with a {message, description} body.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.math.BigDecimal
import java.net.InetAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class ApiError(val code: Int, val reason: String) : RuntimeException(reason)

fun bad(reason: String, code: Int = 400): Nothing = throw ApiError(code, reason)

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping()
    .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { d, _, _ -> JsonPrimitive(iso(d)) })
    .registerTypeAdapter(BigDecimal::class.java, object : TypeAdapter<BigDecimal>() {
        override fun write(out: JsonWriter, v: BigDecimal?) { if (v == null) out.nullValue() else out.jsonValue(v.stripTrailingZeros().toPlainString()) }
        override fun read(r: JsonReader): BigDecimal = BigDecimal(r.nextString())
    }).create()

fun iso(d: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(d)

/** Reads the date forms the app sends in filters (ISO with or without millis/offset, or epoch ms). */
fun parseDate(s: String): Date? {
    s.trim().toLongOrNull()?.let { return Date(it) }
    for (p in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"))
        try { return SimpleDateFormat(p).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(s.trim()) } catch (_: Exception) {}
    return null
}

fun bd(s: String) = BigDecimal(s)
fun now() = Date()
private val rnd = SecureRandom()
fun digits(n: Int) = (1..n).map { rnd.nextInt(10) }.joinToString("")
fun hex(n: Int) = (1..n).map { "0123456789abcdef"[rnd.nextInt(16)] }.joinToString("")

/** JWTs signed with HS256. The payload is kept to ASCII with no '>', '?', '~' so that its base64
 *  text has no '+', '/', '-' or '_': the app decodes it with both the plain and the URL-safe alphabet. */
object Jwt {
    private val key = ByteArray(32).also { rnd.nextBytes(it) }
    private fun b64(b: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(b)
    private fun sign(s: String) = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(s.toByteArray())
    fun make(claims: Map<String, Any?>): String {
        val json = gson.toJson(claims).map { c -> if (c.code > 126 || c in "?~>") "\\u%04x".format(c.code) else c.toString() }.joinToString("")
        val head = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = b64(json.toByteArray())
        return "$head.$body.${b64(sign("$head.$body"))}"
    }
    /** The claims of a token this server signed, or null. */
    fun read(t: String): JsonObject? {
        val p = t.split(".")
        if (p.size != 3 || !java.security.MessageDigest.isEqual(b64(sign("${p[0]}.${p[1]}")).toByteArray(), p[2].toByteArray())) return null
        return try { JsonParser.parseString(String(Base64.getUrlDecoder().decode(p[1]))).asJsonObject } catch (_: Exception) { null }
    }
}

/** RFC 6238 TOTP (HMAC-SHA1, 30 s steps, 6 digits) over a base32 secret. */
object Totp {
    private const val A = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    fun newSecret() = (1..32).map { A[rnd.nextInt(32)] }.joinToString("")
    private fun decode(s: String): ByteArray {
        var buf = 0; var bits = 0; val out = java.io.ByteArrayOutputStream()
        for (c in s.uppercase().filter { it in A }) { buf = (buf shl 5) or A.indexOf(c); bits += 5; if (bits >= 8) { out.write((buf shr (bits - 8)) and 255); bits -= 8 } }
        return out.toByteArray()
    }
    fun code(secret: String, step: Long = System.currentTimeMillis() / 30000): String {
        val h = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(decode(secret), "HmacSHA1")) }.doFinal(ByteBuffer.allocate(8).putLong(step).array())
        val o = h[19].toInt() and 15
        val v = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 255) shl 16) or ((h[o + 2].toInt() and 255) shl 8) or (h[o + 3].toInt() and 255)
        return "%06d".format(v % 1_000_000)
    }
    fun ok(secret: String?, c: String?) = secret != null && c != null && (-1..1).any { code(secret, System.currentTimeMillis() / 30000 + it) == c.trim() }
}

class Part(val name: String, val fileName: String?, val type: String?, val bytes: ByteArray) { val text get() = String(bytes) }

/** One request as the handlers see it: path params, query, form/JSON/multipart fields and the caller. */
class Call(val srv: ExchangeServer, val req: RecordedRequest, val params: Map<String, String>) {
    val st get() = srv.st
    val url = req.requestUrl!!
    private val body: ByteArray = req.body.clone().readByteArray()
    private val ctype = req.getHeader("Content-Type") ?: ""
    val form: Map<String, String> by lazy {
        if (!ctype.startsWith("application/x-www-form-urlencoded")) emptyMap()
        else String(body).split("&").filter { it.contains("=") }.associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
    }
    val json: JsonObject? by lazy { if (ctype.contains("json") && body.isNotEmpty()) JsonParser.parseString(String(body)).asJsonObject else null }
    val parts: List<Part> by lazy {
        val boundary = ctype.toMediaTypeOrNull()?.parameter("boundary") ?: return@lazy emptyList()
        val r = MultipartReader(Buffer().write(body), boundary); val out = mutableListOf<Part>()
        while (true) {
            val p = r.nextPart() ?: break
            val cd = p.headers["Content-Disposition"] ?: ""
            fun attr(a: String) = Regex("$a=\"([^\"]*)\"").find(cd)?.groupValues?.get(1)
            out += Part(attr("name") ?: "", attr("filename"), p.headers["Content-Type"], p.body.readByteArray())
        }
        out
    }
    fun q(n: String) = url.queryParameter(n)?.takeIf { it.isNotEmpty() }
    fun p(n: String) = params.getValue(n)
    fun pid(n: String) = p(n).toLongOrNull() ?: bad("not-found", 404)
    fun f(n: String): String? = form[n] ?: json?.get(n)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        ?: parts.firstOrNull { it.name == n && it.fileName == null }?.text
    fun need(n: String) = f(n)?.takeIf { it.isNotBlank() } ?: bad("bad-input")
    fun amount(n: String) = need(n).replace(",", "").toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: bad("invalid-amount")
    fun file(n: String) = parts.firstOrNull { it.name == n && it.bytes.isNotEmpty() }
    val token: String? = req.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
    val session: Session by lazy { st.auth(token).also { s -> req.getHeader("x-app-channel")?.let { s.channel = it }; req.getHeader("x-app-version")?.let { s.appVersion = it } } }  // the app names its channel and version on each request
    val user: UserRec get() = st.users.getValue(session.userId)
    val userOrNull: UserRec? get() = try { user } catch (_: ApiError) { null }
    val agent get() = req.getHeader("User-Agent") ?: ""
    /** Paging: skip/take, or a 0-based page of 20. */
    fun <T> page(items: List<T>): List<T> {
        val take = q("take")?.toIntOrNull() ?: 20
        val skip = q("skip")?.toIntOrNull() ?: ((q("page")?.toIntOrNull() ?: 0) * take)
        return items.drop(skip.coerceAtLeast(0)).take(take.coerceAtLeast(0))
    }
}

class Route(val method: String, val parts: List<String>, val h: Call.() -> Any?)

class ExchangeServer {
    private val mock = MockWebServer()
    val routes = mutableListOf<Route>()
    var st = State(this)
        private set
    val hub = Hub(this)
    var baseUrl = "http://127.0.0.1/"
        private set
    /** Where the codes and links "sent" by e-mail/SMS go besides lastCodeFor (main prints them). */
    var outbox: ((String) -> Unit)? = null
    /** For tests: the next [configOutages] app-config requests fail with 503, as during an outage. */
    @Volatile var configOutages = 0
    /** For tests: the next requests to each path here (as "v3/portfolio/cumulativepnl") fail with 503, as many as its count. */
    val outages = java.util.concurrent.ConcurrentHashMap<String, Int>()

    fun on(method: String, path: String, h: Call.() -> Any?) { routes += Route(method, path.trim('/').split("/").filter { it.isNotEmpty() }, h) }

    init {
        authRoutes(); kycRoutes(); marketRoutes(); walletRoutes(); bankingRoutes(); giftCardRoutes(); moreRoutes(); landingRoutes(); surveyRoutes()
        routes.sortBy { r -> r.parts.count { it.startsWith("{") } }
    }

    /** Starts on 127.0.0.1 (port 0 = any free one) and returns the base URL, e.g. http://127.0.0.1:PORT/ */
    fun start(port: Int = 0): String {
        mock.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = handle(request) }
        mock.start(InetAddress.getByName("127.0.0.1"), port)
        baseUrl = "http://127.0.0.1:${mock.port}/"
        synchronized(st) { if (st.t("departments").isEmpty()) st.seedContent() }
        running = this
        return baseUrl
    }

    /** For tests: a fresh state, seeded as at start, so that no test (nor a test's second try) meets an earlier one's users. */
    fun reset() = synchronized(st) { outages.clear(); st = State(this).also { it.seedContent() } }

    fun shutdown() { hub.closeAll(); mock.shutdown() }

    // ---- for tests: what the outside world would see or do ----
    /** The last code (or reset token) sent to an email address or phone number. */
    fun lastCodeFor(emailOrPhone: String): String? = synchronized(st) { st.codes[emailOrPhone.lowercase()]?.code }
    /** The current TOTP code of a user whose second factor is enabled or being provisioned. */
    fun totpFor(emailOrPhone: String): String? = synchronized(st) { st.findUser(emailOrPhone)?.let { it.totp ?: it.totpPending }?.let { Totp.code(it) } }
    /** A crypto deposit arriving on chain to the user's deposit address. */
    fun deposit(emailOrPhone: String, symbol: String, amount: String): Long = synchronized(st) { st.chainDeposit(st.findUser(emailOrPhone)!!, symbol, bd(amount)) }
    /** A bank deposit made with one of the user's payment ids (BankingApi.createBankingDepositId). */
    fun bankDeposit(payId: Long, amount: String): Long = synchronized(st) { st.payIdDeposit(payId, bd(amount)) }
    /** The KYC reviewer's decision on a user's submitted evidence. */
    fun reviewKyc(emailOrPhone: String, approve: Boolean) = synchronized(st) { st.review(st.findUser(emailOrPhone)!!, approve) }
    /** A support operator's answer on a ticket. */
    fun replyTicket(ticketId: Long, text: String) = synchronized(st) { st.operatorReply(ticketId, text) }
    /** A registered user and a fresh session for them: the token the app keeps once logged in. */
    fun signedIn(email: String, password: String): String = synchronized(st) { st.newSession(st.findUser(email) ?: st.newUser(email, null, password, null), "robolectric") }
    fun balanceOf(emailOrPhone: String, symbol: String): Pair<BigDecimal, BigDecimal> = synchronized(st) { st.bal(st.findUser(emailOrPhone)!!.id, symbol).let { it.available to it.freeze } }

    private fun handle(r: RecordedRequest): MockResponse {
        mock.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) // MockWebServer records every request; keep that queue drained
        if (r.getHeader("Upgrade")?.equals("websocket", true) == true) return MockResponse().withWebSocketUpgrade(hub.listener())
        val segs = r.requestUrl!!.pathSegments.filter { it.isNotEmpty() }
        if (outages.computeIfPresent(segs.joinToString("/")) { _, n -> n - 1 }?.let { it >= 0 } == true) return error(503, "service-unavailable")
        var pathMatched = false
        for (rt in routes) {
            if (rt.parts.size != segs.size) continue
            val params = HashMap<String, String>()
            if (!rt.parts.indices.all { i -> rt.parts[i].let { if (it.startsWith("{")) { params[it.trim('{', '}')] = segs[i]; true } else it == segs[i] } }) continue
            pathMatched = true
            if (rt.method != r.method) continue
            return try {
                val call = Call(this, r, params)
                val res = synchronized(st) { val v = rt.h(call); st.flushEvents(); v }
                (res as? MockResponse ?: MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(if (res == null || res == Unit) "{}" else gson.toJson(res)))
                    .also { call.freshToken()?.let { t -> it.setHeader("X-New-JWT-Token", t) } }
            } catch (e: ApiError) {
                synchronized(st) { st.pending.clear() }
                error(e.code, e.reason)
            } catch (e: Exception) {
                synchronized(st) { st.pending.clear() }
                e.printStackTrace(); error(500, "internal-error")
            }
        }
        println("exchange stand-in: no answer for ${r.method} ${r.path}")
        return if (pathMatched) error(405, "method-not-allowed") else error(404, "not-found")
    }

    private fun Call.freshToken(): String? = try { token?.let { synchronized(st) { st.renewedToken(it, session) } } } catch (_: ApiError) { null }

    fun error(code: Int, reason: String) = MockResponse().setResponseCode(code).setHeader("X-Reason", reason)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(mapOf("message" to reason, "description" to reason.replace('-', ' '))))

    companion object {
        /** The running stand-in, for tests (its package is shared with Robolectric's sandbox). */
        @JvmStatic var running: ExchangeServer? = null

        /** Runs the stand-in on its own: `main [port]` prints the base URL and serves until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = ExchangeServer().apply { outbox = { println("[message] $it") } }
            val url = s.start(args.firstOrNull()?.toInt() ?: 0)
            println("exchange stand-in: API $url  landing ${url.trimEnd('/')}  websocket ${url.replace("http", "ws")}wsapiv2")
            Runtime.getRuntime().addShutdownHook(Thread { s.shutdown() })
            Thread.currentThread().join()
        }
    }
}

fun Map<String, Any?>.pub(): Map<String, Any?> = filterKeys { !it.startsWith("_") }

/** The app's list filters: "", a value, "IN(a,b)", "BETWEEN(from,to)" (dates or numbers), ">=n", "<=n", ">n", "<n". */
fun matchF(v: Any?, expr: String?): Boolean {
    val e = expr?.trim()?.takeIf { it.isNotEmpty() } ?: return true
    fun num(x: Any?) = x?.toString()?.toBigDecimalOrNull()
    fun inner(p: String) = e.substring(p.length).trimEnd(')').split(",").map { it.trim() }
    return when {
        e.startsWith("IN(", true) -> inner("IN(").any { it.equals(v?.toString(), true) }
        e.startsWith("BETWEEN(", true) -> inner("BETWEEN(").let { (a, b) ->
            if (v is Date) (parseDate(a)?.let { !v.before(it) } ?: true) && (parseDate(b)?.let { !v.after(it) } ?: true)
            else num(v)?.let { n -> n >= bd(a) && n <= bd(b) } ?: false }
        e.startsWith(">=") -> num(v)?.let { it >= bd(e.drop(2)) } ?: false
        e.startsWith("<=") -> num(v)?.let { it <= bd(e.drop(2)) } ?: false
        e.startsWith(">") -> num(v)?.let { it > bd(e.drop(1)) } ?: false
        e.startsWith("<") -> num(v)?.let { it < bd(e.drop(1)) } ?: false
        else -> v?.toString().equals(e, true)
    }
}

@Suppress("UNCHECKED_CAST")
private fun cmp(a: Any?, b: Any?): Int = if (a is Comparable<*> && b != null && a::class == b::class) (a as Comparable<Any>).compareTo(b) else (a?.toString() ?: "").compareTo(b?.toString() ?: "")

/** Filters rows by the named query parameters, sorts by `sort` ("-field" = descending), pages and shapes them. */
fun Call.listing(rows: List<Map<String, Any?>>, filters: List<String> = emptyList(), defSort: String = "-createdAt", out: (Map<String, Any?>) -> Map<String, Any?> = { it.pub() }): List<Map<String, Any?>> {
    val s = q("sort") ?: defSort; val key = s.trimStart('-', '+')
    val r = rows.filter { row -> filters.all { matchF(row[it], q(it)) } }.sortedWith { a, b -> cmp(a[key], b[key]) }
    return page(if (s.startsWith("-")) r.reversed() else r).map(out)
}
