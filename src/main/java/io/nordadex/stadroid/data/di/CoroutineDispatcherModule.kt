/*
 * Supplies Dispatchers.IO as the plain CoroutineDispatcher, the type UserModule's repository
 * provider takes.
 */
package io.nordadex.stadroid.data.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

object CoroutineDispatcherModule {

    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
