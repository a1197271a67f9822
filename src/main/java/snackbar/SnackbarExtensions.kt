/*
 * Gives many names to the same two SnackbarHelper.show overloads. One takes a string resource id,
 * the other takes text, and both take the view first. Every extension here calls one of those two,
 * whatever its name says about errors, messages or success. The top-level showErrorSnackbar forms
 * accept the view before or after the content and reorder the arguments for show.
 */
package snackbar

import android.view.View
import app.widget.SnackbarHelper

// Extension forms of SnackbarHelper, as the Kotlin callers call them on a view.
fun View.showSnackbar(messageRes: Int) = SnackbarHelper.show(this, messageRes)
/**
 * The text may be null and is passed on unchanged; SnackbarHelper decides what a null shows.
 */
fun View.showSnackbar(message: CharSequence?) = SnackbarHelper.show(this, message)
fun View.showMessage(messageRes: Int) = SnackbarHelper.show(this, messageRes)
fun View.showMessage(message: CharSequence?) = SnackbarHelper.show(this, message)
fun View.showError(messageRes: Int) = SnackbarHelper.show(this, messageRes)
fun View.showError(message: CharSequence?) = SnackbarHelper.show(this, message)
fun View.showErrorMessage(messageRes: Int) = SnackbarHelper.show(this, messageRes)
fun View.showErrorMessage(message: CharSequence?) = SnackbarHelper.show(this, message)
fun View.showSuccess(messageRes: Int) = SnackbarHelper.show(this, messageRes)
fun View.showSuccess(message: CharSequence?) = SnackbarHelper.show(this, message)
/**
 * The resource id comes first and the view second, the reverse of the helper's order.
 */
fun showErrorSnackbar(messageRes: Int, view: View) = SnackbarHelper.show(view, messageRes)
fun showErrorSnackbar(message: CharSequence?, view: View) = SnackbarHelper.show(view, message)
/**
 * This is the same call as the form above with the arguments swapped, so either order reaches one
 * show call.
 */
fun showErrorSnackbar(view: View, message: CharSequence?) = SnackbarHelper.show(view, message)
fun View.showSnackbarError(messageRes: Int) = SnackbarHelper.show(this, messageRes)
fun View.showSnackbarError(message: CharSequence?) = SnackbarHelper.show(this, message)
fun View.showSnackbarMessage(messageRes: Int) = SnackbarHelper.show(this, messageRes)
fun View.showSnackbarMessage(message: CharSequence?) = SnackbarHelper.show(this, message)
fun View.showSnackbarSuccess(messageRes: Int) = SnackbarHelper.show(this, messageRes)
fun View.showSnackbarSuccess(message: CharSequence?) = SnackbarHelper.show(this, message)
fun View.showErrorText(message: CharSequence?) = SnackbarHelper.show(this, message)
