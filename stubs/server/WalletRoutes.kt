// Exchange stand-in (see ExchangeServer.kt): WalletApi (currencies, prices, balance history and
// P&L, crypto deposits and withdraws, the address book, KPIs), SwapApi, CharityApi's donations and
// PortfolioApi. Every amount moves the balances in State and lands in the balance history.
package stubs.server

import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.math.RoundingMode.DOWN
import java.math.RoundingMode.HALF_UP
import java.text.SimpleDateFormat
import java.util.Date

fun State.currencyJson(c: Cur) = mapOf("name" to c.name, "symbol" to c.symbol, "type" to c.type, "normalizationScale" to 0, "smallestUnitScale" to c.scale,
    "swapMin" to c.min, "swapMax" to c.max, "swapStep" to BigDecimal.ONE.movePointLeft(-c.scale), "giftMin" to c.min, "giftMax" to c.max,
    "depositMin" to c.min, "depositMax" to c.max, "withdrawMin" to c.min, "withdrawMax" to c.max, "walletId" to c.symbol.lowercase(),
    "networks" to c.nets.mapIndexed { i, n -> netJson(n, i) })

fun netJson(n: Net, i: Int = 0) = mapOf("id" to n.id, "title" to n.title, "chain" to n.chain, "cryptocurrencySymbol" to n.symbol, "withdrawMaxCommission" to n.fee,
    "isActive" to true, "depositCommissionRate" to ZERO, "isDepositable" to true, "depositMaxCommission" to ZERO, "supportAddressRenewal" to true,
    "withdrawStaticCommission" to n.fee, "supportTaggedTransaction" to n.tagged, "depositStaticCommission" to ZERO, "extra" to null, "order" to i,
    "supportNetworkFee" to false, "withdrawCommissionRate" to ZERO, "isWithdrawable" to true)

fun State.cur(sym: String?): Cur = currencies[sym?.uppercase()] ?: bad("currency-not-found", 404)
fun Cur.net(chain: String?): Net = (if (chain.isNullOrBlank()) nets.firstOrNull() else nets.firstOrNull { it.chain.equals(chain, true) }) ?: bad("bad-input")

/**
 * Builds a random string that has only the chain's prefix and length; unlike a real Bitcoin bech32
 * or Tron Base58Check address, it carries no valid checksum, so a wallet that verifies checksums
 * will reject it.
 */
fun addressFor(chain: String) = when (chain) {
    "btc" -> "bc1q" + hex(38)
    "trx" -> "T" + (1..33).map { "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz"[(Math.random() * 58).toInt()] }.joinToString("")
    else -> "0x" + hex(40)
}
/**
 * Checks only an address's characters and length, not the bech32 or Base58Check checksum that real
 * Bitcoin and Tron addresses carry, so a mistyped address of the right shape passes here; every
 * chain other than btc and trx is held to the 0x-plus-40-hex form.
 */
fun addressOk(chain: String, a: String) = when (chain) {
    "btc" -> Regex("^(bc1[a-z0-9]{25,59}|[13][a-km-zA-HJ-NP-Z1-9]{25,34})$").matches(a)
    "trx" -> Regex("^T[1-9A-HJ-NP-Za-km-z]{33}$").matches(a)
    else -> Regex("^0x[0-9a-fA-F]{40}$").matches(a)
}

/** The IRR value of `amt` of `sym`, and the same in another currency. */
fun State.value(sym: String, amt: BigDecimal, at: Date? = null) = amt * (at?.let { tickerAt(sym, it) } ?: ticker(sym))
fun State.balanceAt(user: Long, sym: String, t: Date) = history.lastOrNull { it.user == user && it.asset == sym && !it.time.after(t) }?.balance ?: ZERO

