/*
 * Shows a built Material dialog, either as an extension or as a plain function.
 */
package utils

import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Builds the dialog and shows it. */
fun MaterialAlertDialogBuilder.showDialog(): AlertDialog = show()
/**
 * Without this name, both functions would compile to the same JVM signature.
 */
@JvmName("showDialogOf")
fun showDialog(builder: MaterialAlertDialogBuilder): AlertDialog = builder.show()
