package io.nordadex.stadroid.profile.presentation

import androidx.navigation.NavController
import com.exbito.app.R

fun NavController.gotoUserLevelFragment() = navigate(R.id.userLevelsFragment)

fun NavController.gotoPersonalInfoFragment() =
    navigate(R.id.action_profileFragment_to_personalInformationFragment)

/** The sign-in screen, for a user who is not logged in. */
fun NavController.gotoHomeScreenAuthDestination() = navigate(R.id.auth_graph_destination)
