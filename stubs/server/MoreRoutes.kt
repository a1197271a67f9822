// Exchange stand-in (see ExchangeServer.kt): TicketApi (tickets, messages, attachments),
// NotificationApi, the landing host's content (app config, coin names, banners, announcements,
// token info, charities, changelog, chart and coin images; served under the same base URL at the
// landing paths /api/... and /assets/...), uploaded files, the version probe and the device report.
// The seed content (departments, payment methods, gift card designs, charities, banners...) is state.
package stubs.server

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.BasicStroke
import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.math.BigDecimal
import javax.imageio.ImageIO

class Settings {
    var minVersion = "2.0.0"; var lastVersion = "2.0.5"; var maintenance = false; var favourites = 3; var criticalAlert: Map<String, String>? = null
    val disabledSwapDestinations = mutableListOf<String>()
    var portfolio = true; var manualDeposit = true; var jibitDeposit = true
    val bankIban = ibanFor("054", "0102680020817909002")
    /** The survey SDK workspace (SurveyRoutes.kt) whose surveys seedContent adds. */
    val surveyWorkspace = "exchange-android"
    /** Card prefixes (BINs) of the Iranian banks' Shetab network: a card's metadata.country is IR when its PAN starts with one. */
    val shetabBins = listOf("603799", "589210", "627648", "627961", "603770", "628023", "627760", "502908", "627412", "622106", "502229", "627488", "621986",
        "639346", "639607", "636214", "502806", "502938", "603769", "610433", "627353", "585983", "589463", "627381", "505785", "636795", "504706", "606373", "505416", "507677")
    /** The IBAN bank codes of the banks whose card prefixes the app's banks list (res/raw/banks.json) knows. */
    val bankCodes = mapOf("603799" to "017", "610433" to "012", "603769" to "019", "627353" to "018", "589210" to "015", "502229" to "057", "622106" to "054", "621986" to "056",
        "603770" to "016", "628023" to "014", "589463" to "013", "639346" to "059", "627412" to "055", "627381" to "063", "627760" to "021", "502806" to "061", "636214" to "062", "504172" to "070")
}

fun State.seedContent() {
    listOf("general", "financial", "technical", "verification").forEach { row("departments", "title" to it) }
    fun pm(g: String, cin: Boolean, cout: Boolean, min: String, max: String, rate: String, fix: String, cap: String) = row("payment-methods", "gateway" to g, "cashinable" to cin,
        "cashoutable" to cout, "cashinMin" to bd(min), "cashoutStaticCommission" to bd(fix), "cashinMax" to bd(max), "cashoutMax" to bd(max), "cashinMaxCommission" to bd(cap),
        "cashinStaticCommission" to bd(fix), "cashinCommissionRate" to rate, "cashoutMaxCommission" to bd(cap), "cashoutCommissionRate" to rate, "cashoutMin" to bd(min),
        "fiatSymbol" to "IRR", "cashinDailyMax" to bd("2000000000")).also { it.remove("createdAt") }
    pm("shaparak", true, false, "100000", "500000000", "0.0005", "0", "50000"); pm("jibit", true, false, "100000", "5000000000", "0.0002", "0", "40000")
    pm("bank_transfer", false, false, "100000", "200000000", "0", "0", "0"); pm("bank_transfer", false, true, "1000000", "1000000000", "0.0001", "5000", "50000")
    listOf("birthday" to "Happy birthday", "nowruz" to "Nowruz", "thanks" to "Thank you").forEachIndexed { i, (o, n) ->
        row("patterns", "occasion" to o, "imageUrl" to "${srv.baseUrl}assets/gift-cards/$o.png", "name" to n, "priority" to BigDecimal(i + 1), "isEnabled" to 1).also { it.remove("createdAt") } }
    listOf("Children's hospital" to "Medical care for children", "Clean water fund" to "Wells and water pipes for villages").forEach { (n, d) ->
        row("charities", "logo" to "${srv.baseUrl}assets/charities/${n.hashCode()}.png", "name" to n, "description" to d, "url" to null, "isActive" to true).also { it.remove("createdAt") } }
    row("banners", "sourceLink" to "${srv.baseUrl}assets/banners/welcome.png", "altTag" to "welcome", "description" to "Trade with low fees", "redirectLink" to "/markets",
        "type" to "dashboard", "modifiedAt" to now(), "removedAt" to null, "isActive" to true, "isVisible" to true)
    row("announcements", "text" to "New market: TRX/USDT", "redirectLink" to "/market/TRX_USDT", "type" to "info", "modifiedAt" to now(), "removedAt" to null, "isActive" to true, "isVisible" to true)
    row("changelog", "version" to "2.0.5", "date" to now(), "platform" to "android", "features" to listOf(mapOf("id" to 1L, "description" to "Gift cards"), mapOf("id" to 2L, "description" to "Portfolio P&L")),
        "specialFeatures" to listOf(mapOf("id" to 1L, "title" to "Swap", "description" to "Convert between any two coins", "image" to null, "videoId" to null, "tourId" to null)))
    fun survey(id: String, pct: Double, vararg c: Map<String, Any?>) = row("surveys", "id" to id, "percentage" to pct, "displayNotEngaged" to false, "settings" to mapOf("recurring" to false,
        "recurring_period" to 0, "display_percentage" to pct, "display_not_engaged" to false), "conditions" to c.toList()).also { it.remove("createdAt") }
    fun cond(type: String, values: List<Any>, name: String? = null, delay: Int = 0) = mapOf("type" to type, "values" to values, "name" to name, "delay" to delay)
    survey("app-nps", 100.0, cond("platform", listOf("android")), cond("known_user", listOf(true)))["points"] =  // its NPS question (SurveyNpsSurveyPoint)
        listOf(mapOf("title" to "How likely are you to recommend us to a friend?", "answers" to listOf(mapOf("leftText" to "Not likely", "rightText" to "Very likely"))))
    survey("swap-feedback", 50.0, cond("platform", listOf("android")), cond("locale", listOf("fa", "en")), cond("screen", listOf("SwapFragment"), delay = 5))
}

