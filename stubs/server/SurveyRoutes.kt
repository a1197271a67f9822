// Exchange stand-in (see ExchangeServer.kt): the survey SDK's server (com.talsano.surveys TalsanoApi, as
// HttpsTalsanoApi calls it), served under the same base URL for the survey and respondent hosts (the
// manifest meta-data com.talsano.surveys.surveyBaseUrl / respondentBaseUrl / workspaceKey name them):
// the installed event answers the workspace's surveys (Survey, SurveySettings and SurveyCondition
// names), a visitor's status, seen marks and answers (AnsweredSurveyStatusRequest, which Moshi sends
// under its field names a, b, d, e, f). The SDK reads only the status code of a failure.
package stubs.server

import com.google.gson.JsonObject

fun ExchangeServer.surveyRoutes() {
    fun Call.survey(): MutableMap<String, Any?> {
        if (p("key") != st.settings.surveyWorkspace) bad("not-found", 404)
        return st.t("surveys").firstOrNull { it["id"] == params["id"] } ?: bad("not-found", 404)
    }
    fun State.answered(id: Any?) = t("survey-answers").count { it["surveyId"] == id }
    on("POST", "api/v1/workspaces/{key}/installed") {
        if (p("key") != st.settings.surveyWorkspace) bad("not-found", 404)
        st.t("surveys").map { it.pub() + ("answeredCount" to st.answered(it["id"])) }
    }
    on("GET", "api/v1/workspaces/{key}/visitors/{visitor}/status") {
        if (p("key") != st.settings.surveyWorkspace) bad("not-found", 404)
        val v = pid("visitor"); val mine = st.t("survey-answers").filter { it["visitorId"] == v }.ifEmpty { bad("not-found", 404) }
        mapOf("visitorId" to v, "answeredSurveyIds" to mine.map { it["surveyId"] }.distinct(), "attributes" to mine.fold(mapOf<String, Any?>()) { a, r -> a + (r["attributes"] as Map<String, Any?>) })
    }
    on("POST", "api/v1/workspaces/{key}/surveys/{id}/seen") {
        val s = survey(); val unseen = json?.get("unseen")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean ?: bad("bad-input")
        s["_seen"] = ((s["_seen"] as Int? ?: 0) + if (unseen) -1 else 1).coerceAtLeast(0); mapOf("surveyId" to s["id"], "seenCount" to s["_seen"])
    }
    on("POST", "api/v1/workspaces/{key}/surveys/{id}/answers") {
        fun JsonObject.s(n: String) = get(n)?.takeIf { it.isJsonPrimitive }?.asString
        fun JsonObject.l(n: String) = s(n)?.let { it.toLongOrNull() ?: bad("bad-input") }
        val s = survey(); val b = json ?: bad("bad-input"); if (b.s("e").let { it != null && it != s["id"] }) bad("bad-input")
        val visitor = b.get("b")?.takeIf { it.isJsonObject }?.asJsonObject ?: bad("bad-input")
        val answers = b.get("f")?.takeIf { it.isJsonArray }?.asJsonArray?.map { a -> (a as? JsonObject)?.s("completionRate")?.toDoubleOrNull()?.takeIf { it in 0.0..100.0 } ?: bad("bad-input") } ?: bad("bad-input")
        val req = b.s("d")
        val r = st.t("survey-answers").firstOrNull { req != null && it["requestId"] == req && it["surveyId"] == s["id"] } ?: st.row("survey-answers", "surveyId" to s["id"],
            "visitorId" to visitor.l("a"), "visitorKey" to visitor.s("b"), "requestId" to req, "contactId" to b.l("a"), "completionRates" to answers, "contents" to b.getAsJsonArray("f").map { (it as JsonObject).s("content") },
            "attributes" to (visitor.get("c")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.associate { (k, v) -> k to (if (v.isJsonPrimitive) v.asString else null) } ?: emptyMap<String, Any?>()))
        r.pub() + ("answeredCount" to st.answered(s["id"]))
    }
}
