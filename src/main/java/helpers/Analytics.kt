package helpers

import app.ui4.TrackedEvent
import app.util.AppHelpers

/** Sends this event with its parameters to the analytics services (AppHelpers.trackEvent). */
fun TrackedEvent.sendAnalytics(params: Map<String, String>) = AppHelpers.trackEvent(this, params)
