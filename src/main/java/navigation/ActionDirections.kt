package navigation

import androidx.navigation.ActionOnlyNavDirections

/** An argument-less navigation action by id (what Safe Args generates for such actions). */
typealias ActionDirections = ActionOnlyNavDirections
