package app.ui4

import com.webengage.sdk.android.WebEngage

/** Analytics events the app reports to WebEngage, under the event's name. */
sealed class AnalyticsEvent {
    object UserLoggedOut : AnalyticsEvent()
    object TicketClosed : AnalyticsEvent()
    object DoSwap : AnalyticsEvent()

    fun submitEvent() = WebEngage.get().analytics().track(javaClass.simpleName, null)
    object AddBankCard : AnalyticsEvent()
    object AddBankAccount : AnalyticsEvent()
}
