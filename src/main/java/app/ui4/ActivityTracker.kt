package app.ui4

import android.content.Context

/** The application-scoped holder the DI builds when the Application is injected (AppComponent case 12). */
class ActivityTracker(val context: Context)
