package app.profile.repository

import app.profile.data.UserLocalDataSource
import app.profile.data.UserRemoteDataSource
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.CoroutineDispatcher

/** The UserRepository that app/di3 builds (AppComponent.marketDeps) for the use cases over it. */
class MarketDeps(
    stemeraldDatabase: StemeraldDatabase,
    ioDispatcher: CoroutineDispatcher,
    userSettings: UserSettings,
    remoteDataSource: UserRemoteDataSource,
    localDataSource: UserLocalDataSource
) : UserRepository(stemeraldDatabase, ioDispatcher, userSettings, remoteDataSource, localDataSource)
