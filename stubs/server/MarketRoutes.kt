// Exchange stand-in (see ExchangeServer.kt): MarketApi's endpoints (markets, favourites, candles,
// orders) and the websocket the app's Scarlet client speaks (io/nordadex/stadroid/data/websocket):
// JSON actions {action: authenticate|subscribe|unsubscribe|read, channel, params} in, events
// {event: init|update|insert|cancel|read, channel, body, reason} out.
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Serves the market and order endpoints and a websocket hub over one shared State. marketRoutes
 * registers handlers with on(): market listings built by marketJson, favourite toggling on the
 * calling user, and candles made by bucketing a market's deals into interval-aligned windows that
 * carry the previous close forward. It also places orders through State.place and cancels them
 * through State.cancel. Hub keeps one Conn per open socket with its user id and per-channel
 * subscription params, and handles each incoming message under a lock on the State followed by
 * flushEvents. Subscribing sends an init snapshot, and push, pushMarket and pushDepth later send
 * only to connections whose subscriptions match.
 */
fun State.marketJson(m: Mkt, u: UserRec?) = mapOf("name" to m.name, "stock" to m.stock, "stockPrec" to m.stockPrec, "money" to m.money, "feePrec" to 4,
    "minAmount" to m.minAmount, "moneyPrec" to m.moneyPrec, "buyAmountMin" to m.minAmount, "buyAmountMax" to bd("1000000000"), "sellAmountMin" to m.minAmount,
    "sellAmountMax" to bd("1000000000"), "takerCommissionRate" to m.taker.toPlainString(), "makerCommissionRate" to m.maker.toPlainString(),
    "baseCurrencySymbol" to m.stock, "quoteCurrencySymbol" to m.money, "isFavorite" to (u?.favorites?.contains(m.name) == true), "defaultDepthInterval" to "0",
    "depthIntervalList" to m.intervals, "quoteMax" to bd("100000000000000"), "quoteMin" to m.quoteMin,
    "priceStep" to BigDecimal.ONE.movePointLeft(m.moneyPrec), "amountStep" to BigDecimal.ONE.movePointLeft(m.stockPrec))

fun State.market(name: String?): Mkt = markets[name?.uppercase()] ?: bad("market-not-found", 404)

fun ExchangeServer.marketRoutes() {
    on("LIST", "apiv2/markets") { st.markets.values.map { st.marketJson(it, userOrNull) } }
    on("STATUS", "apiv2/markets/all") { val p = q("period")?.toLongOrNull()?.takeIf { it > 0 } ?: 86400; st.markets.values.map { st.status(it, p) } }
    on("PUT", "apiv2/markets/{market}") {
        val m = st.market(p("market")); val u = user
        if (f("isFavorite")?.toBoolean() == true) u.favorites += m.name else u.favorites -= m.name
        st.marketJson(m, u)
    }
    on("KLINE", "apiv2/markets/{market}") {
        val m = st.market(p("market")); val iv = (q("interval")?.toLongOrNull() ?: 3600).coerceAtLeast(60)
        val end = q("end")?.toLongOrNull() ?: (System.currentTimeMillis() / 1000)
        val first = m.deals.firstOrNull()?.time?.time?.div(1000) ?: end
        var t = maxOf(q("start")?.toLongOrNull() ?: (end - 200 * iv), first, end - 1000 * iv) / iv * iv
        var close = m.deals.lastOrNull { it.time.time / 1000 < t }?.price ?: m.deals.firstOrNull()?.price ?: ZERO
        val out = mutableListOf<Map<String, Any?>>()
        while (t <= end) {
            val ds = m.deals.filter { it.time.time / 1000 in t until t + iv }
            val open = ds.firstOrNull()?.price ?: close
            out += mapOf("market" to m.name, "time" to t, "o" to open, "h" to (ds.maxOfOrNull { it.price } ?: open).max(open), "l" to (ds.minOfOrNull { it.price } ?: open).min(open),
                "c" to (ds.lastOrNull()?.price ?: open), "volume" to ds.fold(ZERO) { a, d -> a + d.amount }, "amount" to ds.fold(ZERO) { a, d -> a + d.amount * d.price })
            close = ds.lastOrNull()?.price ?: close; t += iv
        }
        out
    }
    on("CREATE", "apiv2/orders") {
        val m = st.market(need("marketName"))
        val o = st.place(user, m, need("side").lowercase(), need("type").lowercase(), amount("amount"), f("price")?.replace(",", "")?.toBigDecimalOrNull(), f("amountAsQuote")?.toBoolean() == true)
        st.orderJson(o)
    }
    on("CANCEL", "apiv2/orders/{order}") { val o = st.orders[pid("order")]?.takeIf { it.user == user.id } ?: bad("order-not-found", 404); st.cancel(user, o) }
    on("TERMINATE", "apiv2/orders") {
        val which = q("marketName")?.uppercase()
        st.orders.values.filter { it.user == user.id && it.status == "pending" && (which == null || which == "ALL" || it.market == which) }.forEach { st.cancel(user, it) }
    }
}

