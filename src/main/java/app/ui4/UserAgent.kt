package app.ui4

/** The User-Agent AuthInterceptor sends: the system's HTTP agent (e.g. "Dalvik/2.1.0 (Linux; U; Android 14; ...)"). */
object UserAgent {
    val userAgent: String by lazy { System.getProperty("http.agent") ?: "Dalvik/2.1.0 (Linux; U; Android)" }
}