fun State.depositAddress(u: UserRec, c: Cur, chain: String?, renew: Boolean): MutableMap<String, Any?> {
    val n = c.net(chain)
    val old = t("addresses-in").lastOrNull { it["_user"] == u.id && it["_sym"] == c.symbol && it["_chain"] == n.chain && it["expiration"] == null }
    if (old != null && !renew) return old
    old?.set("expiration", now())
    return row("addresses-in", "user" to u.id.toString(), "extra" to null, "creation" to now(), "expiration" to null, "address" to addressFor(n.chain),
        "tag" to (if (n.tagged) digits(9) else null), "_user" to u.id, "_sym" to c.symbol, "_chain" to n.chain).also { it["id"] = it["id"].toString() }
}

fun State.chainDeposit(u: UserRec, sym: String, amount: BigDecimal): Long {
    val c = cur(sym); val a = t("addresses-in").lastOrNull { it["_user"] == u.id && it["_sym"] == c.symbol } ?: depositAddress(u, c, null, false)
    val r = row("deposits", "user" to u.id.toString(), "isConfirmed" to true, "netAmount" to amount, "grossAmount" to amount, "toAddress" to mapOf("address" to a["address"]),
        "status" to "finished", "txHash" to hex(64), "blockHeight" to (800_000L + t("deposits").size), "blockHash" to hex(64), "link" to null, "confirmationsLeft" to 0L,
        "confirmationsRequires" to 3L, "error" to null, "invoice" to mapOf("extra" to null, "creation" to a["creation"], "expiration" to a["expiration"], "address" to a["address"]),
        "creation" to now(), "lastUpdate" to now(), "extra" to a["tag"], "isOffchain" to false, "cryptocurrency" to c.symbol, "cryptocurrencySymbol" to c.symbol, "_user" to u.id)
    credit(u.id, c.symbol, amount, "deposit", mapOf("id" to r["id"], "type" to "deposit"))
    notify(u.id, "Deposit received", "${amount.toPlainString()} ${c.symbol} was deposited to your wallet", "transaction", null)
    flushEvents(); return r["id"] as Long
}

/** A withdraw goes queued -> pushed -> finished as it ages (the chain's side, simulated). */
fun withdrawJson(w: Map<String, Any?>): Map<String, Any?> {
    val age = System.currentTimeMillis() - (w["createdAt"] as Date).time
    val status = w["_final"] as String? ?: when { age < 5_000 -> "queued"; age < 15_000 -> "pushed"; else -> "finished" }
    return w.pub() + mapOf("status" to status, "txHash" to (if (status == "queued") null else w["_tx"]), "finalNetworkFee" to (if (status == "finished") w["estimatedNetworkFee"] else null),
        "link" to (if (status == "queued") null else "https://explorer.example/tx/${w["_tx"]}"), "lastUpdate" to now())
}

