// Exchange stand-in (see ExchangeServer.kt): AuthApi (register, login with email/SMS/TOTP codes,
// Google sign-in, passwords, 2FA, sessions), EvidenceApi and the KYC steps (finnotech-ir,
// evidence-ir, advanced evidence, also as posted by the upload service), SecurityLogService and
// ReferralApi. Codes go to State.codes (tests read them with ExchangeServer.lastCodeFor).
package stubs.server

import java.math.BigDecimal
import java.util.Base64
import java.util.Calendar
import java.util.Date

fun State.tier(u: UserRec): String {
    val since = System.currentTimeMillis() - 30L * 86_400_000
    val vol = history.filter { it.user == u.id && it.business == "trade" && it.change.signum() > 0 && it.time.time > since }.fold(BigDecimal.ZERO) { a, h -> a + h.change * ticker(h.asset) }
    return when { vol < bd("1000000000") -> "default"; vol < bd("5000000000") -> "one"; vol < bd("20000000000") -> "two"; else -> "three" }
}

fun State.userJson(u: UserRec, token: String? = null): Map<String, Any?> = mapOf("id" to u.id, "email" to u.email, "phone" to u.phone, "type" to "individual",
    "isEmailVerified" to u.emailVerified, "isEvidenceVerified" to u.evidenceVerified, "hasSecondFactor" to (u.totp != null), "isPhoneVerified" to u.phoneVerified,
    "isActive" to true, "isOnboardingCompleted" to u.onboarded, "invitationCode" to u.referralCode, "createdAt" to u.createdAt, "modifiedAt" to u.modifiedAt,
    "tierName" to tier(u), "referralCode" to u.referralCode, "state" to u.state, "country" to mapOf("id" to 1, "name" to "Iran", "phonePrefix" to "+98", "code" to "IR"),
    "evidence" to evidenceJson(u), "token" to token)

fun State.evidenceJson(u: UserRec): Map<String, Any?> {
    fun st(vararg n: String) = n.firstNotNullOfOrNull { u.files[it] }
    fun ev(s: String?) = when (s) { null -> "empty"; "pending" -> "decision"; else -> s }  // the evidence's approval words
    return mapOf("clientId" to u.id, "cityId" to null, "type" to "individual", "extraData" to mapOf("level1" to (u.state >= 4).toString()), "gender" to null, "birthday" to null, "mobilePhone" to (u.kycPhone ?: u.phone),
        "fixedPhone" to u.fixedPhone, "address" to u.address, "createdAt" to u.createdAt, "modifiedAt" to u.modifiedAt, "firstName" to u.firstName, "lastName" to u.lastName,
        "nationalCode" to u.nationalCode?.let { it.take(2) + "****" + it.takeLast(2) }, "error" to (if (u.state == 6) "rejected" else null), "idCard" to st("nationalIdentity", "nid", "nationalCard"),
        "idCardSecondary" to st("birthCertificate", "birthCertPhoto"), "idCardTertiary" to st("selfie"), "proofOfAddress" to u.address,
        "idCardStatus" to ev(st("nationalIdentity", "nid", "nationalCard")), "idCardSecondaryStatus" to ev(st("birthCertificate", "birthCertPhoto")), "idCardTertiaryStatus" to ev(st("selfie")),
        "proofOfAddressStatus" to ev(if (u.address != null) (if (u.state >= 7) "accepted" else "pending") else null), "fatherName" to null, "motherName" to null, "city" to null,
        "isForeigner" to false, "nationalityCountryId" to "1", "passportIssuer" to null, "passportNumber" to null, "passportExpiration" to null,
        "nationalIdentityNumber" to u.nationalCode, "nationalIdentitySerie" to u.cardSerial, "nationalIdentityExpiration" to null, "postalCode" to u.postalCode,
        "kycMethod" to u.kycMethod, "nationalCardSerial" to u.cardSerial, "nationalCardSerialStatus" to (u.cardSerial?.let { st("liveFace") ?: "pending" }),
        "liveFaceStatus" to st("liveFace"), "livenessFileStatus" to st("livenessFile"), "speechFileStatus" to st("speechFile"),
        "fullName" to listOfNotNull(u.firstName, u.lastName).joinToString(" ").ifEmpty { null }, "live_face" to st("liveFace"), "liveness_file" to st("livenessFile"), "speech_file" to st("speechFile"))
}

