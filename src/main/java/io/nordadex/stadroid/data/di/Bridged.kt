/*
 * Marker annotation, kept in class files only, placed on UserEntryBridge.provideUserRepository.
 */
package io.nordadex.stadroid.data.di

@Retention(AnnotationRetention.BINARY)
annotation class Bridged