fun State.ticketJson(t: Map<String, Any?>): Map<String, Any?> = t.pub() + mapOf("department" to t("departments").firstOrNull { it["id"] == t["departmentId"] }?.pub(),
    "lastMessage" to t("ticket-messages").lastOrNull { it["ticketId"] == t["id"] }?.pub())

fun State.operatorReply(ticketId: Long, text: String) {
    val t = t("tickets").firstOrNull { it["id"] == ticketId } ?: bad("not-found", 404)
    row("ticket-messages", "ticketId" to ticketId, "text" to text, "isAnswer" to true, "modifiedAt" to now(), "attachmentUrl" to null, "attachmentThumbnailUrl" to null)
    t["status"] = "answered"; t["modifiedAt"] = now()
    notify(t["_user"] as Long, "Ticket answered", "Support answered \"${t["title"]}\"", "ticket", "/tickets/$ticketId"); flushEvents()
}

fun png(w: Int, h: Int, draw: (java.awt.Graphics2D) -> Unit): MockResponse {
    System.setProperty("java.awt.headless", "true")
    val img = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB); val g = img.createGraphics()
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); draw(g); g.dispose()
    val out = java.io.ByteArrayOutputStream(); ImageIO.write(img, "png", out)
    return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(out.toByteArray()))
}

