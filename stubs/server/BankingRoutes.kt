// Exchange stand-in (see ExchangeServer.kt): BankingApi and WalletApi's fiat side (bank cards and
// accounts, payment methods, cash-in through the stand-in's own payment page, card-to-card and
// payment-id deposits, cash-outs, transactions) and GiftCardApi (quote, issue with one-time codes,
// redeem with a code sent to the recipient).
package stubs.server

import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.math.BigInteger
import java.math.RoundingMode.DOWN
import java.util.Date
import okhttp3.mockwebserver.MockResponse

/**
 * Serves the exchange's banking, cash-in, cash-out and gift-card routes from in-memory tables in
 * State, where underscore fields such as _user, _bank, _donor and _donee mark which user owns each
 * row. Balances change only through credit and debit. A cash-in created by CREATE stays unpaid
 * until its gateway/pay page is fetched, and a non-null transactionId keeps a second visit from
 * crediting again. payIdDeposit credits the net amount at once. A gift card needs a QUOTE first:
 * its token is stored in quotes, removed on issue, and the amount plus a 1% fee is debited.
 * Redeeming takes request-code, then redeem with the code sent to the donee's phone, or to the
 * email when no phone is stored. ibanOk accepts only IR plus 24 digits that pass the mod-97 check.
 */
fun ibanOk(i: String) = Regex("^IR\\d{24}$").matches(i) && BigInteger(i.drop(4) + "1827" + i.substring(2, 4)).mod(BigInteger.valueOf(97)).toInt() == 1
fun ibanFor(bank: String, account: String): String { val bban = bank + account; val c = 98 - BigInteger(bban + "182700").mod(BigInteger.valueOf(97)).toInt(); return "IR%02d%s".format(c, bban) }

fun State.addCard(u: UserRec, pan: String, fiat: String, holder: String): MutableMap<String, Any?> {
    if (t("cards").any { it["_user"] == u.id && it["pan"] == pan }) bad("duplicate-payment-id", 409)
    return row("cards", "clientId" to u.id, "isVerified" to (u.onboarded || u.state >= 3), "error" to null, "fiatSymbol" to fiat, "type" to "card", "isFavorite" to 0,
        "pan" to pan, "holder" to holder, "isNewbie" to true, "metadata" to mapOf("country" to (if (settings.shetabBins.any { pan.startsWith(it) }) mapOf("value" to "IR") else null)), "_user" to u.id)
}
fun State.genericBankingId(r: Map<String, Any?>) = mapOf("id" to r["id"], "clientId" to r["clientId"], "isVerified" to r["isVerified"], "error" to r["error"], "fiatSymbol" to r["fiatSymbol"],
    "type" to r["type"], "iban" to r["iban"], "owner" to r["owner"], "bic" to r["bic"], "pan" to r["pan"], "holder" to r["holder"])

// A transaction's amount is the net sum, its commission comes on top (the app's receipt shows amount + commission):
// a cash-out's amount is what the user receives, the balance pays both; a cash-in's amount is what is credited.
fun commission(m: Map<String, Any?>, kind: String, amt: BigDecimal): BigDecimal =
    (m["${kind}StaticCommission"] as BigDecimal + amt * BigDecimal(m["${kind}CommissionRate"] as String)).min(m["${kind}MaxCommission"] as BigDecimal).setScale(0, DOWN)

fun State.txJson(r: Map<String, Any?>): Map<String, Any?> {
    val pm = t("payment-methods").first { it["id"] == r["paymentMethodId"] }
    return r.pub() + mapOf("member" to userJson(users.getValue(r["memberId"] as Long)), "paymentMethod" to pm.pub(),
        "bankingId" to (t("cards") + t("accounts")).firstOrNull { it["id"] == r["_bank"] }?.let { genericBankingId(it) })
}

fun State.payIdDeposit(payId: Long, amount: BigDecimal): Long {
    val p = t("pay-ids").firstOrNull { it["id"] == payId && it["removedAt"] == null } ?: bad("not-found", 404)
    val pm = t("payment-methods").first { it["gateway"] == "jibit" }
    val fee = commission(pm, "cashin", amount)
    val r = row("transactions", "memberId" to p["clientId"], "referenceId" to hex(12), "amount" to amount - fee, "commission" to fee, "modifiedAt" to now(), "paymentMethodId" to pm["id"],
        "error" to null, "type" to "cashin", "paymentUrl" to null, "transactionId" to hex(10), "paymentId" to p["jibitPaymentId"].toString(), "paymentInstruction" to null,
        "paymentClaim" to mapOf("status" to "paid"), "fiatSymbol" to "IRR", "_bank" to p["ibanId"], "_user" to p["clientId"])
    credit(p["clientId"] as Long, "IRR", amount - fee, "cashin", mapOf("id" to r["id"], "type" to "cashin"))
    notify(p["clientId"] as Long, "Deposit received", "${amount.toPlainString()} IRR was deposited by payment id", "transaction", null)
    flushEvents(); return r["id"] as Long
}

