// Stand-in for the WebEngage SDK (not served): the activity callbacks that start it; here they do nothing.
package com.webengage.sdk.android

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.app.Application.ActivityLifecycleCallbacks

class WebEngageActivityLifeCycleCallbacks(context: Context, val config: WebEngageConfig) : ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
