/*
 * Wraps the URI string used for second-factor provisioning.
 */
package io.nordadex.stadroid.data

data class SecondFactorProvision(
    val uri: String
)