fun ExchangeServer.bankingRoutes() {
    fun Call.mine(table: String, id: Long) = st.t(table).firstOrNull { it["id"] == id && it["_user"] == user.id } ?: bad("not-found", 404)
    fun Call.favourite(table: String, id: Long): Map<String, Any?> {
        val r = mine(table, id); val on = (f("isFavorite")?.toIntOrNull() ?: 0) != 0
        if (on && r["isFavorite"] != 1 && (st.t("cards") + st.t("accounts")).count { it["_user"] == user.id && it["isFavorite"] == 1 } >= st.settings.favourites) bad("limit-exceeded", 403)
        r["isFavorite"] = if (on) 1 else 0; return r.pub()
    }
    on("GET", "apiv2/banking/cards") { listing(st.t("cards").filter { it["_user"] == user.id }, listOf("fiatSymbol"), "-isFavorite") }
    on("ADD", "apiv2/banking/cards") {
        val pan = need("pan").replace("-", "").replace(" ", ""); if (!luhn(pan)) bad("bad-pan")
        st.addCard(user, pan, f("fiatSymbol") ?: "IRR", f("holder") ?: listOfNotNull(user.firstName, user.lastName).joinToString(" ")).pub()
    }
    on("DELETE", "apiv2/banking/cards/{id}") { val r = mine("cards", pid("id")); st.t("cards").remove(r); r.pub() }
    on("FAVORITE", "apiv2/banking/cards/{bank_card_id}") { favourite("cards", pid("bank_card_id")) }
    on("GET", "apiv2/banking/accounts") { listing(st.t("accounts").filter { it["_user"] == user.id }, listOf("fiatSymbol"), "-isFavorite") }
    on("ADD", "apiv2/banking/accounts") {
        val u = user; val iban = need("iban").replace(" ", "").uppercase().let { if (it.startsWith("IR")) it else "IR$it" }
        if (!ibanOk(iban)) bad("bad-input"); if (st.t("accounts").any { it["_user"] == u.id && it["iban"] == iban }) bad("duplicate-payment-id", 409)
        st.row("accounts", "clientId" to u.id, "isVerified" to u.onboarded, "error" to (if (u.onboarded) null else "owner-not-verified"), "fiatSymbol" to (f("fiatSymbol") ?: "IRR"),
            "type" to "account", "isFavorite" to 0, "iban" to iban, "owner" to (f("owner") ?: "${u.firstName} ${u.lastName}"), "bic" to "BMJIIRTH" + iban.substring(4, 7), "_user" to u.id).pub()
    }
    on("DELETE", "apiv2/banking/accounts/{id}") { val r = mine("accounts", pid("id")); st.t("accounts").remove(r); r.pub() }
    on("FAVORITE", "apiv2/banking/accounts/{bank_account_id}") { favourite("accounts", pid("bank_account_id")) }
    on("GET", "apiv2/banking/cardinfo") {
        user; val pan = q("pan")?.replace("-", "") ?: bad("bad-pan"); if (!luhn(pan)) bad("bad-pan")
        mapOf("message" to "ok", "iban" to ibanFor(st.settings.bankCodes[pan.take(6)] ?: ("0" + pan.substring(2, 4)), "0" + pan.takeLast(10).padStart(18, '0')))
    }
    // --- payment ids (deposit by bank transfer quoting an id)
    on("CREATE", "apiv2/transactions/cashins/deposit") {
        val u = user; val acc = mine("accounts", f("userIbanId")?.toLongOrNull() ?: bad("bad-input"))
        if (acc["isVerified"] != true) bad("invalid-state")
        val p = st.t("pay-ids").firstOrNull { it["ibanId"] == acc["id"] && it["removedAt"] == null } ?: st.row("pay-ids", "jibitPaymentId" to (1_000_000_000L + st.id()), "merchantCode" to "EXCH",
            "clientId" to u.id, "jibitStatus" to "ACTIVE", "isVerified" to true, "jibitUserToken" to hex(20), "removedAt" to null, "ibanId" to acc["id"], "_user" to u.id)
        mapOf("userRedirectUrl" to "${baseUrl}gateway/payid/${p["id"]}", "payId" to p.pub(), "redirectToken" to hex(24))
    }
    on("LIST", "apiv2/transactions/cashins/deposit/payment_ids") { val l = st.t("pay-ids").filter { it["_user"] == user.id }; mapOf("content" to listing(l, defSort = "-id"), "totalElements" to l.size.toLong()) }
    on("GET", "apiv2/transactions/cashins/deposit/permit") { val u = user; mapOf("permitted" to (u.onboarded && st.t("accounts").any { it["_user"] == u.id && it["isVerified"] == true })) }
    // --- cash-in / cash-out
    on("GET", "apiv2/transactions/payment-methods") { st.t("payment-methods").map { it.pub() + ("cashinDailyConsumption" to st.t("transactions").filter { t -> t["_user"] == userOrNull?.id &&
        t["type"] == "cashin" && t["paymentMethodId"] == it["id"] && (t["createdAt"] as Date).time > System.currentTimeMillis() - 86_400_000 }.fold(ZERO) { a, t -> a + t["amount"] as BigDecimal }) } }
    fun Call.method(kind: String, id: Long?) = st.t("payment-methods").firstOrNull { it["id"] == id && it[kind + "able"] == true } ?: bad("provider-unavailable")
    fun Call.inRange(pm: Map<String, Any?>, kind: String, a: BigDecimal) { if (a < pm["${kind}Min"] as BigDecimal || a > pm["${kind}Max"] as BigDecimal) bad("amount-not-in-range") }
    on("CALCULATE", "apiv2/transactions/cashins") {
        user; val pm = method("cashin", f("paymentMethodId")?.toLongOrNull()); val a = amount("amount")
        mapOf("commission" to commission(pm, "cashin", a).toPlainString(), "amount" to a.toPlainString())
    }
    on("CREATE", "apiv2/transactions/cashins") {
        val u = user; val pm = method("cashin", f("paymentMethodId")?.toLongOrNull()); val a = amount("amount").setScale(0, DOWN); inRange(pm, "cashin", a)
        val card = mine("cards", f("bankingIdId")?.toLongOrNull() ?: bad("bad-input")); if (card["isVerified"] != true) bad("invalid-state")
        val today = st.t("transactions").filter { it["_bank"] == card["id"] && it["type"] == "cashin" && (it["createdAt"] as Date).time > System.currentTimeMillis() - 86_400_000 }.fold(ZERO) { x, t -> x + t["amount"] as BigDecimal }
        if (today + a > pm["cashinDailyMax"] as BigDecimal) bad("max-cashin-daily-limit-on-banking-id")
        val r = st.row("transactions", "memberId" to u.id, "referenceId" to hex(12), "amount" to a, "commission" to commission(pm, "cashin", a), "modifiedAt" to now(),
            "paymentMethodId" to pm["id"], "error" to null, "type" to "cashin", "transactionId" to null, "paymentId" to null, "paymentInstruction" to null, "paymentClaim" to null,
            "fiatSymbol" to "IRR", "_bank" to card["id"], "_user" to u.id)
        r["paymentUrl"] = "${baseUrl}gateway/pay/${r["id"]}"; st.txJson(r)
    }
    on("ADD", "apiv2/transactions/cashins") {
        val u = user; val pm = st.t("payment-methods").first { it["gateway"] == "bank_transfer" && it["cashoutable"] != true }; val a = amount("amount").setScale(0, DOWN); inRange(pm, "cashin", a)
        val card = mine("cards", f("bankingIdId")?.toLongOrNull() ?: bad("bad-input")); val track = need("paymentTrackingId")
        if (st.t("transactions").any { it["paymentId"] == track }) bad("duplicate-payment-id")
        st.txJson(st.row("transactions", "memberId" to u.id, "referenceId" to hex(12), "amount" to a, "commission" to commission(pm, "cashin", a), "modifiedAt" to now(),
            "paymentMethodId" to pm["id"], "error" to null, "type" to "cashin", "paymentUrl" to null, "transactionId" to null, "paymentId" to track, "paymentInstruction" to null,
            "paymentClaim" to mapOf("status" to "waiting_manual"), "fiatSymbol" to "IRR", "_bank" to card["id"], "_user" to u.id))
    }
    // the payment page the app opens for an online cash-in: visiting it pays the transaction
    on("GET", "gateway/pay/{id}") {
        val r = st.t("transactions").firstOrNull { it["id"] == pid("id") && it["type"] == "cashin" } ?: bad("not-found", 404)
        val done = r["transactionId"] != null
        if (!done) { r["transactionId"] = hex(10); r["paymentClaim"] = mapOf("status" to "paid"); r["modifiedAt"] = now()
            st.credit(r["_user"] as Long, "IRR", r["amount"] as BigDecimal, "cashin", mapOf("id" to r["id"], "type" to "cashin"))
            st.notify(r["_user"] as Long, "Deposit received", "${(r["amount"] as BigDecimal).toPlainString()} IRR was deposited", "transaction", null) }
        MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><h1>Payment ${if (done) "already done" else "done"}</h1><p>Reference ${r["referenceId"]}</p></body></html>")
    }
    // the page a payment id's redirect URL shows: how to transfer with it
    on("GET", "gateway/payid/{id}") {
        val p = st.t("pay-ids").firstOrNull { it["id"] == pid("id") } ?: bad("not-found", 404)
        val acc = st.t("accounts").firstOrNull { it["id"] == p["ibanId"] }
        MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><h1>Payment id ${p["jibitPaymentId"]}</h1><p>Transfer from ${acc?.get("iban")} to ${st.settings.bankIban} quoting this id.</p></body></html>")
    }
    on("GET", "apiv2/transactions/cashouts") {
        val u = user; val pm = method("cashout", q("paymentMethodId")?.toLongOrNull()); val a = q("amount")?.toBigDecimalOrNull() ?: ZERO
        st.txJson(mapOf("id" to 0L, "memberId" to u.id, "referenceId" to null, "amount" to a, "commission" to commission(pm, "cashout", a), "createdAt" to now(), "modifiedAt" to now(),
            "paymentMethodId" to pm["id"], "error" to null, "type" to "cashout", "paymentUrl" to null, "transactionId" to null, "paymentId" to null, "paymentInstruction" to null, "paymentClaim" to null))
    }
    on("SCHEDULE", "apiv2/transactions/cashouts") {
        val u = user; val pm = method("cashout", f("paymentMethodId")?.toLongOrNull()); val a = amount("amount").setScale(0, DOWN); inRange(pm, "cashout", a)
        val acc = mine("accounts", f("bankingIdId")?.toLongOrNull() ?: bad("bad-input")); if (acc["isVerified"] != true) bad("invalid-state")
        val fee = commission(pm, "cashout", a)
        val r = st.row("transactions", "memberId" to u.id, "referenceId" to hex(12), "amount" to a - fee, "commission" to fee, "modifiedAt" to now(), "paymentMethodId" to pm["id"],
            "error" to null, "type" to "cashout", "paymentUrl" to null, "transactionId" to hex(10), "paymentId" to null, "paymentInstruction" to mapOf("iban" to acc["iban"]),
            "paymentClaim" to mapOf("status" to "queued"), "fiatSymbol" to "IRR", "_bank" to acc["id"], "_user" to u.id)
        st.debit(u.id, "IRR", a, "cashout", mapOf("id" to r["id"], "type" to "cashout"))
        st.txJson(r)
    }
    on("GET", "apiv2/transactions") { listing(st.t("transactions").filter { it["_user"] == user.id }, listOf("fiatSymbol", "type", "createdAt")) { st.txJson(it) } }
    on("GET", "apiv2/transactions/{id}") { st.txJson(mine("transactions", pid("id"))) }
}

