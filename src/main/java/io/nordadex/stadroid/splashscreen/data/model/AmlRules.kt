/*
 * Holds a list of nullable step numbers and a list of nullable Rules.
 */
package io.nordadex.stadroid.splashscreen.data.model

import androidx.annotation.Keep

@Keep
data class AmlRules(
    val steps : List<Int?>,
    val rules: List<Rules?>,
)
