/*
 * Once the AlertDialog is shown, replaces its positive button's click listener, so the given
 * action runs and the button no longer dismisses the dialog.
 */
package app.deposit.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

class DepositDialogShowListener(
    private val positiveButtonClickAction: (View) -> Unit
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        (dialogInterface as AlertDialog)
            .getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { positiveButtonClickAction(it) }
    }
}
