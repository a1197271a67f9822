/*
 * Opens a dialog to edit the signature owner at one index of the step's owners list. A click
 * inflates the edit layout, fills both fields from that owner's pair, applies hints through the
 * step, and shows a Material dialog whose confirm button passes owner, view and index to
 * FilterSignOwnerClickListener.
 */
package app.kyc.companyinfo

import android.view.View
import android.view.ViewGroup
import com.exbito.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.nordadex.stadroid.kyc.legalentitie.CompanyRegisteredInfoStep
import io.nordadex.stadroid.ui.widget.TextInputLayout
import app.ui3.styleDialogButtons

class EditSignatureOwnerClickListener(
    private val step: CompanyRegisteredInfoStep,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val layoutInflater = step.layoutInflater
        val binding = step.viewBinding
        // The root serves only as the layout parent; attachToRoot is false, so the dialog, not the
        // screen, attaches the view.
        val parent = binding.root as ViewGroup
        val dialogView = layoutInflater.inflate(
            R.layout.layout_edit_company_signature_owner_info,
            parent,
            false
        )

        // The owners value must be non-null and hold this index, or !! or the list access throws;
        // first fills the national code field, second the full name.
        val owner = step.viewModel.owners.value!![index]
        val natCodeEditText = dialogView.findViewById<TextInputLayout>(R.id.edit_nat_code_of_sign_owner)
        val fullNameEditText = dialogView.findViewById<TextInputLayout>(R.id.edit_full_name_of_sign_owner)
        natCodeEditText.editText?.setText(owner.first as CharSequence)
        fullNameEditText.editText?.setText(owner.second as CharSequence)
        // These find the same two views again and hand them to setOwnerHints with the index and
        // false.
        val natCodeTextInput = dialogView.findViewById<TextInputLayout>(R.id.edit_nat_code_of_sign_owner)
        val fullNameTextInput = dialogView.findViewById<TextInputLayout>(R.id.edit_full_name_of_sign_owner)
        step.setOwnerHints(natCodeTextInput, fullNameTextInput, index, false)
        val dialogBuilder = MaterialAlertDialogBuilder(step.requireContext())
            .setTitle(R.string.edit_signature_owner_info)
            .setView(dialogView)
            .setPositiveButton(
                R.string.edit_info,
                FilterSignOwnerClickListener(
                    step,
                    owner,
                    dialogView,
                    index
                )
            )
            .setNegativeButton(R.string.dismiss, null)
        val dialog = dialogBuilder.show()
        dialog.styleDialogButtons()
    }
}
