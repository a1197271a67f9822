package helpers

import app.ui4.AnalyticsEvent2
import app.util.AppHelpers

/** Sends this event with its parameters to the analytics services (AppHelpers.trackEvent). */
fun AnalyticsEvent2.sendAnalytics(params: Map<String, String>) = AppHelpers.trackEvent(this, params)
