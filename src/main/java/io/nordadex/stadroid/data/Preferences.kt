/*
 * Plain holder for one boolean preference flag, with no Room annotations.
 */
package io.nordadex.stadroid.data

data class Preferences(val hasCashinCooloffAmlImmunity: Boolean)
