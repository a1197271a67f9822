package io.nordadex.stadroid.data.di

import dagger.hilt.EntryPoints
import profile.UserRepository

object UserEntryBridge {

    /**
     * Goes through the manager's current component, so after a rebuild it gives the new user's
     * repository.
     */
    @Bridged
    internal fun provideUserRepository(
        authUserComponentManager: AuthUserComponentManager,
    ): UserRepository =
        EntryPoints.get(authUserComponentManager, UserEntryPoint::class.java).userRepository()
}
