package io.nordadex.stadroid.splashscreen.domain.repository

import com.google.gson.reflect.TypeToken
import io.nordadex.stadroid.splashscreen.data.model.CoinNameEntity

/**
 * for using Gson in Coin Name
 */
class CoinNameListTypeToken : TypeToken<List<CoinNameEntity>>()
