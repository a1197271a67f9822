/*
 * Bottom sheet asking the user to confirm removing a bank card or account, choosing its hint text
 * from the isCard navigation argument. Confirming navigates on to the deletion verification
 * screen; cancelling just dismisses the sheet.
 */
package io.nordadex.stadroid.profile.banking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import banking.DeleteCardArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FragmentDeleteBankCardBottomSheetBinding
import io.nordadex.stadroid.R

class DeleteCardBottomSheet: BottomSheetDialogFragment() {

    /**
     * Holds navigation arguments rather than a view model, read lazily on first access.
     */
    private val viewModel: DeleteCardArgs by navArgs()
    private lateinit var binding: FragmentDeleteBankCardBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDeleteBankCardBottomSheetBinding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The cast relies on the dialog created by BottomSheetDialogFragment being a
        // BottomSheetDialog; dialog is set by the time the view exists.
        val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = (dialog as BottomSheetDialog).behavior
        bottomSheetBehavior.D(2)

        binding.apply {
            description.text =
                when {
                    // Any isCard value other than true selects the account hint.
                    viewModel.isCard -> getString(R.string.delete_banking_card_request_successfully_hint)
                    else -> getString(R.string.delete_banking_account_request_successfully_hint)
                }
            // Confirming leaves through the navigation action instead of calling dismiss, unlike
            // the cancel button.
            confirmButton.setOnClickListener {
                findNavController().navigate(
                    DeleteCardBottomSheetDirections
                        .actionDeleteCardBottomSheetToDeleteCardVerificationFragment()
                )
            }
            cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }
}
