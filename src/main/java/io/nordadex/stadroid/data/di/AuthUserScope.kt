/*
 * Scope for bindings that live as long as one AuthUserComponent, kept visible at runtime.
 */
package io.nordadex.stadroid.data.di

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthUserScope {
}
