/*
 * Concrete Gson TypeToken subclass capturing List<UserLevelFAQ> so the generic type survives
 * erasure.
 */
package io.nordadex.stadroid.util

import com.google.gson.reflect.TypeToken
import io.nordadex.stadroid.kyc.data.model.UserLevelFAQ

class UserLevelFAQTypeToken: TypeToken<List<UserLevelFAQ>>()
