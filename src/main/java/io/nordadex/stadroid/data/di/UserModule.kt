/*
 * Creates the user repository inside the user-scoped component. The scope yields one repository
 * per component, and each rebuild after a new token creates another from the same kinds of inputs.
 */
package io.nordadex.stadroid.data.di

import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.util.UserSettings
import app.profile.repository.UserRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.profile.data.UserLocalDataSource
import app.profile.data.UserRemoteDataSource

object UserModule {

    @AuthUserScope
    fun provideUserRepository(
        stemeraldDatabase: StemeraldDatabase,
        coroutineDispatcher: CoroutineDispatcher,
        userSettings: UserSettings,
        remoteDataSource: UserRemoteDataSource,
        localDataSource: UserLocalDataSource,
    ) = UserRepository(stemeraldDatabase, coroutineDispatcher, userSettings, remoteDataSource, localDataSource)
}
