/*
 * Fetches the user repository from whichever user component AuthUserComponentManager holds at call
 * time, so after a rebuild it returns the new component's repository.
 */
package io.nordadex.stadroid.data.di

import dagger.hilt.EntryPoints
import app.profile.repository.UserRepository

object UserEntryBridge {

    @Bridged
    @JvmName("provideUserRepository\$app_exbitoRelease")
    internal fun provideUserRepository(
        authUserComponentManager: AuthUserComponentManager,
    ): UserRepository =
        EntryPoints.get(authUserComponentManager, UserEntryPoint::class.java).userRepository()
}