fun ExchangeServer.giftCardRoutes() {
    fun Call.cardJson(r: Map<String, Any?>): Map<String, Any?> = r.pub() + ("status" to when {
        r["isRedeemed"] == true -> "USED"; (r["shouldBeDeliveredAt"] as Date?)?.after(now()) == true -> "WAIT_DELIVER"; else -> "DELIVER_WAIT_REDEEM" })
    on("LIST", "apiv2/gift-cards/pattern") { st.t("patterns").map { it.pub() } }
    on("LIST", "apiv2/gift-cards") {
        val u = user; val role = q("role")
        listing(st.t("gift-cards").filter { (role != "donee" && it["_donor"] == u.id) || (role != "donor" && it["_donee"] == u.id) }.map { cardJson(it) + ("cryptocurrencySymbol" to it["currencySymbol"]) },
            listOf("status", "createdAt", "cryptocurrencySymbol"))
    }
    on("GET", "apiv2/gift-cards/{id}") { cardJson(st.t("gift-cards").firstOrNull { it["id"] == pid("id") && (it["_donor"] == user.id || it["_donee"] == user.id) } ?: bad("gift-card-not-found", 404)) }
    on("QUOTE", "apiv2/gift-cards/issue") {
        val u = user; if (!u.onboarded) bad("access-not-granted", 403)
        val c = st.cur(need("symbol")); val a = amount("amount").setScale(-c.scale, DOWN); if (a < c.min || a > c.max) bad("amount-not-in-range")
        val pat = st.t("patterns").firstOrNull { it["id"].toString() == need("patternId") && it["isEnabled"] == 1 } ?: bad("gift-card-not-found", 404)
        val phone = normPhone(f("doneePhone")); val email = f("doneeEmail")?.trim()?.takeIf { it.contains("@") }
        if (phone == null && email == null) bad("bad-input")
        val fee = (a * bd("0.01")).setScale(-c.scale, DOWN)
        if (st.bal(u.id, c.symbol).available < a + fee) bad("not-enough-balance")
        val t = Jwt.make(mapOf("typ" to "giftcard", "uid" to u.id, "exp" to System.currentTimeMillis() / 1000 + 300))
        st.quotes[t] = mapOf("uid" to u.id, "sym" to c.symbol, "amount" to a, "fee" to fee, "pattern" to pat["id"], "phone" to phone, "email" to email,
            "message" to f("message"), "deliver" to f("deliverDate")?.let { parseDate(it) })
        mapOf("quoteToken" to t, "symbol" to c.symbol, "amount" to a)
    }
    on("POST", "apiv2/gift-cards/issue") {
        val u = user; val qt = need("quoteToken"); val qd = st.quotes[qt]?.takeIf { it["uid"] == u.id } ?: bad("bad-quote-token")
        if ((Jwt.read(qt)?.get("exp")?.asLong ?: 0) < System.currentTimeMillis() / 1000) bad("bad-quote-token")
        secondFactor(u, "giftcard")
        if (st.t("gift-cards").count { it["_donor"] == u.id && (it["createdAt"] as Date).time > System.currentTimeMillis() - 86_400_000 } >= 5) bad("giftcard-daily-issuing-limit-exceeded")
        st.quotes.remove(qt)
        val sym = qd["sym"] as String; val a = qd["amount"] as BigDecimal; val fee = qd["fee"] as BigDecimal
        val r = st.row("gift-cards", "patternId" to qd["pattern"], "isActive" to true, "uniqueCode" to hex(8).uppercase(), "commission" to fee, "paymentStatus" to "paid",
            "amount" to a, "isPhysical" to false, "currencySymbol" to sym, "redeemedAt" to null, "doneePhone" to (qd["phone"] ?: ""), "doneeEmail" to (qd["email"] ?: ""),
            "shouldBeDeliveredAt" to (qd["deliver"] ?: now()), "isRedeemed" to false, "comment" to qd["message"], "cardNumber" to ("6" + digits(15)), "_donor" to u.id, "_donee" to null)
        st.debit(u.id, sym, a + fee, "gift-card", mapOf("id" to r["id"], "type" to "gift-card"))
        cardJson(r)
    }
    fun Call.card(): MutableMap<String, Any?> {
        val r = st.t("gift-cards").firstOrNull { it["cardNumber"] == need("cardNumber").replace("-", "").trim() } ?: bad("card-number-not-exist", 404)
        if (r["isRedeemed"] == true) bad("card-number-redeem"); if ((r["shouldBeDeliveredAt"] as Date).after(now())) bad("gift-card-not-found", 404); return r
    }
    on("POST", "apiv2/gift-cards/request-code") {
        user; val r = card(); val to = (r["doneePhone"] as String).ifEmpty { r["doneeEmail"] as String }
        st.sendCode(to, "redeem-${r["cardNumber"]}")
        mapOf("status" to "sent", "cardNumber" to r["cardNumber"], "phone" to to.take(4) + "***" + to.takeLast(3))
    }
    on("POST", "apiv2/gift-cards/redeem") {
        val u = user; val r = card(); val to = (r["doneePhone"] as String).ifEmpty { r["doneeEmail"] as String }
        st.checkCode(to, "redeem-${r["cardNumber"]}", need("code"))
        r["isRedeemed"] = true; r["redeemedAt"] = now(); r["_donee"] = u.id
        st.credit(u.id, r["currencySymbol"] as String, r["amount"] as BigDecimal, "gift-card-redeem", mapOf("id" to r["id"], "type" to "gift-card-redeem"))
        st.notify(r["_donor"] as Long, "Gift card redeemed", "Your gift card ${r["uniqueCode"]} was redeemed", "transaction", null)
        cardJson(r)
    }
}
