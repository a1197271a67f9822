package io.nordadex.stadroid.data.di

import profile.UserRepository

/**
 * Exposes UserRepository from AuthUserComponent to UserEntryBridge.
 */
interface UserEntryPoint {
    fun userRepository(): UserRepository
}