fun ExchangeServer.moreRoutes() {
    on("GET", "apiv2/tickets/departments") { user; st.t("departments").map { it.pub() } }
    on("GET", "apiv2/tickets") { listing(st.t("tickets").filter { it["_user"] == user.id }) { st.ticketJson(it) } }
    on("GET", "apiv2/tickets/{id}") { st.ticketJson(st.t("tickets").firstOrNull { it["id"] == pid("id") && it["_user"] == user.id } ?: bad("not-found", 404)) }
    fun Call.message(ticket: Long, u: UserRec): Map<String, Any?> {
        val text = f("message")?.trim()?.takeIf { it.isNotEmpty() } ?: bad("bad-input")
        val att = file("attachment")?.also { if (it.bytes.size > 5_000_000) bad("invalid-length"); if (it.type?.startsWith("image/") == false && it.type != "application/octet-stream") bad("invalid-type") }
        val url = att?.let { st.fileUrl(it) }
        return st.row("ticket-messages", "ticketId" to ticket, "text" to text, "isAnswer" to false, "modifiedAt" to now(), "attachmentUrl" to url, "attachmentThumbnailUrl" to url, "_user" to u.id)
    }
    on("CREATE", "apiv2/tickets") {
        val u = user; val dep = st.t("departments").firstOrNull { it["id"].toString() == need("departmentId") } ?: bad("bad-input")
        val t = st.row("tickets", "title" to need("title").trim(), "departmentId" to dep["id"], "status" to "open", "isClosed" to false, "rate" to null, "modifiedAt" to now(), "_user" to u.id)
        message(t["id"] as Long, u); st.ticketJson(t)
    }
    on("APPEND", "apiv2/tickets/{id}") {
        val u = user; val t = st.t("tickets").firstOrNull { it["id"] == pid("id") && it["_user"] == u.id } ?: bad("not-found", 404)
        if (t["isClosed"] == true) bad("invalid-state"); t["status"] = "open"; t["modifiedAt"] = now(); message(t["id"] as Long, u).pub()
    }
    on("CLOSE", "apiv2/tickets/{id}") {
        val t = st.t("tickets").firstOrNull { it["id"] == pid("id") && it["_user"] == user.id } ?: bad("not-found", 404)
        t["status"] = "closed"; t["isClosed"] = true; t["modifiedAt"] = now(); st.ticketJson(t)
    }
    on("GET", "apiv2/tickets/{id}/messages") {
        val id = pid("id"); st.t("tickets").firstOrNull { it["id"] == id && it["_user"] == user.id } ?: bad("not-found", 404)
        listing(st.t("ticket-messages").filter { it["ticketId"] == id })
    }
    on("GET", "files/{id}") { val p = st.blobs[pid("id")] ?: bad("not-found", 404); MockResponse().setHeader("Content-Type", p.type ?: "application/octet-stream").setBody(Buffer().write(p.bytes)) }
    // --- notifications
    on("GET", "apiv2/notifications") {
        listing(st.notifs.filter { it.memberId == user.id }.map { n -> mapOf("id" to n.id, "memberId" to n.memberId, "template" to "default", "thumbnail" to null, "title" to n.title,
            "isRead" to (n.readAt != null), "target" to null, "createdAt" to n.createdAt, "readAt" to n.readAt, "terminatedAt" to null, "removedAt" to null, "startedAt" to n.createdAt,
            "priority" to 1L, "severity" to 1L, "description" to n.description, "topic" to n.topic, "body" to null, "contentType" to "text", "reason" to null, "type" to n.topic,
            "link" to n.link, "status" to (if (n.readAt != null) "read" else "unread")) })
    }
    on("GET", "apiv2/notifications/preferences") { user.prefs.map { (k, v) -> mapOf("topic" to k, "value" to v) } }
    on("PUT", "apiv2/notifications/preferences") {
        val u = user; val topic = need("topic"); if (topic !in u.prefs) bad("bad-input"); u.prefs[topic] = f("value")?.toBoolean() ?: bad("bad-input")
        u.prefs.map { (k, v) -> mapOf("topic" to k, "value" to v) }
    }
    on("GET", "apiv2/version") { mapOf("version" to st.settings.lastVersion, "minVersion" to st.settings.minVersion, "time" to now()) }
    on("POST", "v3/booshveg/AndroidDevice") { st.row("devices", "report" to json?.toString()); Unit }
}

