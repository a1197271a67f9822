package kyclevel

import com.exbito.app.R

/** The level landing's string for a plan's level name from the remote config. */
object ViewInflater {
    fun titleResOf(level: String): Int? = when (level) {
        "basic" -> R.string.basic_level
        "advance" -> R.string.advance_level
        "advancePlus", "advance_plus" -> R.string.advance_plus_level
        else -> null
    }
}
