/*
 * Scoped component interface; AuthUserComponentManager calls its Builder to create each instance.
 */
package io.nordadex.stadroid.data.di

@AuthUserScope
interface AuthUserComponent {
    interface Builder {
        fun build(): AuthUserComponent
    }
}
