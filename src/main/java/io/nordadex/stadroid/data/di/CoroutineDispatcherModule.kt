package io.nordadex.stadroid.data.di

import py.k0_2
import py.x_2

object CoroutineDispatcherModule {

    /**
     * The one dispatcher handed to repositories such as UserRepository.
     */
    fun provideCoroutineDispatcher(): x_2 = k0_2.b
}
