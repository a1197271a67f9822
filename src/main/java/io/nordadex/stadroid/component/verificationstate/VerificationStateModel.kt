package io.nordadex.stadroid.component.verificationstate

/** What VerificationStateComponent shows: an optional icon, the level text and its colours. */
data class VerificationStateModel(
    val stateIconRes: Int? = null,
    val levelText: String,
    val levelBackground: Int? = null,
    val levelTextColor: Int,
    val levelBackgroundColor: Int? = null
)
