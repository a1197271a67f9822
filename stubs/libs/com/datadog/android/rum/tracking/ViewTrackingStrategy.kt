// Stand-in for the Datadog Android SDK 1.x view tracking (not served here).
package com.datadog.android.rum.tracking

interface ViewTrackingStrategy

class ActivityViewTrackingStrategy(val trackExtras: Boolean) : ViewTrackingStrategy
