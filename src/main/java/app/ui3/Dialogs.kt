package app.ui3

import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// Kotlin forms of DialogUtilsKt's dialog styling, as the Kotlin callers call them.

fun AlertDialog.styleDialogButtons() = DialogUtilsKt.styleDialogButtons(this)
fun MaterialAlertDialogBuilder.createStyledDialog(): AlertDialog = DialogUtilsKt.createStyledDialog(this)
@JvmName("createStyledDialogOf")
fun createStyledDialog(builder: MaterialAlertDialogBuilder): AlertDialog = DialogUtilsKt.createStyledDialog(builder)
