package io.nordadex.stadroid.data

/**
 * The Retrofit service the Application holds (RemoteDataSource.provideStermeraldApiClient); no
 * caller makes a request through it.
 */
interface StemeraldV2ApiClient
