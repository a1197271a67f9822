package app.badge

/** The gift-card list names the filter badge in this package. */
typealias SpinnerBadgeState = badge.SpinnerBadgeState