private val mobile = Regex("^(\\+98|0098|0)?9\\d{9}$")
fun normPhone(p: String?): String? = p?.trim()?.takeIf { mobile.matches(it) }?.let { "0" + it.takeLast(10) }

/** The Iranian national code's check digit. */
fun nationalCodeOk(c: String): Boolean {
    if (!Regex("^\\d{10}$").matches(c) || c.toSet().size == 1) return false
    val s = (0..8).sumOf { (c[it] - '0') * (10 - it) } % 11
    return (c[9] - '0') == if (s < 2) s else 11 - s
}

fun luhn(pan: String) = Regex("^\\d{16}$").matches(pan) && pan.reversed().mapIndexed { i, ch -> (ch - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0

/** The claims of a Google ID token (read, not checked: no Google here). */
fun googleEmail(jwt: String?): String = try {
    com.google.gson.JsonParser.parseString(String(Base64.getUrlDecoder().decode(jwt!!.split(".")[1].trimEnd('=')))).asJsonObject.get("email").asString.lowercase()
} catch (_: Exception) { bad("bad-raw-token") }

fun State.passwordOk(p: String?, u: UserRec? = null): String {
    if (p == null || p.length < 8) bad("low-length-password")
    if (u?.email != null && p.equals(u.email, true)) bad("same-as-email")
    return p
}

fun State.verificationStatus(u: UserRec) = when {
    u.state <= 3 -> mapOf("step" to (u.state - 1).coerceAtLeast(0), "module" to "finnotech-ir")
    // state 4: the evidence step to do next (0 e-mail, 1 landline, 2 postal code and its address, 3 the document uploads), then 4 the advance method
    u.state == 4 -> mapOf("step" to listOf(u.emailVerified, u.fixedPhoneVerified, u.postalCode != null && u.address != null,
        listOf("nationalIdentity", "birthCertificate", "selfie").all { u.files[it] != null }).indexOf(false).let { if (it < 0) 4 else it }, "module" to "evidence-ir")
    u.state in 5..6 -> mapOf("step" to (if (u.state == 5) 1 else 4), "module" to "evidence-ir")
    else -> mapOf("step" to 0, "module" to "completed")
}

fun ExchangeServer.authRoutes() {
    on("REGISTER", "apiv2/clients") {
        val email = f("email")?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
        val phone = f("mobilePhone")?.takeIf { it.isNotBlank() }?.let { normPhone(it) ?: bad("invalid-phoneNumber-format") }
        if (email == null && phone == null) bad("bad-input")
        if (email != null && !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) bad("bad-input")
        if (email != null && st.findUser(email) != null) bad("email-exists")
        if (phone != null && st.findUser(phone) != null) bad("phone-exists")
        val ref = f("referralCode")?.trim()?.takeIf { it.isNotEmpty() }?.let { c -> st.users.values.firstOrNull { it.referralCode.equals(c, true) && it !== st.house } ?: bad("bad-referral-code") }
        val pw = need("password"); if (pw.length < 8) bad("low-length-password"); if (email != null && pw.equals(email, true)) bad("same-as-email")
        val u = st.newUser(email, phone, pw, ref?.id)
        if (email != null) st.sendCode(email, "email-verify") else st.sendCode(phone!!, "phone-verify")
        st.userJson(u, st.newSession(u, agent))
    }
    on("POST", "apiv2/clients") {
        val u = user; val email = need("email").trim().lowercase()
        if (st.findUser(email)?.let { it !== u } == true) bad("email-exists")
        u.email = email; u.emailVerified = false; u.modifiedAt = now(); Unit
    }
    on("GET", "apiv2/clients/me") { st.userJson(user) }
    on("STATUS", "apiv2/clients") {
        val u = user; val at = u.advancedAt ?: bad("invalid-state", 409)
        mapOf("RemainingDaysToPromoteAdvanceProKycLevel" to (30 - ((System.currentTimeMillis() - at.time) / 86_400_000)).coerceAtLeast(0))
    }
    on("GET", "apiv2/clients/kpis") {
        val since = System.currentTimeMillis() - 30L * 86_400_000
        fun vol(b: String) = st.history.filter { it.user == user.id && it.business == b && it.change.signum() > 0 && it.time.time > since }.fold(BigDecimal.ZERO) { a, h -> a + h.change * st.ticker(h.asset) }.setScale(0, java.math.RoundingMode.DOWN)
        mapOf("tradeVol" to vol("trade").toPlainString(), "swapVol" to vol("swap").toPlainString())
    }
    on("SCHEDULE", "apiv2/clients/email-verification-codes") {
        val u = user; val e = u.email ?: bad("bad-input"); if (u.emailVerified) bad("already-verified"); st.sendCode(e, "email-verify"); Unit
    }
    on("VERIFY", "apiv2/clients/email-verification-codes") {
        val u = user; st.checkCode(u.email, "email-verify", need("code"))
        u.emailVerified = true; if (u.state == 0) u.state = 1; u.modifiedAt = now(); st.userJson(u)
    }
    on("SCHEDULE", "apiv2/clients/mobile-phone-verifications") {
        val u = user; val ph = normPhone(need("phone")) ?: bad("bad-phone")
        if (st.findUser(ph)?.let { it !== u } == true) bad("phone-number-already-exists"); st.sendCode(ph, "phone-verify"); Unit
    }
    on("VERIFY", "apiv2/clients/mobile-phone-verifications") {
        val u = user; val ph = normPhone(need("phone")) ?: bad("bad-phone")
        st.checkCode(ph, "phone-verify", need("code"))
        u.phone = ph; u.phoneVerified = true; if (u.state == 0) u.state = 1; u.modifiedAt = now(); st.userJson(u)
    }
    // --- sessions
    on("QUOTE", "apiv2/sessions") {
        val g = f("googleJwt")
        val u: UserRec; var viaPhone = false
        if (g != null) u = st.findUser(googleEmail(g)) ?: bad("not-registered", 404)
        else {
            val email = f("email")?.takeIf { it.isNotBlank() }; val phone = f("mobilePhone")?.takeIf { it.isNotBlank() }?.let { normPhone(it) ?: it }
            viaPhone = email == null
            val found = st.findUser(email ?: phone)
            if (found == null || found === st.house || found.password != need("password")) bad(if (viaPhone) "bad-phone-number-or-password" else "bad-email-or-password")
            u = found
        }
        val needTotp = u.totp != null; val needEmail = g == null && !needTotp && !viaPhone; val needSms = g == null && !needTotp && viaPhone
        if (needEmail) st.sendCode(u.email!!, "login"); if (needSms) st.sendCode(u.phone!!, "login")
        val t = Jwt.make(mapOf("typ" to "quote", "uid" to u.id, "exp" to System.currentTimeMillis() / 1000 + 300))
        st.quotes[t] = mapOf("uid" to u.id, "email" to needEmail, "sms" to needSms, "totp" to needTotp)
        mapOf("token" to t, "needSmsOtp" to needSms, "needEmailOtp" to needEmail, "needTotp" to needTotp)
    }
    on("LOGIN", "apiv2/sessions") {
        val qt = need("quoteToken"); val qd = st.quotes[qt] ?: bad("bad-quote-token")
        if ((Jwt.read(qt)?.get("exp")?.asLong ?: 0) < System.currentTimeMillis() / 1000) { st.quotes.remove(qt); bad("bad-quote-token") }
        val u = st.users.getValue(qd["uid"] as Long)
        if (qd["totp"] == true && !Totp.ok(u.totp, f("totp"))) bad("invalid-otp")
        if (qd["email"] == true) st.checkCode(u.email, "login", f("emailOtp"), "invalid-email-otp")
        if (qd["sms"] == true) st.checkCode(u.phone, "login", f("smsOtp"), "invalid-otp")
        st.quotes.remove(qt)
        mapOf("token" to st.newSession(u, agent))
    }
    on("POST", "apiv2/sessions/google/signin") { val e = googleEmail(f("googleJwt")); mapOf("isRegistered" to (st.findUser(e) != null), "email" to e) }
    on("POST", "apiv2/sessions/google/signup") {
        val e = googleEmail(f("googleJwt")); if (st.findUser(e) != null) bad("email-exists")
        val ref = f("referralCode")?.trim()?.takeIf { it.isNotEmpty() }?.let { c -> st.users.values.firstOrNull { it.referralCode.equals(c, true) } ?: bad("bad-referral-code") }
        val u = st.newUser(e, null, st.passwordOk(f("password")), ref?.id).apply { emailVerified = true; state = 1 }
        mapOf("token" to st.newSession(u, agent))
    }
    on("POST", "apiv2/sessions/google/verify") {
        val u = user; val e = googleEmail(f("googleJwt")); val ok = u.email == null || u.email == e
        if (ok) { u.email = e; u.emailVerified = true; if (u.state == 0) u.state = 1 }
        mapOf("success" to ok, "email" to e)
    }
    on("GET", "apiv2/sessions") {
        st.sessions.values.filter { it.userId == user.id }.map { s ->
            val os = listOf("Android", "iPhone OS", "Windows", "Mac OS", "Linux").firstNotNullOfOrNull { Regex("$it[^;)]*").find(s.agent)?.value }
            val machine = if (os?.startsWith("Android") == true || s.channel == "androidapp") "android" else if (os?.startsWith("iPhone") == true) "iphone" else "web"  // the device kind the row names
            mapOf("app" to s.appVersion, "agent" to s.agent, "os" to os, "sessionId" to s.id, "type" to "login", "platform" to (if (machine == "android") "android" else "web"),
                "machine" to machine, "client" to s.agent.substringBefore("/").ifEmpty { null }, "lastActivity" to s.lastActivity,
                "model" to Regex("\\(([^)]*)\\)").find(s.agent)?.groupValues?.get(1)?.split(";")?.lastOrNull()?.trim(), "id" to s.deviceUid, "remoteAddress" to "127.0.0.1")
        }
    }
    on("TERMINATE", "apiv2/sessions/{sessionId}") {
        val u = user; val s = st.sessions[p("sessionId")]?.takeIf { it.userId == u.id } ?: bad("session-not-found", 404)
        st.sessions.remove(s.id); Unit  // the app's security log knows no session-end event (SecurityAction)
    }
    // --- passwords
    on("CHANGE", "apiv2/clients/passwords") {
        val u = user; if (u.password != f("currentPassword")) bad("old_password")
        val np = f("newPassword"); if (np == null || np.length < 8) bad("low-length-password"); if (np == u.password) bad("new_password")
        u.password = st.passwordOk(np, u); u.modifiedAt = now(); st.log(u, session, "password-change", "password changed"); st.userJson(u)
    }
    on("SCHEDULE", "apiv2/clients/passwords") {
        val key = f("email")?.takeIf { it.isNotBlank() } ?: f("mobilePhone")?.let { normPhone(it) ?: it } ?: bad("bad-input")
        st.findUser(key)?.takeIf { it !== st.house }?.let { u ->
            val t = Jwt.make(mapOf("typ" to "reset", "uid" to u.id, "email" to (u.email ?: u.phone), "exp" to System.currentTimeMillis() / 1000 + 3600))
            st.codes[key.lowercase()] = Code(t, "reset"); srv.outbox?.invoke("to $key (password reset token): $t")
        }; Unit
    }
    on("RESET", "apiv2/clients/passwords") {
        // the reset page reads a 400 "bad-token" (unknown or used link) or "expired-token"
        val t = need("token"); val c = Jwt.read(t)?.takeIf { it.get("typ")?.asString == "reset" } ?: bad("bad-token")
        if (c.get("exp").asLong <= System.currentTimeMillis() / 1000) bad("expired-token")
        val u = st.users[c.get("uid").asLong] ?: bad("bad-token")
        val key = st.codes.entries.firstOrNull { it.value.code == t } ?: bad("bad-token"); st.codes.remove(key.key)
        u.password = st.passwordOk(f("password"), u); st.sessions.values.removeIf { it.userId == u.id }; st.log(u, null, "password-reset", "password reset by link"); Unit
    }
    // --- second factor (TOTP)
    on("PROVISION", "apiv2/clients/secondfactors") {
        val u = user; if (u.totp != null) bad("already-verified", 409)
        if (u.totpPending == null || f("renew") == "true") u.totpPending = Totp.newSecret()
        mapOf("uri" to "otpauth://totp/Exchange:${u.email ?: u.phone}?secret=${u.totpPending}&issuer=Exchange&digits=6&period=30")
    }
    on("ENABLE", "apiv2/clients/secondfactors") {
        val u = user; val s = u.totpPending ?: bad("invalid-state"); if (!Totp.ok(s, f("otp"))) bad("invalid-otp")
        u.totp = s; u.totpPending = null; st.log(u, session, "enable-2fa", "second factor enabled"); st.notify(u.id, "2FA enabled", "Two-factor authentication is now on", "security", null); Unit
    }
    on("DISABLE", "apiv2/clients/secondfactors") {
        val u = user; if (u.totp == null) bad("invalid-state"); if (u.password != f("password")) bad("old_password"); if (!Totp.ok(u.totp, f("otp"))) bad("invalid-otp")
        u.totp = null; st.log(u, session, "disable-2fa", "second factor disabled"); Unit
    }
    /** One-time codes for a withdraw or gift card: by e-mail or SMS, for the quote in `token`. */
    on("SCHEDULE", "apiv2/clients/secondfactors") {
        val u = user; val type = q("type") ?: bad("bad-input")
        when (f("factor")?.lowercase() ?: "email") {
            "sms", "phone" -> st.sendCode(u.phone ?: bad("bad-phone"), "2fa-$type")
            "totp" -> if (u.totp == null) bad("invalid-state")
            else -> st.sendCode(u.email ?: bad("bad-input"), "2fa-$type")
        }; Unit
    }
    on("GET", "apiv2/logs") { listing(st.logs.filter { it["clientId"] == user.id }, listOf("type", "createdAt")) }
    on("GET", "apiv2/referrals") {
        val mine = st.referralTx.filter { it["clientId"] == user.id }.sortedBy { (it["createdAt"] as Date).time }
        mapOf("criterionCurrency" to st.currencyJson(st.currencies.getValue("IRR")), "criterionCurrencySymbol" to "IRR", "firstReferralTransaction" to mine.firstOrNull(),
            "lastReferralTransaction" to mine.lastOrNull(), "totalBonusAmount" to mine.fold(BigDecimal.ZERO) { a, r -> a + r["totalCriterionAmount"] as BigDecimal })
    }
    on("GET", "apiv2/referrals/transactions") { listing(st.referralTx.filter { it["clientId"] == user.id }, listOf("activeReferrals", "status"), "-coveringTo") }
}

/** Checks the one-time codes of a withdraw/gift-card confirmation: every factor given must be right, and one at least. */
fun Call.secondFactor(u: UserRec, type: String) {
    val otp = f("otp")?.trim()?.takeIf { it.isNotEmpty() }; val eotp = f("emailOtp")?.trim()?.takeIf { it.isNotEmpty() }
    if (otp == null && eotp == null) bad("invalid-otp")
    if (eotp != null) st.checkCode(u.email, "2fa-$type", eotp, "bad-email-otp")
    if (otp != null && !Totp.ok(u.totp, otp)) st.checkCode(u.phone, "2fa-$type", otp, "invalid-otp")
}

fun ExchangeServer.kycRoutes() {
    on("STATUS", "apiv2/clients/verifications") { st.verificationStatus(user) }
    on("GET", "apiv2/clients/me/evidences") { st.evidenceJson(user) }
    on("GET", "apiv2/clients/evidences/national_code") { mapOf("nationalCode" to (user.nationalCode ?: bad("not-found", 404))) }
    on("SCHEDULE", "apiv2/clients/verifications/finnotech-ir/0") {
        val u = user; if (u.state < 1) bad("invalid-step"); if (u.onboarded) bad("already-verified")
        val ph = normPhone(need("phoneNumber")) ?: bad("invalid-phoneNumber-format")
        val ch = hex(16); st.quotes[ch] = mapOf("uid" to u.id, "phone" to ph); st.sendCode(ph, "finnotech")
        mapOf("challenge" to ch)
    }
    on("VERIFY", "apiv2/clients/verifications/finnotech-ir/0") {
        val u = user; val ch = st.quotes[need("challenge")]?.takeIf { it["uid"] == u.id } ?: bad("access-not-granted")
        val ph = normPhone(need("phoneNumber")); if (ph != ch["phone"]) bad("phone-national-code-not-match")
        val nc = need("nationalCode"); if (!nationalCodeOk(nc)) bad("bad-national-code")
        if (st.users.values.any { it !== u && it.nationalCode == nc }) bad("national-code-already-exists")
        st.checkCode(ph, "finnotech", need("otp"), "bad-otp"); st.quotes.remove(need("challenge"))
        u.nationalCode = nc; u.kycPhone = ph; if (u.phone == null) { u.phone = ph; u.phoneVerified = true }; u.state = maxOf(u.state, 2); u.modifiedAt = now(); Unit
    }
    on("SUBMIT", "apiv2/clients/verifications/finnotech-ir/1") {
        val u = user; if (u.state < 2) bad("invalid-step"); if (need("nationalCode") != u.nationalCode) bad("bad-national-code")
        val fn = f("firstName")?.trim()?.takeIf { it.length >= 2 } ?: bad("bad-first-name"); val ln = f("lastName")?.trim()?.takeIf { it.length >= 2 } ?: bad("bad-last-name")
        val b = Regex("^(\\d{4})[/-](\\d{1,2})[/-](\\d{1,2})").find(need("birthday").trim()) ?: bad("bad-birthday")
        val y = b.groupValues[1].toInt(); val thisYear = Calendar.getInstance().get(Calendar.YEAR).let { if (y < 1700) it - 621 else it }
        if (thisYear - y < 18) bad("unsupported-age"); if (thisYear - y > 120) bad("bad-birthday")
        u.firstName = fn; u.lastName = ln; u.birthday = b.value; u.state = maxOf(u.state, 3); u.modifiedAt = now()
        mapOf("step" to 2, "module" to "finnotech-ir")
    }
    on("ADD", "apiv2/clients/verifications/finnotech-ir/2") {
        val u = user; if (u.state < 3) bad("invalid-step"); val pan = f("pan")?.replace("-", "")?.trim() ?: bad("bad-pan"); if (!luhn(pan)) bad("bad-pan")
        val card = st.addCard(u, pan, "IRR", "${u.firstName} ${u.lastName}")
        u.state = maxOf(u.state, 4); u.modifiedAt = now(); st.notify(u.id, "Basic verification done", "Your account is verified at the basic level", "kyc", "/verification")
        st.genericBankingId(card)
    }
    on("SCHEDULE", "apiv2/clients/verifications/evidence-ir/0") {
        user; val ph = need("phone").trim(); if (!Regex("^0\\d{10}$").matches(ph) || ph.startsWith("09")) bad("bad-phone"); st.sendCode(ph, "fixed-phone"); Unit
    }
    on("VERIFY", "apiv2/clients/verifications/evidence-ir/0") {
        val u = user; val ph = need("phone").trim(); st.checkCode(ph, "fixed-phone", need("code")); u.fixedPhone = ph; u.fixedPhoneVerified = true; Unit
    }
    // evidence-ir/1: address and documents, as one multipart call or one file per upload-service post
    on("SUBMIT", "apiv2/clients/verifications/evidence-ir/1") {
        val u = user; if (u.state < 4) bad("invalid-step"); if (u.state == 5) bad("wait-until-evidence-status-determined", 409); if (u.state >= 7) bad("already-verified", 409)
        // The app sends the part it has no value for as empty text: the postal code alone, then (if asked) the address alone.
        val code = f("postalCode")?.trim()?.takeIf { it.isNotEmpty() }; val addr = f("address")?.trim()?.takeIf { it.isNotEmpty() }
        val files = parts.filter { it.fileName != null && it.bytes.isNotEmpty() }
        if (files.isEmpty() && addr == null && code == null) bad("bad-input")
        code?.let { if (!Regex("^\\d{10}$").matches(it)) bad("invalid-postalCode-format"); u.postalCode = it; u.address = null }
        // The address sent is kept for the user's postal code; a postal code alone takes the address held for it, if any.
        addr?.let { a -> val c = u.postalCode ?: bad("invalid-step"); st.t("postal-addresses").removeIf { it["code"] == c }; st.row("postal-addresses", "code" to c, "address" to a); u.address = a }
        if (code != null && addr == null) u.address = st.t("postal-addresses").firstOrNull { it["code"] == code }?.get("address") as String? ?: bad("invalid-postal-code")
        files.forEach { if (it.bytes.size > 10_000_000) bad("invalid-length"); st.fileUrl(it); u.files[it.name] = "pending" }
        u.modifiedAt = now(); st.userJson(u)
    }
    on("SUBMIT", "apiv2/clients/evidences") {
        val u = user; if (u.state < 4) bad("invalid-step"); if (u.state == 5) bad("wait-until-evidence-status-determined", 409); if (u.state >= 7) bad("already-verified", 409)
        val files = parts.filter { it.fileName != null }
        files.forEach { if (it.bytes.isEmpty()) bad("${it.name.replace(Regex("([A-Z])")) { m -> "-" + m.value.lowercase() }}-not-submittable"); st.fileUrl(it); u.files[it.name] = "pending" }
        f("nationalCardSerial")?.let { if (it.isBlank()) bad("national-card-serial-required"); u.cardSerial = it.trim() }
        val names = files.map { it.name }.toSet()
        u.kycMethod = when { "liveFace" in names || "livenessFile" in names -> "ar"; "speechFile" in names -> "vr"; else -> "classic" }
        if (u.kycMethod == "ar" && u.cardSerial == null) bad("national-card-serial-required")
        val need = mapOf("classic" to listOf("nationalCard", "selfie"), "vr" to listOf("nationalCard", "speechFile"), "ar" to listOf("liveFace", "livenessFile", "speechFile")).getValue(u.kycMethod!!)
        if (need.all { u.files[it] == "pending" }) u.state = 5
        u.modifiedAt = now(); st.userJson(u)
    }
    on("CHANGE", "apiv2/clients/evidences") {
        val u = user; val m = need("desiredMethod").lowercase(); if (m !in listOf("ar", "vr", "classic")) bad("bad-input")
        if (m == u.kycMethod) bad("same-method"); if (u.state == 5) bad("wait-until-evidence-status-determined", 409)
        u.kycMethod = m; mapOf("message" to "done")
    }
}

fun State.review(u: UserRec, approve: Boolean) {
    if (u.state != 5) bad("invalid-state")
    u.files.keys.forEach { u.files[it] = if (approve) "accepted" else "rejected" }
    u.state = if (approve) 7 else 6; if (approve) u.advancedAt = now(); u.modifiedAt = now()
    notify(u.id, if (approve) "Verification accepted" else "Verification rejected", if (approve) "Your account is verified at the advanced level" else "Your documents were not accepted; please send them again", "kyc", "/verification")
    flushEvents()
}
