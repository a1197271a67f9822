/*
 * Opens two private SharedPreferences files by fixed name, one for critical alerts and one for the
 * app version code.
 */
package io.nordadex.stadroid.data

import android.content.Context
import android.content.SharedPreferences

fun criticalAlertSharedPreference(context: Context): SharedPreferences = context.getSharedPreferences(
    "critical_alert_shared_preference",
    Context.MODE_PRIVATE
)

fun getVersionCodeSharedPreference(context: Context): SharedPreferences = context.getSharedPreferences(
    "app_version_code_shared_preferences",
    Context.MODE_PRIVATE
)
