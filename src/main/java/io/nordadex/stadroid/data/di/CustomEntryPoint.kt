/*
 * Exposes shared objects from the dependency graph to callers that fetch them through an entry
 * point rather than through injection. The two ImageLoader getters differ only by qualifier, so
 * each qualifier must match the one on the provider in Modules or the wrong loader, or none, is
 * bound.
 */
package io.nordadex.stadroid.data.di

import app.splash.CoinNameRepository
import app.wallet.usecase.CurrencyCacheUseCase
import io.nordadex.stadroid.util.UserSettings
import coil.ImageLoader
import okhttp3.CookieJar

interface CustomEntryPoint {

    fun provideUserSettings(): UserSettings

    fun provideCoinNameRepository(): CoinNameRepository

    /** The wallet's in-memory currency catalog (Settings.mainCryptocurrency/mainFiat). */
    fun provideCurrencyCache(): CurrencyCacheUseCase

    fun provideCookieJar(): CookieJar

    @CurrencyIconImageLoader
    fun provideCurrencyIconLoader(): ImageLoader

    @SimpleImageLoader
    fun provideSimpleImageLoader(): ImageLoader
}
