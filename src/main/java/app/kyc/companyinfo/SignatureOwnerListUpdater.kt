/*
 * Rebuilds the signature-owner rows inside the step's container. It clears old rows, animates
 * showing or hiding the container, and inflates one numbered row with an edit button per owner. It
 * then refreshes the owner input hints with the new count.
 */
package app.kyc.companyinfo

import android.view.View
import android.view.ViewGroup
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.kyc.legalentitie.CompanyRegisteredInfoStep
import androidx.transition.TransitionManager as TransitionUtils

class SignatureOwnerListUpdater(
    private val step: CompanyRegisteredInfoStep,
) {

    suspend fun update(signatureOwnerList: List<Pair<String, String>>) {
        val binding = step.viewBinding

        val containerLL = binding.signatureOwnersInfo

        // The first child is kept and everything after it is removed, so rows from an earlier call
        // are not repeated.
        if (containerLL.childCount > 1) {
            containerLL.removeViews(1, containerLL.childCount - 1)
        }

        val root = binding.root as ViewGroup
        // Started before the visibility change so showing or hiding the container is animated
        // within the root.
        TransitionUtils.beginDelayedTransition(root, null)
        binding.signatureOwnersInfo.visibility =
            if (signatureOwnerList.isNotEmpty()) View.VISIBLE else View.GONE

        signatureOwnerList.indices.forEach { index ->
            val inflater = step.layoutInflater
            // Row text comes from the view model's list while the loop runs over the argument's
            // indices, so that list must be non-null and at least as long.
            val owner = step.viewModel.signatureOwners.value!![index]
            val rowView =
                inflater.inflate(R.layout.row_signature_owner_info, root, false)
            // For index 0 the text is "1. " followed by the placeholder formatted with the owner's
            // two strings.
            rowView.findViewById<MaterialTextView>(R.id.signature_owner_info).text =
                "${index + 1}. ${
                    String.format(
                        step.getString(R.string.signature_owners_info_placeholder),
                        owner.first,
                        owner.second,
                    )
                }"
            val btnEdit = rowView.findViewById<MaterialButton>(R.id.btn_edit)
            btnEdit.setOnClickListener(EditSignatureOwnerClickListener(step, index))
            containerLL.addView(rowView)
        }

        step.setOwnerHints(
            binding.natCodeOfSignOwner,
            binding.fullNameOfSignOwner,
            signatureOwnerList.size,
            true
        )
    }
}