class Conn(val ws: WebSocket) { var user: Long? = null; val subs = mutableMapOf<String, MutableList<Map<String, String>>>() }

/** The websocket side: one Conn per connection with its user and subscriptions. */
class Hub(private val srv: ExchangeServer) {
    private val conns = CopyOnWriteArrayList<Conn>()
    private val st get() = srv.st

    fun listener(): WebSocketListener = object : WebSocketListener() {
        lateinit var c: Conn
        override fun onOpen(webSocket: WebSocket, response: Response) { c = Conn(webSocket); conns += c }
        override fun onMessage(webSocket: WebSocket, text: String) { synchronized(st) { try { handle(c, JsonParser.parseString(text).asJsonObject) } catch (e: Exception) { e.printStackTrace() }; st.flushEvents() } }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { conns.remove(c); webSocket.close(1000, null) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { conns.remove(c) }
    }

    fun closeAll() { conns.forEach { it.ws.close(1001, "shutdown") }; conns.clear() }

    private fun send(c: Conn, ch: String, ev: String, body: Any?, reason: String? = null) =
        c.ws.send(gson.toJson(mapOf("event" to ev, "channel" to ch, "body" to body, "reason" to reason)))

    /** For tests: whether a connection of [user] is subscribed to [ch] (its pushes would reach the app). */
    fun subscribed(user: Long, ch: String) = conns.any { it.user == user && ch in it.subs }
    fun push(user: Long, ch: String, ev: String, body: Any?) = conns.filter { it.user == user && ch in it.subs }.forEach { send(it, ch, ev, body) }
    fun pushMarket(ch: String, market: String?, ev: String, body: Any?) =
        conns.filter { c -> c.subs[ch]?.any { market == null || it["market"]?.uppercase() == market } == true }.forEach { send(it, ch, ev, body) }
    fun pushDepth(m: Mkt) = conns.forEach { c -> c.subs["market.depth"]?.filter { it["market"]?.uppercase() == m.name }?.forEach { send(c, "market.depth", "update", st.depth(m, it["interval"])) } }

    private fun handle(c: Conn, a: JsonObject) {
        val ch = a.get("channel")?.takeIf { !it.isJsonNull }?.asString
        val params = a.get("params")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.filter { !it.value.isJsonNull }
            ?.associate { it.key to (if (it.value.isJsonPrimitive) it.value.asString else it.value.toString()) } ?: emptyMap()
        when (a.get("action")?.asString) {
            "authenticate" -> c.user = try { st.auth(params["token"]).userId } catch (_: ApiError) { null }
            "unsubscribe" -> if (ch != null) { val l = c.subs[ch]; if (params["market"] == null) c.subs.remove(ch) else l?.removeAll { it["market"] == params["market"] } }
            "read" -> {
                val u = c.user ?: return
                st.notifs.firstOrNull { it.id == params["notificationId"]?.toLongOrNull() && it.memberId == u }?.let { it.readAt = it.readAt ?: now() }
                push(u, "self.notifications", "read", mapOf("unreadCount" to st.notifs.count { it.memberId == u && it.readAt == null }))
            }
            "subscribe" -> {
                ch ?: return
                val u = c.user
                if (ch.startsWith("self.") && u == null) { send(c, ch, "error", null, "bad-authorization-token"); return }
                c.subs.getOrPut(ch) { mutableListOf() }.apply { removeAll { it["market"] != null && it["market"] == params["market"] }; add(params) }
                val body: Any? = when (ch) {
                    "market.miniticker" -> st.markets.values.map { st.status(it) }
                    "market.depth" -> st.markets[params["market"]?.uppercase()]?.let { st.depth(it, params["interval"]) }
                    "market.deals" -> st.markets[params["market"]?.uppercase()]?.let { m -> mapOf("market" to m.name, "deals" to m.deals.takeLast(50).reversed().map { st.dealJson(it) }) }
                    "self.balances" -> st.currencies.keys.map { st.balJson(u!!, it) }
                    "self.orders" -> st.markets.values.map { m ->
                        val mine = st.orders.values.filter { it.user == u && it.market == m.name }
                        mapOf("market" to m.name, "pendingOrders" to mine.filter { it.status == "pending" }.map { st.orderJson(it) },
                            "finishedOrders" to mine.filter { it.status != "pending" }.takeLast(50).reversed().map { st.orderJson(it) })
                    }
                    "self.deals" -> st.markets.values.map { m -> mapOf("market" to m.name, "deals" to m.deals.flatMap { d -> listOf(d.buy, d.sell).distinct().filter { it.user == u }.map { st.myDeal(d, it) } }.takeLast(50).reversed()) }
                    "self.notifications" -> mapOf("unreadCount" to st.notifs.count { it.memberId == u && it.readAt == null })
                    else -> return
                }
                if (body != null) send(c, ch, "init", body)
            }
        }
    }
}
