/*
 * Entry point that UserEntryBridge uses to pull UserRepository from the user-scoped component.
 */
package io.nordadex.stadroid.data.di

import app.profile.repository.UserRepository

interface UserEntryPoint {
    fun userRepository(): UserRepository
}