fun ExchangeServer.walletRoutes() {
    on("GET", "apiv2/currencies") { st.currencies.values.map { st.currencyJson(it) } }
    on("GET", "apiv2/prices") { st.currencies.keys.map { st.price(it) } }
    on("GET", "apiv2/balances/pnls") {
        val u = user; val from = Date(System.currentTimeMillis() - (q("daysInterval")?.toLongOrNull() ?: 1) * 86_400_000)
        st.currencies.keys.filter { s -> st.history.any { it.user == u.id && it.asset == s } }.map { s ->
            val hs = st.history.filter { it.user == u.id && it.asset == s && it.time.after(from) }
            mapOf("outputs" to hs.filter { it.change.signum() < 0 }.fold(ZERO) { a, h -> a - h.change }, "inputs" to hs.filter { it.change.signum() > 0 }.fold(ZERO) { a, h -> a + h.change },
                "oldTicker" to st.tickerAt(s, from), "oldBalance" to st.balanceAt(u.id, s, from), "currencySymbol" to s)
        }
    }
    on("HISTORY", "apiv2/balances") {
        val u = user
        page(st.history.filter { it.user == u.id && matchF(it.asset, q("asset")) && matchF(it.business, q("business")) }.reversed()).map {
            mapOf("time" to it.time, "asset" to it.asset, "business" to it.business, "change" to it.change, "balance" to it.balance, "detail" to it.detail, "tradeCommission" to it.commission)
        }
    }
    // --- crypto deposits
    on("SHOW", "apiv2/deposits") { st.depositAddress(user, st.cur(q("cryptocurrencySymbol")), q("chain"), false).pub() }
    on("RENEW", "apiv2/deposits") { st.depositAddress(user, st.cur(q("cryptocurrencySymbol")), q("chain"), true).pub() }
    on("LIST", "apiv2/deposits") { listing(st.t("deposits").filter { it["_user"] == user.id }, listOf("cryptocurrencySymbol", "createdAt")) }
    on("GET", "apiv2/deposits/{id}") { (st.t("deposits").firstOrNull { it["id"] == pid("id") && it["_user"] == user.id } ?: bad("not-found", 404)).pub() }
    // --- crypto withdraws
    on("QUOTE", "apiv2/withdraws") {
        val u = user; val c = st.cur(need("cryptocurrencySymbol")); val n = c.net(f("chain")); val addr = need("address").trim()
        if (c.type == "fiat") bad("bad-input"); if (!addressOk(n.chain, addr)) bad("bad-address"); if (n.tagged && f("tag").isNullOrBlank()) bad("bad-tag")
        val amt = amount("amount").setScale(-c.scale, DOWN); val incl = f("amountIncludesFee")?.toBoolean() == true
        val fees = n.fee + n.fee  // the withdrawal fee and the network's fee, both as the quote below gives them
        val net = if (incl) amt - fees else amt; val total = if (incl) amt else amt + fees
        if (net.signum() <= 0) bad("invalid-amount"); if (net < c.min || net > c.max) bad("amount-not-in-range")
        if (st.bal(u.id, c.symbol).available < total) bad("not-enough-balance")
        val t = Jwt.make(mapOf("typ" to "withdraw", "uid" to u.id, "exp" to System.currentTimeMillis() / 1000 + 300))
        st.quotes[t] = mapOf("uid" to u.id, "sym" to c.symbol, "chain" to n.chain, "address" to addr, "tag" to f("tag"), "net" to net, "total" to total, "fee" to n.fee)
        mapOf("quoteToken" to t, "cryptocurrencySymbol" to c.symbol, "address" to addr, "amount" to net, "estimatedNetworkFee" to n.fee, "withdrawalFee" to n.fee, "isManual" to false)
    }
    on("SCHEDULE", "apiv2/withdraws") {
        val u = user; val qt = need("quoteToken"); val qd = st.quotes[qt]?.takeIf { it["uid"] == u.id } ?: bad("bad-quote-token")
        if ((Jwt.read(qt)?.get("exp")?.asLong ?: 0) < System.currentTimeMillis() / 1000) bad("bad-quote-token")
        secondFactor(u, "withdraw")
        val sym = qd["sym"] as String; val total = qd["total"] as BigDecimal; val net = qd["net"] as BigDecimal
        val today = st.t("withdraws").filter { it["_user"] == u.id && (it["createdAt"] as Date).time > System.currentTimeMillis() - 86_400_000 }.fold(ZERO) { a, w -> a + (w["_irr"] as BigDecimal) }
        if (today + st.value(sym, total) > bd("10000000000")) bad("limit-exceeded", 403)
        if (st.bal(u.id, sym).available < total) bad("not-enough-balance")
        st.quotes.remove(qt)
        val inner = st.t("addresses-in").firstOrNull { it["address"] == qd["address"] }
        // grossAmount is the amount with the withdrawal fee; the network fee comes on top (the receipt adds it to gross - net)
        val w = st.row("withdraws", "user" to u.id.toString(), "cryptocurrency" to sym, "cryptocurrencySymbol" to sym, "address" to qd["address"], "tag" to qd["tag"], "chain" to qd["chain"],
            "amount" to net, "netAmount" to net, "grossAmount" to net + qd["fee"] as BigDecimal, "withdrawalFee" to qd["fee"], "estimatedNetworkFee" to qd["fee"], "isOffchain" to (inner != null),
            "isOffChain" to (inner != null), "creation" to now(), "error" to null, "_user" to u.id, "_tx" to hex(64), "_irr" to st.value(sym, total), "_final" to (if (inner != null) "finished" else null))
        st.debit(u.id, sym, total, "withdraw", mapOf("id" to w["id"], "type" to "withdraw"))
        if (inner != null) st.credit(inner["_user"] as Long, sym, net, "deposit", mapOf("type" to "deposit", "id" to w["id"]))
        f("addressSavingName")?.takeIf { it.isNotBlank() }?.let { name ->
            if (st.t("addresses").none { it["_user"] == u.id && it["address"] == qd["address"] })
                st.row("addresses", "cryptocurrencySymbol" to sym, "address" to qd["address"], "lastUsageAt" to now(), "name" to name, "tag" to qd["tag"], "chain" to qd["chain"], "_user" to u.id)
        }
        st.t("addresses").filter { it["_user"] == u.id && it["address"] == qd["address"] }.forEach { it["lastUsageAt"] = now() }
        st.notify(u.id, "Withdraw submitted", "Your withdraw of ${net.toPlainString()} $sym is queued", "transaction", null)
        withdrawJson(w)
    }
    on("LIST", "apiv2/withdraws") { listing(st.t("withdraws").filter { it["_user"] == user.id }, listOf("cryptocurrencySymbol", "createdAt")) { withdrawJson(it) } }
    on("GET", "apiv2/withdraws/{withdrawId}") { withdrawJson(st.t("withdraws").firstOrNull { it["id"] == pid("withdrawId") && it["_user"] == user.id } ?: bad("not-found", 404)) }
    on("GET", "v3/user/Withdraw/Status") {
        val u = user; val day = System.currentTimeMillis() - 86_400_000; val month = System.currentTimeMillis() - 30 * 86_400_000L
        val ws = st.t("withdraws").filter { it["_user"] == u.id }
        fun used(since: Long, sym: String? = null) = ws.filter { (it["createdAt"] as Date).time > since && (sym == null || it["cryptocurrencySymbol"] == sym) }.fold(ZERO) { a, w -> a + w["_irr"] as BigDecimal }
        val lim = mapOf("Daily" to bd("10000000000"), "Monthly" to bd("100000000000")); val use = mapOf("Daily" to used(day), "Monthly" to used(month))
        mapOf("result" to mapOf("quoteCurrencySymbol" to "IRR", "limitations" to lim, "totalUsage" to use, "remains" to lim.mapValues { (k, v) -> (v - use.getValue(k)).max(ZERO) },
            "crypto" to st.currencies.values.filter { it.type == "crypto" }.map { mapOf("usage" to mapOf("Daily" to used(day, it.symbol), "Monthly" to used(month, it.symbol)), "currencySymbol" to it.symbol) },
            "success" to true, "error" to null, "traceId" to hex(16)))
    }
    // --- address book
    on("GET", "apiv2/cryptocurrency-addresses") {
        val kw = q("keyword")?.lowercase()
        st.t("addresses").filter { it["_user"] == user.id && matchF(it["cryptocurrencySymbol"], q("cryptocurrencySymbol")) && matchF(it["chain"], q("chain")) &&
            (kw == null || "${it["name"]} ${it["address"]}".lowercase().contains(kw)) }.map { it.pub() }
    }
    on("POST", "apiv2/cryptocurrency-addresses") {
        val c = st.cur(need("cryptocurrencySymbol")); val n = c.net(f("chain")); val a = need("address").trim()
        if (!addressOk(n.chain, a)) bad("bad-address"); if (n.tagged && f("tag").isNullOrBlank()) bad("bad-tag")
        st.row("addresses", "cryptocurrencySymbol" to c.symbol, "address" to a, "lastUsageAt" to null, "name" to need("name"), "tag" to f("tag"), "chain" to n.chain, "_user" to user.id).pub()
    }
    on("PUT", "apiv2/cryptocurrency-addresses/{id}") {
        (st.t("addresses").firstOrNull { it["id"] == pid("id") && it["_user"] == user.id } ?: bad("address-not-found", 404)).apply { this["name"] = need("name") }.pub()
    }
    on("DELETE", "apiv2/cryptocurrency-addresses/{id}") {
        if (!st.t("addresses").removeIf { it["id"] == pid("id") && it["_user"] == user.id }) bad("address-not-found", 404); Unit
    }
    // --- swaps
    on("POST", "apiv2/swaps/{sourceCurrency}/{destCurrency}") {
        val u = user; val src = st.cur(p("sourceCurrency")); val dst = st.cur(p("destCurrency"))
        if (src === dst) bad("bad-input"); if (dst.symbol in st.settings.disabledSwapDestinations) bad("destination-is-disable")
        val sp = st.price(src.symbol); val dp = st.price(dst.symbol)
        if (f("sourcePriceId")?.toLongOrNull() != sp.id || f("destPriceId")?.toLongOrNull() != dp.id) bad("price-changed", 409)
        val amt = amount("amount"); val sell = sp.ticker - sp.swing; val buy = dp.ticker + dp.swing
        val (s, d) = if (f("amountSide")?.lowercase()?.startsWith("dest") == true) (amt * buy).divide(sell, -src.scale, HALF_UP) to amt.setScale(-dst.scale, DOWN)
            else amt.setScale(-src.scale, DOWN) to (amt * sell).divide(buy, -dst.scale, DOWN)
        if (s < src.min || s > src.max || d < dst.min) bad("amount-not-in-range"); if (d.signum() <= 0) bad("bad-amount-step")  // each side within its currency's swap range
        val detail = mapOf("type" to "swap", "sourceCurrencySymbol" to src.symbol, "destCurrencySymbol" to dst.symbol, "sourcePrice" to mapOf("currencySymbol" to src.symbol),
            "destPrice" to mapOf("currencySymbol" to dst.symbol), "commission" to ZERO)
        st.debit(u.id, src.symbol, s, "swap", detail); st.credit(u.id, dst.symbol, d, "swap", detail)
        st.debit(st.house.id, dst.symbol, d, "swap", detail); st.credit(st.house.id, src.symbol, s, "swap", detail)
        st.row("swaps", "sourcePrice" to sp, "destPrice" to dp, "sourceAmount" to s, "destAmount" to d, "sourceCurrencySymbol" to src.symbol, "destCurrencySymbol" to dst.symbol, "_user" to u.id).pub()
    }
    on("GET", "apiv2/swaps") { listing(st.t("swaps").filter { it["_user"] == user.id }, listOf("createdAt", "sourceCurrencySymbol", "destCurrencySymbol")) }
    on("GET", "apiv2/swaps/{id}") { (st.t("swaps").firstOrNull { it["id"] == pid("id") && it["_user"] == user.id } ?: bad("not-found", 404)).pub() }
    // --- charity
    on("POST", "apiv2/charities/donations") {
        val u = user; val ch = st.t("charities").firstOrNull { it["id"].toString() == need("charityId") && it["isActive"] == true } ?: bad("charity-not-found", 404)
        val c = st.cur(need("currencySymbol")); val amt = amount("amount").setScale(-c.scale, DOWN); if (amt.signum() <= 0) bad("invalid-amount")
        st.debit(u.id, c.symbol, amt, "donation", mapOf("type" to "donation", "charityId" to ch["id"]))
        val irr = st.value(c.symbol, amt).setScale(0, DOWN)
        st.row("donations", "criterionTotalAmount" to irr, "clientId" to u.id, "criterionNetAmount" to irr, "netAmount" to amt, "charityId" to ch["id"], "charityName" to ch["name"],
            "currencySymbol" to c.symbol, "isActive" to true).pub()
    }
    on("LIST", "apiv2/charities/donations") { listing(st.t("donations").filter { it["clientId"] == user.id }) }
    // --- portfolio (P&L in a quote currency, from the balance history and past prices)
    fun Call.range(): List<Date> {
        val b = q("fromDate")?.let { Regex("BETWEEN\\(([^,]*),([^)]*)\\)").find(it) }
        val from = (b?.groupValues?.get(1) ?: q("fromDate"))?.let { parseDate(it) } ?: Date(System.currentTimeMillis() - 7 * 86_400_000L)
        val to = (b?.groupValues?.get(2) ?: q("toDate"))?.let { parseDate(it) } ?: now()
        return generateSequence(Date(from.time / 86_400_000 * 86_400_000 + 86_399_999)) { Date(it.time + 86_400_000) }.takeWhile { it.time < to.time + 86_400_000 }.take(366).toList()
    }
    fun Call.worth(at: Date): BigDecimal { val qs = q("quote") ?: "IRR"; val qt = st.tickerAt(qs, at).takeIf { it.signum() > 0 } ?: BigDecimal.ONE
        return st.currencies.keys.fold(ZERO) { a, s -> a + st.balanceAt(user.id, s, at) * st.tickerAt(s, at) }.divide(qt, 8, DOWN) }
    fun Call.flows(a: Date, b: Date): BigDecimal { val qs = q("quote") ?: "IRR"; val qt = st.ticker(qs).takeIf { it.signum() > 0 } ?: BigDecimal.ONE
        return st.history.filter { it.user == user.id && it.time.after(a) && !it.time.after(b) && it.business != "trade" && it.business != "swap" }.fold(ZERO) { x, h -> x + h.change * st.tickerAt(h.asset, h.time) }.divide(qt, 8, DOWN) }
    fun Call.pnl(a: Date, b: Date): Pair<BigDecimal, BigDecimal> { val w0 = worth(a); val p = worth(b) - w0 - flows(a, b)
        return p to (if (w0.signum() == 0) ZERO else (p * BigDecimal(100)).divide(w0, 2, HALF_UP)) }
    val dayFmt = { d: Date -> iso(d) }  // the app parses these with AppHelpers.parseIranDate (ISO with time)
    on("GET", "v3/portfolio/pnl") {
        fun v(days: Int) = pnl(Date(System.currentTimeMillis() - days * 86_400_000L), now()).let { mapOf("percent" to it.second, "amount" to it.first) }
        mapOf("data" to mapOf("daily" to v(1), "weekly" to v(7), "monthly" to v(30)), "messages" to emptyList<String>(), "success" to true)
    }
    on("GET", "v3/portfolio/cumulativepnl") {
        val days = range(); val start = Date(days.first().time - 86_400_000)
        mapOf("data" to days.map { d -> pnl(start, d).let { mapOf("value" to it.first.toPlainString(), "date" to dayFmt(d), "percentage" to it.second) } }, "messages" to emptyList<String>(), "success" to true)
    }
    on("GET", "v3/portfolio/DailyPnl") {
        mapOf("data" to range().map { d -> pnl(Date(d.time - 86_400_000), d).let { mapOf("value" to it.first.toPlainString(), "date" to dayFmt(d), "percentage" to it.second) } }, "messages" to emptyList<String>(), "success" to true)
    }
    on("GET", "v3/portfolio/totalAssetEstimation") {
        val days = range(); val w0 = worth(Date(days.first().time - 86_400_000))
        mapOf("data" to days.map { d -> worth(d).let { w -> mapOf("value" to w.toPlainString(), "date" to dayFmt(d), "percentage" to if (w0.signum() == 0) ZERO else ((w - w0) * BigDecimal(100)).divide(w0, 2, HALF_UP)) } },
            "messages" to emptyList<String>(), "success" to true)
    }
}
