// Stand-in for the WebEngage SDK (com.webengage, hosted analytics, not served): keeps the tracked events and
// the user's attributes in memory; nothing is sent.
package com.webengage.sdk.android

class WebEngage private constructor() {
    class Analytics {
        val events = ArrayList<Pair<String, Map<String, Any?>?>>()
        fun track(eventName: String, attributes: Map<String, Any?>?) { synchronized(events) { events += eventName to attributes } }
    }
    class User {
        var id: String? = null; private set
        var email: String? = null; private set
        var birthDate: String? = null; private set
        fun login(userId: String?) { id = userId }
        fun logout() { id = null; email = null; birthDate = null }
        fun setEmail(email: String?) { this.email = email }
        fun setBirthDate(birthDate: String?) { this.birthDate = birthDate }
    }
    private val analytics = Analytics()
    private val user = User()
    fun analytics() = analytics
    fun user() = user

    companion object {
        private val instance = WebEngage()
        @JvmStatic fun get() = instance
    }
}
