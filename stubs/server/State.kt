// The exchange stand-in's memory (see ExchangeServer.kt): users, sessions, codes, balances,
// currencies, markets with their order books and deals, prices, notifications and logs, plus the
// matching engine that moves balances and queues websocket pushes.
package stubs.server

import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.math.RoundingMode.DOWN
import java.math.RoundingMode.HALF_UP
import java.util.Date

/**
 * Holds everything in memory, numbering most records from one shared counter, and trades by
 * price-time priority. Place checks the input, freezes the buyer's quote or the seller's stock,
 * and matches against the opposite book, sorted by price then id, at each resting order's price;
 * leftover limit orders rest and market orders finish. Each fill spends frozen funds, credits both
 * sides net of fee (the buyer's in stock, the seller's in quote) and pays any referrer a fifth of
 * the fee. Pushes wait as queued closures and dirty keys until flushEvents runs; seeding clears
 * them, and a house user lists a five-price ladder on any book side holding none of its orders.
 */
class UserRec(val id: Long, var email: String?, var phone: String?, var password: String, val referralCode: String, val referrer: Long?) {
    val createdAt = now(); var modifiedAt = now()
    var emailVerified = false; var phoneVerified = false
    var totp: String? = null; var totpPending: String? = null
    /** 0 contact unverified, 1 verified, 2/3 basic KYC steps done, 4 basic level, 5 advance pending, 6 rejected, 7 advance. */
    var state = 0
    var firstName: String? = null; var lastName: String? = null; var nationalCode: String? = null; var birthday: String? = null
    var kycPhone: String? = null; var fixedPhone: String? = null; var fixedPhoneVerified = false
    var address: String? = null; var postalCode: String? = null; var kycMethod: String? = null; var cardSerial: String? = null
    val files = linkedMapOf<String, String>()
    var advancedAt: Date? = null
    val favorites = mutableSetOf<String>()
    val prefs = linkedMapOf<String, Boolean>()
    val evidenceVerified get() = state >= 7
    val onboarded get() = state >= 4
}

class Session(val id: String, val userId: Long, val deviceUid: String, val agent: String) { val createdAt = now(); var lastActivity = now(); var channel: String? = null; var appVersion: String? = null }
class Code(val code: String, val purpose: String, val at: Long = System.currentTimeMillis())
class Bal(var available: BigDecimal = ZERO, var freeze: BigDecimal = ZERO)
class Hist(val user: Long, val time: Date, val asset: String, val business: String, val change: BigDecimal, val balance: BigDecimal, val detail: Map<String, Any?>?, val commission: BigDecimal? = null)
class Net(val id: Int, val title: String, val chain: String, val symbol: String, val fee: BigDecimal, val tagged: Boolean)
class Cur(val symbol: String, val name: String, val fa: String, val type: String, val scale: Int, val min: BigDecimal, val max: BigDecimal, val supply: BigDecimal?, val nets: List<Net>)
class Mkt(val name: String, val stock: String, val money: String, val stockPrec: Int, val moneyPrec: Int, val minAmount: BigDecimal, val quoteMin: BigDecimal, val intervals: List<String>) {
    val bids = mutableListOf<Ord>(); val asks = mutableListOf<Ord>(); val deals = mutableListOf<Deal>()
    val maker = bd("0.001"); val taker = bd("0.002")
    fun last(): BigDecimal = deals.lastOrNull()?.price ?: ZERO
}
class Ord(val id: Long, val market: String, val user: Long, val type: String, val side: String, val amount: BigDecimal, val price: BigDecimal?, val asQuote: Boolean) {
    val createdAt = now(); var modifiedAt = now(); var finishedAt: Date? = null
    var filledStock: BigDecimal = ZERO; var filledMoney: BigDecimal = ZERO; var filledFee: BigDecimal = ZERO
    var status = "pending"; var budget: BigDecimal = ZERO
    val left get() = amount - filledStock
}
class Deal(val id: Long, val market: String, val time: Date, val price: BigDecimal, val amount: BigDecimal, val takerSide: String, val buy: Ord, val sell: Ord, val buyFee: BigDecimal, val sellFee: BigDecimal)
data class Price(val id: Long, val currencySymbol: String, val criterionCurrencySymbol: String, val ticker: BigDecimal, val swing: BigDecimal, val createdAt: Date)
class Notif(val id: Long, val memberId: Long, val title: String, val description: String, val topic: String, val link: String?) { val createdAt = now(); var readAt: Date? = null }

