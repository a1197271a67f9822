package io.nordadex.stadroid.data.di

import app.splash.CoinNameRepository
import io.nordadex.stadroid.util.UserSettings
import app.chain.d_2
import xy.n_2

/**
 * Reaches these bindings outside injection; the two loaders share a type and differ only by
 * qualifier.
 */
interface CustomEntryPoint {

    fun provideUserSettings(): UserSettings

    fun provideCoinNameRepository(): CoinNameRepository

    fun provideCookieJar(): n_2

    @CurrencyIconImageLoader
    fun provideCurrencyIconLoader(): d_2

    @SimpleImageLoader
    fun provideSimpleImageLoader(): d_2
}
