/*
 * Holds remote settings: a minimum Android version code and a maintenance-mode flag.
 */
package io.nordadex.stadroid.data

data class RemoteConfig(
    val androidMinVersionCode: Int,
    val isInMaintenanceMode: Boolean
)