class State(val srv: ExchangeServer) {
    private var seq = 100L
    fun id() = ++seq
    val users = linkedMapOf<Long, UserRec>()
    val sessions = linkedMapOf<String, Session>()
    val codes = hashMapOf<String, Code>()
    val quotes = hashMapOf<String, Map<String, Any?>>()
    val balances = hashMapOf<Long, MutableMap<String, Bal>>()
    val history = mutableListOf<Hist>()
    val currencies = linkedMapOf<String, Cur>()
    val markets = linkedMapOf<String, Mkt>()
    val orders = linkedMapOf<Long, Ord>()
    val prices = mutableListOf<Price>()
    val notifs = mutableListOf<Notif>()
    val logs = mutableListOf<Map<String, Any?>>()
    val pending = mutableListOf<() -> Unit>()
    /** Rows of the simpler records (cards, accounts, deposits, withdraws, swaps, gift cards, tickets...),
     *  kept as JSON-ready maps; keys starting with "_" are internal and never sent. */
    val tables = hashMapOf<String, MutableList<MutableMap<String, Any?>>>()
    fun t(name: String) = tables.getOrPut(name) { mutableListOf() }
    fun row(name: String, vararg kv: Pair<String, Any?>): MutableMap<String, Any?> = linkedMapOf<String, Any?>("id" to id(), "createdAt" to now()).apply { putAll(kv) }.also { t(name) += it }
    val blobs = hashMapOf<Long, Part>()
    fun fileUrl(p: Part): String { val i = id(); blobs[i] = p; return "${srv.baseUrl}files/$i" }
    private val dirtyBal = linkedSetOf<Pair<Long, String>>()
    private val dirtyMkt = linkedSetOf<String>()
    lateinit var house: UserRec
    val settings = Settings()

