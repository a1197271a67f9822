package views

/** The snackbar helpers under the name some screens use. */
typealias SnackbarUtil = app.widget.SnackbarHelper
