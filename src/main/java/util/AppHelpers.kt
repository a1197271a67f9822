package util

/** The helpers under the name Logic.kt imports them by. */
typealias AppHelpers = app.util.AppHelpers
