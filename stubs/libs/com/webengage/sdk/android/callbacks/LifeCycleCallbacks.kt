// Stand-in for the WebEngage SDK (not served): the listener type the app names.
package com.webengage.sdk.android.callbacks

interface LifeCycleCallbacks
