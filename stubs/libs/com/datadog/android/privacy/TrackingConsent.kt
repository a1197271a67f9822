// Stand-in for the Datadog Android SDK 1.x (not served here).
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED, NOT_GRANTED, PENDING }
