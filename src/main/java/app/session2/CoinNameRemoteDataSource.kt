/*
 * Holds the public SplashApi service and user settings that CoinNameRepository uses.
 */
package app.session2

import io.nordadex.stadroid.util.UserSettings

class CoinNameRemoteDataSource(val apiService: SplashApi, val userSettings: UserSettings)
