package io.nordadex.stadroid.kyc.presentation.userkyclevel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.nordadex.stadroid.kyc.data.model.UserLevelFAQ
import io.nordadex.stadroid.util.UserSettings

/** The level landing's names for the remote-config parts the splash stored in the settings. */
fun UserSettings?.getUserLevelPlansCacheFile() = this?.getUserLevelCardModels()
fun UserSettings?.getWaitTimeBetweenStepPlainJson() = this?.getVerificationMethodsConfig()
val UserSettings?.userLevelFAQ: List<UserLevelFAQ>?
    get() = this?.settingsPrefs?.getString("userLevelFAQ", null)
        ?.let { Gson().fromJson(it, object : TypeToken<List<UserLevelFAQ>>() {}.type) }