    // ---------------------------------------------------------------- users, sessions, codes
    fun findUser(key: String?): UserRec? = key?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }?.let { k -> users.values.firstOrNull { it.email?.lowercase() == k || it.phone == k } }

    fun newUser(email: String?, phone: String?, password: String, referrer: Long?): UserRec {
        val u = UserRec(id(), email?.lowercase(), phone, password, "R" + hex(7).uppercase(), referrer)
        users[u.id] = u
        listOf("push", "email").forEach { c -> listOf("trade", "ticket", "transaction").forEach { u.prefs["$c:$it"] = true } }
        currencies.keys.forEach { bal(u.id, it) }
        return u
    }

    /** Sends (records) a fresh code to an email or phone; tests read it with lastCodeFor. */
    fun sendCode(to: String, purpose: String, n: Int = 6): String = digits(n).also { codes[to.lowercase()] = Code(it, purpose); srv.outbox?.invoke("to $to ($purpose): $it") }
    fun checkCode(to: String?, purpose: String, code: String?, reason: String = "invalid-code"): Boolean {
        val c = to?.let { codes[it.lowercase()] }
        if (c == null || c.purpose != purpose || c.code != code?.trim() || System.currentTimeMillis() - c.at > 600_000) bad(reason)
        codes.remove(to.lowercase()); return true
    }

    fun claims(u: UserRec, s: Session): Map<String, Any?> = mapOf(
        "sub" to u.id.toString(), "memberId" to u.id, "email" to u.email, "phone" to u.phone, "sessionId" to s.id, "deviceUid" to s.deviceUid,
        "roles" to listOfNotNull("client", if (u.onboarded) "semitrusted_client" else null, if (u.evidenceVerified) "trusted_client" else null),
        "isOnboardingCompleted" to u.onboarded, "isEvidenceVerified" to u.evidenceVerified, "state" to u.state)

    fun token(s: Session): String {
        val t = System.currentTimeMillis() / 1000
        return Jwt.make(claims(users.getValue(s.userId), s) + mapOf("iat" to t, "exp" to t + 86400, "startTime" to t, "expireTime" to t + 86400))
    }

    fun newSession(u: UserRec, agent: String): String {
        val s = Session(hex(24), u.id, hex(16), agent); sessions[s.id] = s
        log(u, s, "login", "agent: ${agent.take(80)}")  // a new session, by password, code or a sign-up, is the app's LOGIN event
        if (sessions.values.count { it.userId == u.id && it.deviceUid != s.deviceUid } > 0) notify(u.id, "New login", "A new login to your account from $agent", "security", null)
        return token(s)
    }

    fun auth(token: String?): Session {
        val c = token?.let { Jwt.read(it) } ?: bad("bad-authorization-token", 401)
        val s = sessions[c.get("sessionId")?.asString] ?: bad("bad-authorization-token", 401)
        if ((c.get("exp")?.asLong ?: 0) < System.currentTimeMillis() / 1000) bad("expired-token", 403)
        s.lastActivity = now(); return s
    }

    /** A new token when the claims the app reads (onboarding, verification, email...) changed, or it expires within the hour. */
    fun renewedToken(token: String, s: Session): String? {
        val c = Jwt.read(token) ?: return null
        if (!sessions.containsKey(s.id)) return null
        val same = claims(users.getValue(s.userId), s).all { (k, v) -> gson.toJsonTree(v) == c.get(k) }
        return if (same && (c.get("exp")?.asLong ?: 0) - System.currentTimeMillis() / 1000 > 3600) null else token(s)
    }

    fun log(u: UserRec, s: Session?, type: String, details: String) {
        logs += mapOf("id" to id(), "clientId" to u.id, "deviceUid" to s?.deviceUid, "type" to type, "details" to details, "createdAt" to now(),
            "ipAddress" to "127.0.0.1", "platform" to (s?.agent?.let { if (it.contains("android", true)) "android" else "web" } ?: "android"), "countryCode" to "IR")
    }

    fun notify(userId: Long, title: String, text: String, topic: String, link: String?) {
        notifs += Notif(id(), userId, title, text, topic, link)
        pending += { srv.hub.push(userId, "self.notifications", "update", mapOf("unreadCount" to notifs.count { it.memberId == userId && it.readAt == null })) }
    }

    // ---------------------------------------------------------------- balances
    fun bal(user: Long, sym: String): Bal = balances.getOrPut(user) { linkedMapOf() }.getOrPut(sym) { Bal() }
    fun balJson(user: Long, sym: String) = bal(user, sym).let { mapOf("name" to sym, "available" to it.available, "freeze" to it.freeze) }

    private fun record(user: Long, sym: String, change: BigDecimal, business: String, detail: Map<String, Any?>?, fee: BigDecimal? = null) {
        val b = bal(user, sym)
        history += Hist(user, now(), sym, business, change, b.available + b.freeze, detail, fee)
        dirtyBal += user to sym
    }
    fun credit(user: Long, sym: String, amt: BigDecimal, business: String, detail: Map<String, Any?>? = null, fee: BigDecimal? = null) {
        if (amt.signum() == 0) return
        bal(user, sym).available += amt; record(user, sym, amt, business, detail, fee)
    }
    fun debit(user: Long, sym: String, amt: BigDecimal, business: String, detail: Map<String, Any?>? = null) {
        val b = bal(user, sym); if (b.available < amt) bad("not-enough-balance")
        b.available -= amt; record(user, sym, amt.negate(), business, detail)
    }
    fun freeze(user: Long, sym: String, amt: BigDecimal) { val b = bal(user, sym); if (b.available < amt) bad("not-enough-balance"); b.available -= amt; b.freeze += amt; dirtyBal += user to sym }
    fun unfreeze(user: Long, sym: String, amt: BigDecimal) { if (amt.signum() == 0) return; val b = bal(user, sym); b.freeze -= amt; b.available += amt; dirtyBal += user to sym }
    private fun spendFrozen(user: Long, sym: String, amt: BigDecimal, detail: Map<String, Any?>) { bal(user, sym).freeze -= amt; record(user, sym, amt.negate(), "trade", detail) }

    // ---------------------------------------------------------------- prices
    fun lastOf(m: String) = markets[m]?.last()?.takeIf { it.signum() > 0 }
    /** The value of one unit in IRR, from the last deals. */
    fun ticker(sym: String): BigDecimal = when (sym) {
        "IRR" -> BigDecimal.ONE
        "USDT" -> lastOf("USDT_IRR") ?: ZERO
        else -> lastOf("${sym}_IRR") ?: ((lastOf("${sym}_USDT") ?: ZERO) * ticker("USDT")).setScale(0, HALF_UP)
    }
    fun price(sym: String): Price = prices.lastOrNull { it.currencySymbol == sym } ?: refreshPrices().let { prices.last { it.currencySymbol == sym } }
    fun refreshPrices() {
        for (c in currencies.keys) {
            val t = ticker(c); val old = prices.lastOrNull { it.currencySymbol == c }
            if (old == null || old.ticker.compareTo(t) != 0)
                prices += Price(id(), c, "IRR", t, if (c == "IRR") ZERO else (t * bd("0.003")).setScale(if (t > BigDecimal.TEN) 0 else 8, HALF_UP), now())
        }
    }
    /** The IRR value of a currency at a past moment (the last deal before it). */
    fun tickerAt(sym: String, t: Date): BigDecimal = prices.lastOrNull { it.currencySymbol == sym && !it.createdAt.after(t) }?.ticker ?: ticker(sym)

    // ---------------------------------------------------------------- orders and matching
    fun orderJson(o: Ord): Map<String, Any?> {
        val m = markets.getValue(o.market)
        return mapOf("id" to o.id, "createdAt" to o.createdAt, "modifiedAt" to o.modifiedAt, "finishedAt" to o.finishedAt, "market" to o.market, "user" to o.user,
            "type" to o.type, "side" to o.side, "amount" to o.amount, "price" to o.price, "takerFeeRate" to m.taker.toPlainString(), "makerFeeRate" to m.maker.toPlainString(),
            "source" to "api", "filledMoney" to o.filledMoney, "filledStock" to o.filledStock, "filledFee" to o.filledFee, "loadStatus" to o.status)
    }
    private fun pushOrder(o: Ord, ev: String) { val j = orderJson(o); pending += { srv.hub.push(o.user, "self.orders", ev, j) } }

    fun place(u: UserRec, m: Mkt, side: String, type: String, amountIn: BigDecimal, priceIn: BigDecimal?, asQuote: Boolean): Ord {
        if (side !in listOf("buy", "sell") || type !in listOf("limit", "market")) bad("bad-input")
        if (u !== house && orders.values.count { it.user == u.id && it.status == "pending" } >= 100) bad("pending-orders-limit-exceeded", 403)
        val quoteSide = asQuote && side == "buy" && type == "market"
        val amount = amountIn.setScale(if (quoteSide) m.moneyPrec else m.stockPrec, DOWN)
        if (amount.signum() <= 0 || (!quoteSide && amount < m.minAmount)) bad("invalid-amount")
        val price = priceIn?.setScale(m.moneyPrec, DOWN)
        val o = Ord(id(), m.name, u.id, type, side, amount, if (type == "limit") price else null, quoteSide)
        if (type == "limit") {
            if (price == null || price.signum() <= 0) bad("invalid-amount")
            if (amount * price < m.quoteMin) bad("amount-not-in-range")
            if (side == "buy") freeze(u.id, m.money, amount * price) else freeze(u.id, m.stock, amount)
        } else {
            o.budget = if (side == "sell") amount else if (quoteSide) amount else bal(u.id, m.money).available
            if (side == "sell" || quoteSide) freeze(u.id, if (side == "sell") m.stock else m.money, o.budget)
            else { if (o.budget.signum() <= 0) bad("not-enough-balance"); freeze(u.id, m.money, o.budget) }
        }
        orders[o.id] = o
        pushOrder(o, "insert")
        match(m, o)
        if (type == "limit" && o.left.signum() > 0) (if (side == "buy") m.bids else m.asks).add(o)
        else finish(m, o)
        afterTrade(m)
        return o
    }

    private fun match(m: Mkt, t: Ord) {
        val book = if (t.side == "buy") m.asks else m.bids
        book.sortWith(compareBy<Ord>({ if (t.side == "buy") it.price!! else it.price!!.negate() }, { it.id }))
        val fills = mutableListOf<Deal>()
        while (book.isNotEmpty()) {
            val mk = book.first(); val p = mk.price!!
            if (t.type == "limit" && (if (t.side == "buy") p > t.price!! else p < t.price!!)) break
            var qty = mk.left.min(if (t.asQuote) ZERO.max(t.budget).divide(p, m.stockPrec, DOWN) else t.left)
            if (t.type == "market" && t.side == "buy" && !t.asQuote) qty = qty.min(t.budget.divide(p, m.stockPrec, DOWN))
            if (qty.signum() <= 0) break
            fills += settle(m, t, mk, qty, p)
            if (mk.left.signum() == 0) { book.removeAt(0); mk.status = "filled"; mk.finishedAt = now() }
            pushOrder(mk, "update")
            if (t.asQuote && t.budget.signum() <= 0) break
        }
        if (fills.isNotEmpty()) { val j = mapOf("market" to m.name, "deals" to fills.map { dealJson(it) }); pending += { srv.hub.pushMarket("market.deals", m.name, "insert", j) } }
    }

    private fun settle(m: Mkt, t: Ord, mk: Ord, qty: BigDecimal, p: BigDecimal): Deal {
        val buy = if (t.side == "buy") t else mk; val sell = if (t.side == "buy") mk else t
        val money = (qty * p).setScale(8, DOWN).stripTrailingZeros()
        val buyRate = if (buy === t) m.taker else m.maker; val sellRate = if (sell === t) m.taker else m.maker
        val buyFee = (qty * buyRate).setScale(8, DOWN); val sellFee = (money * sellRate).setScale(8, DOWN)
        val d = Deal(id(), m.name, now(), p, qty, t.side, buy, sell, buyFee, sellFee)
        fun det(rate: BigDecimal) = mapOf("id" to d.id, "i" to d.id, "m" to m.name, "a" to qty, "p" to p, "f" to rate, "type" to "trade")
        // buyer: pays money (out of its frozen quote), gets the stock less the fee
        if (buy.type == "limit") { val held = qty * buy.price!!; spendFrozen(buy.user, m.money, money, det(buyRate)); unfreeze(buy.user, m.money, held - money) }
        else { spendFrozen(buy.user, m.money, money, det(buyRate)); buy.budget -= money }
        credit(buy.user, m.stock, qty - buyFee, "trade", det(buyRate), buyFee)
        // seller: pays the stock, gets the money less the fee
        spendFrozen(sell.user, m.stock, qty, det(sellRate)); if (sell.type == "market") sell.budget -= qty
        credit(sell.user, m.money, money - sellFee, "trade", det(sellRate), sellFee)
        for ((o, fee) in listOf(buy to buyFee, sell to sellFee)) {
            o.filledStock += qty; o.filledMoney += money; o.filledFee += fee; o.modifiedAt = now()
            referralBonus(o.user, if (o === buy) m.stock else m.money, fee)
        }
        m.deals += d
        val jb = mapOf("market" to m.name, "deals" to listOf(myDeal(d, buy))); val js = mapOf("market" to m.name, "deals" to listOf(myDeal(d, sell)))
        pending += { srv.hub.push(buy.user, "self.deals", "insert", listOf(jb)); srv.hub.push(sell.user, "self.deals", "insert", listOf(js)) }
        if (buy !== sell && mk.left.signum() == 0) notify(mk.user, "Order filled", "Your ${mk.side} order on ${m.name} was filled", "trade", null)
        return d
    }

    /** A deal as one side sees it (MyDeal). */
    fun myDeal(d: Deal, o: Ord): Map<String, Any?> = mapOf("id" to d.id, "market" to d.market, "user" to o.user.toString(), "time" to d.time, "side" to o.side,
        "role" to if (o.side == d.takerSide) "taker" else "maker", "amount" to d.amount, "price" to d.price, "fee" to (if (o === d.buy) d.buyFee else d.sellFee),
        "deal" to (d.amount * d.price).setScale(8, DOWN), "dealOrderId" to (if (o === d.buy) d.sell.id else d.buy.id))

    private fun referralBonus(user: Long, sym: String, fee: BigDecimal) {
        val ref = users[user]?.referrer ?: return
        val bonus = (fee * bd("0.2")).setScale(8, DOWN); if (bonus.signum() <= 0) return
        val rid = id()
        credit(ref, sym, bonus, "referral", mapOf("type" to "referral_commission", "referral_commission_task_id" to rid))
        referralTx += mapOf("id" to rid, "clientId" to ref, "coveringFrom" to now(), "coveringTo" to now(), "createdAt" to now(), "criterionCurrencySymbol" to "IRR",
            "referralCoefficient" to bd("0.2"), "status" to "paid", "totalCriterionAmount" to (bonus * ticker(sym)).setScale(0, DOWN),
            "totalReferrals" to users.values.count { it.referrer == ref }.toLong(), "activeReferrals" to users.values.count { r -> r.referrer == ref && orders.values.any { it.user == r.id && it.filledStock.signum() > 0 } })
    }
    val referralTx = mutableListOf<Map<String, Any?>>()

    private fun finish(m: Mkt, o: Ord) {
        if (o.type == "market") {
            val rest = o.budget.max(ZERO); o.budget = ZERO
            unfreeze(o.user, if (o.side == "sell") m.stock else m.money, rest)
        }
        o.status = when { o.filledStock.signum() == 0 -> "cancelled"; o.asQuote || o.left.signum() == 0 -> "filled"; else -> "partiallyCancelled" }
        o.finishedAt = now(); o.modifiedAt = now()
        pushOrder(o, "update")
    }

    fun cancel(u: UserRec, o: Ord) {
        val m = markets.getValue(o.market)
        if (o.user != u.id) bad("order-not-found", 404)
        if (o.status != "pending") bad("invalid-state")
        m.bids.remove(o); m.asks.remove(o)
        if (o.side == "buy") unfreeze(o.user, m.money, o.left * o.price!!) else unfreeze(o.user, m.stock, o.left)
        o.status = if (o.filledStock.signum() == 0) "cancelled" else "partiallyCancelled"; o.finishedAt = now(); o.modifiedAt = now()
        pushOrder(o, "update"); dirtyMkt += m.name
    }

    private var restocking = false
    private fun afterTrade(m: Mkt) { dirtyMkt += m.name; refreshPrices(); restock(m) }
    /** The house market maker puts up a fresh ladder on a side where it has no order left. */
    private fun restock(m: Mkt) {
        if (restocking || !::house.isInitialized || m.last().signum() == 0) return
        restocking = true
        try { for ((side, book) in listOf("buy" to m.bids, "sell" to m.asks)) if (book.none { it.user == house.id }) ladder(m, side) } finally { restocking = false }
    }
    private fun ladder(m: Mkt, side: String) = (1..5).forEach { i ->
        val px = (m.last() * (BigDecimal.ONE + bd("0.002") * BigDecimal(if (side == "buy") -i else i))).setScale(m.moneyPrec, HALF_UP)
        place(house, m, side, "limit", m.minAmount * BigDecimal(10_000 * i), px, false)
    }

    fun dealJson(d: Deal) = mapOf("id" to d.id, "time" to d.time, "type" to d.takerSide, "amount" to d.amount, "price" to d.price)

    /** The market's open/high/low/close/volume over the last `period` seconds (MarketStatus). */
    fun status(m: Mkt, period: Long = 86400): Map<String, Any?> {
        val from = System.currentTimeMillis() - period * 1000
        val ds = m.deals.filter { it.time.time >= from }
        val open = m.deals.lastOrNull { it.time.time < from }?.price ?: ds.firstOrNull()?.price ?: ZERO
        return mapOf("market" to m.name, "open" to open, "high" to (ds.maxOfOrNull { it.price } ?: open), "low" to (ds.minOfOrNull { it.price } ?: open),
            "close" to m.last(), "volume" to ds.fold(ZERO) { a, d -> a + d.amount }, "deal" to ds.fold(ZERO) { a, d -> a + d.amount * d.price }.setScale(8, DOWN),
            "last" to m.last(), "period" to period)
    }

    /** Order book sides aggregated by the depth interval ("0" = exact prices). */
    fun depth(m: Mkt, interval: String?): Map<String, Any?> {
        val step = interval?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
        fun side(os: List<Ord>, up: Boolean) = os.groupBy { o -> step?.let { o.price!!.divide(it, 0, if (up) java.math.RoundingMode.CEILING else java.math.RoundingMode.FLOOR) * it } ?: o.price!! }
            .map { (p, l) -> listOf(p, l.fold(ZERO) { a, o -> a + o.left }) }.sortedWith(compareBy { (it[0] as BigDecimal).let { p -> if (up) p else p.negate() } }).take(50)
        return mapOf("market" to m.name, "asks" to side(m.asks, true), "bids" to side(m.bids, false))
    }

    /** Sends what the last request changed: balances, then the market data of touched markets. */
    fun flushEvents() {
        val evs = pending.toList(); pending.clear(); evs.forEach { it() }
        dirtyBal.forEach { (u, s) -> val j = balJson(u, s); srv.hub.push(u, "self.balances", "update", j) }; dirtyBal.clear()
        dirtyMkt.forEach { n -> val m = markets.getValue(n); srv.hub.pushDepth(m); srv.hub.pushMarket("market.miniticker", null, "update", listOf(status(m))) }; dirtyMkt.clear()
    }

    // ---------------------------------------------------------------- seed: currencies, markets, a house market maker
    init {
        // a network's title is its token standard, its chain the chain's code (as the app's CoinLists.coinCodes lists them)
        fun net(sym: String, vararg c: Pair<String, String>) = c.mapIndexed { i, (title, fee) ->
            Net(sym.hashCode() % 1000 * 10 + i, title, mapOf("TRC20" to "trx", "ERC20" to "eth", "BEP20" to "bsc")[title] ?: title.lowercase(), sym, bd(fee), title in listOf("TON", "XRP")) }
        listOf(Cur("IRR", "Rial", "ریال", "fiat", 0, bd("100000"), bd("5000000000"), null, emptyList()),
            Cur("USDT", "Tether", "تتر", "crypto", -2, bd("1"), bd("100000"), bd("110000000000"), net("USDT", "TRC20" to "1", "ERC20" to "5", "BEP20" to "0.5")),
            Cur("BTC", "Bitcoin", "بیت کوین", "crypto", -8, bd("0.0001"), bd("10"), bd("21000000"), net("BTC", "BTC" to "0.0002")),
            Cur("ETH", "Ethereum", "اتریوم", "crypto", -8, bd("0.001"), bd("200"), bd("120000000"), net("ETH", "ERC20" to "0.002", "BEP20" to "0.0005")),
            Cur("TRX", "Tron", "ترون", "crypto", -6, bd("10"), bd("1000000"), bd("88000000000"), net("TRX", "TRC20" to "1"))).forEach { currencies[it.symbol] = it }
        listOf(Mkt("BTC_USDT", "BTC", "USDT", 6, 2, bd("0.00001"), bd("5"), listOf("0", "1", "10", "100")) to "65000",
            Mkt("ETH_USDT", "ETH", "USDT", 4, 2, bd("0.0001"), bd("5"), listOf("0", "0.1", "1", "10")) to "3200",
            Mkt("TRX_USDT", "TRX", "USDT", 1, 5, bd("1"), bd("1"), listOf("0", "0.0001", "0.001")) to "0.12",
            Mkt("USDT_IRR", "USDT", "IRR", 2, 0, bd("1"), bd("100000"), listOf("0", "100", "1000")) to "600000",
            Mkt("BTC_IRR", "BTC", "IRR", 6, 0, bd("0.00001"), bd("100000"), listOf("0", "1000000", "10000000")) to "39000000000").forEach { (m, p) -> markets[m.name] = m; seedMarket(m, bd(p)) }
        prices.clear(); refreshPrices()
        pending.clear(); dirtyBal.clear(); dirtyMkt.clear()
    }

    private fun seedMarket(m: Mkt, mid: BigDecimal) {
        if (!::house.isInitialized) {
            house = UserRec(id(), "market-maker@exchange.local", null, hex(32), "HOUSE", null).also { it.state = 7; users[it.id] = it }
            currencies.keys.forEach { credit(house.id, it, bd("1000000000000"), "deposit") }
        }
        // a day and a half of hourly deals (a random walk) so charts and 24h figures have data
        val r = java.util.Random(m.name.hashCode().toLong()); var p = mid; val t0 = System.currentTimeMillis() - 36 * 3600_000L
        for (h in 0 until 36) {
            p = (p * BigDecimal(1 + (r.nextGaussian() * 0.004))).setScale(m.moneyPrec, HALF_UP)
            val o = Ord(id(), m.name, house.id, "limit", "buy", bd("1"), p, false).also { it.status = "filled" }
            m.deals += Deal(id(), m.name, Date(t0 + h * 3600_000L), p, m.minAmount * BigDecimal(100 + r.nextInt(900)), if (r.nextBoolean()) "buy" else "sell", o, o, ZERO, ZERO)
        }
        restock(m)
    }
}