fun ExchangeServer.landingRoutes() {
    on("GET", "api/app-config") {
        if (configOutages > 0) { configOutages--; bad("service-unavailable", 503) }
        val s = st.settings; val step = { r: List<String> -> mapOf("step1" to mapOf("rules" to r, "warning" to null), "step2" to mapOf("rules" to r, "warning" to null)) }
        val method = { on: Boolean, t: String, d: String -> mapOf("isEnabled" to on, "completionEstimation" to t, "waitEstimation" to "24h", "description" to d) }
        mapOf("androidMinVersion" to s.minVersion, "isInMaintenanceMode" to s.maintenance, "androidLastVersion" to s.lastVersion, "smsStatus" to "connected",
            "internetStatus" to "connected", "captchaProviders" to listOf("ArCaptcha", "HCaptcha"), "numberOfAllowedFavouriteBankId" to s.favourites,
            "enableJibitDeposit" to s.jibitDeposit, "isApiFailoverEnabled" to false, "supportedCurrencies" to st.currencies.keys.toList(),
            "onlineDepositRules" to listOf("Pay only with your own verified card"), "bankDepositRules" to listOf("Quote your payment id in the transfer"),
            "cryptoDepositRules" to listOf("Send only on the chosen network"), "giftCardOnboarding" to mapOf("rules" to listOf("A card can be redeemed once"), "link" to "${baseUrl}gift-card/"),
            "amlRules" to mapOf("steps" to listOf(1), "rules" to listOf(mapOf("step" to "default", "error" to "Withdrawals are limited by your level"))), "enablePortfolio" to s.portfolio,
            "bankDepositIsDisabledReason" to null, "onlineDepositIsDisabledReason" to null, "enableManualDeposit" to s.manualDeposit,
            "manualDepositConfig" to mapOf("pan" to "6037990000000006", "rules" to listOf("Enter the tracking number of your transfer"), "panHolder" to "Exchange"),
            "disabledSwapDestinations" to s.disabledSwapDestinations, "verificationMethods" to mapOf("ar" to method(true, "5m", "Live face check"), "vr" to method(true, "10m", "Recorded video"), "classic" to method(true, "10m", "Photos of your documents"), "basic" to method(true, "3m", "Basic verification")),
            "appsBannersConfig" to st.t("app-banners").map { it.pub() - "id" - "createdAt" }, "criticalAlert" to s.criticalAlert,  // alert banners: the rows of its state
            "verificationRules" to mapOf("basic" to step(listOf("Use your own phone number")), "advance" to mapOf("ar" to step(listOf("Good light")), "vr" to step(listOf("Read the text aloud")), "classic" to step(listOf("Clear photos")))),
            "userLevelCards" to listOf(mapOf("level" to "basic", "rewards" to listOf(mapOf("title" to "Daily withdraw", "amount" to "10,000,000,000 IRR")), "steps" to listOf("Phone", "National code", "Bank card")),
                mapOf("level" to "advance", "rewards" to listOf(mapOf("title" to "Daily withdraw", "amount" to "100,000,000,000 IRR")), "steps" to listOf("E-mail", "Landline", "Address", "Documents")),
                mapOf("level" to "advance_plus", "rewards" to listOf(mapOf("title" to "Daily withdraw", "amount" to "500,000,000,000 IRR")), "steps" to listOf("Video check"))),
            "userLevelFAQ" to listOf(mapOf("title" to "How long does review take?", "content" to "Up to 24 hours")), "rialWithdrawRules" to listOf("Withdrawals go to your own account"),
            "cryptoWithdrawRules" to "Check the address and network", "IRRWarnings" to mapOf("deposit" to null, "withdraw" to null, "depositWithID" to null), "bankIban" to s.bankIban)
    }
    on("GET", "assets/coin-names-array.json") { st.currencies.values.map { mapOf("symbol" to it.symbol, "fa" to it.fa, "en" to it.name, "keywords" to listOf(it.symbol.lowercase(), it.name.lowercase()), "tag" to listOf(it.type)) } }
    on("GET", "api/banners") { st.t("banners").filter { it["isActive"] == true && it["isVisible"] == true }.map { it.pub() } }
    on("GET", "api/announcements") { st.t("announcements").filter { it["isActive"] == true && it["isVisible"] == true }.map { it.pub() } }
    on("GET", "api/charities") { st.t("charities").map { it.pub() } }
    on("GET", "api/changelog") {
        val l = st.t("changelog").filter { matchF(it["platform"], q("platform")) }
        (l.lastOrNull { it["version"] == q("version") } ?: l.lastOrNull() ?: bad("not-found", 404)).pub() - "id" - "createdAt"
    }
    on("GET", "api/tokenInfo") {
        val c = st.cur(q("symbol")); val usd = st.ticker("USDT").takeIf { it.signum() > 0 } ?: BigDecimal.ONE
        mapOf("marketCap" to c.supply?.let { (it * st.ticker(c.symbol)).divide(usd, 0, java.math.RoundingMode.DOWN) }, "website" to "https://${c.name.lowercase()}.example",
            "totalSupply" to c.supply, "explorer" to "https://explorer.example/${c.symbol.lowercase()}", "maxSupply" to c.supply, "circulatingSupply" to c.supply,
            "info" to "${c.name} (${c.symbol}), traded here against ${st.markets.values.filter { it.stock == c.symbol }.joinToString { it.money }.ifEmpty { "nothing yet" }}")
    }
    // a 24h line chart of the market, drawn from its deals
    on("GET", "api/chart") {
        val m = st.market(q("market_name")); val since = System.currentTimeMillis() - 86_400_000
        val ps = (m.deals.filter { it.time.time >= since }.map { it.price }.ifEmpty { listOf(m.last(), m.last()) }).map { it.toDouble() }
        val lo = ps.min(); val span = (ps.max() - lo).takeIf { it > 0 } ?: 1.0
        png(200, 80) { g -> g.color = if (ps.last() >= ps.first()) Color(0, 170, 90) else Color(220, 50, 60); g.stroke = BasicStroke(2f)
            for (i in 1 until ps.size) g.drawLine((i - 1) * 199 / (ps.size - 1).coerceAtLeast(1), 78 - ((ps[i - 1] - lo) / span * 76).toInt(), i * 199 / (ps.size - 1).coerceAtLeast(1), 78 - ((ps[i] - lo) / span * 76).toInt()) }
    }
    on("GET", "assets/coin-icons/{name}") { val h = p("name").substringBefore(".").uppercase().hashCode(); png(64, 64) { g -> g.color = Color(h and 0xffffff); g.fillOval(0, 0, 64, 64) } }
    on("GET", "assets/{kind}/{name}") { val h = p("name").hashCode(); png(320, 160) { g -> g.color = Color(h and 0xffffff); g.fillRoundRect(0, 0, 320, 160, 24, 24) } }
}
