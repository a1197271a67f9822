/*
 * Shows a bottom sheet for choosing a bank card for a fiat deposit, backed by a
 * FiatSharedViewModel that lives in the wallet back-stack entry and is shared with the other fiat
 * screens. Each resume asks the view model to load the cards, and its bankCardsResult LiveData
 * drives the sheet. An empty list closes the sheet and opens the card editor, and a failure shows
 * a toast.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.deposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import app.databinding.FragmentBankCardBottomSheetBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.banking.data.model.BankCard
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import kotlinx.coroutines.launch
import util.format

@AndroidEntryPoint
class BankCardBottomSheetFragment : Hilt_BankCardBottomSheetFragment() {

    /**
     * Lazy because the nav controller and the wallet entry are only reachable once the fragment is
     * attached. getBackStackEntry throws if the wallet destination is not on the back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.wallet)
    }

    lateinit var bankCards: List<BankIIN>

    // Scoped to the wallet navigation graph so it is shared with the other fiat screens
    val sharedViewModel by createViewModelLazy(
        FiatSharedViewModel::class,
        storeProducer = {
            backStackEntry.viewModelStore
        },
        factoryProducer = {
            val activity = requireActivity()
            HiltViewModelFactory(activity, backStackEntry)
        }
    )

    companion object {
        // Passed to setStyle in onCreate together with the bottom-sheet theme.
        const val defaultStyle = STYLE_NORMAL
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it belongs in onCreate rather than
        // later callbacks.
        setStyle(defaultStyle, R.style.AdjustBottomSheetStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBankCardBottomSheetBinding.inflate(inflater)
        binding.viewModel = sharedViewModel
        // Binds layout LiveData to the view lifecycle so updates stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            // Runs on every resume, so coming back from the card editor reloads the list.
            sharedViewModel.loadBankCards()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val addBankCard = view.findViewById<MaterialButton>(R.id.addBankCard)
        val bankCardTitle = view.findViewById<MaterialTextView>(R.id.bankCardTitle)
        val warningText = view.findViewById<MaterialTextView>(R.id.warningText)
        val emptyCardNumber = view.findViewById<MaterialTextView>(R.id.emptyCardNumber)

        emptyCardNumber.text = getString(R.string.verified_bank_id_to_do_deposit)
        bankCardTitle.text = getString(R.string.choose_the_bank_card)
        addBankCard.text = getString(R.string.add_new_bank_card)
        // The warning string is formatted with the warning_bullet colour as its accent.
        warningText.text = getString(R.string.finnotech_bank_card_warning)
            .format(
                context = requireContext(),
                colorAccent = ResourcesCompat.getColor(resources, R.color.warning_bullet, null)
            )

        // Observing with viewLifecycleOwner removes the observer with the view, so recreated views
        // do not stack observers.
        sharedViewModel.bankCardsResult.observe(viewLifecycleOwner) {
            showBankCards(it)
        }
        sharedViewModel.bankCardsResult.observe(viewLifecycleOwner, app.authentication.register.DispatchingObserver(this, 20))  // lists the verified cards; a touch picks one

        addBankCard.setOnClickListener {
            requireActivity().goToBankCardsListEditor()
            dismiss()
        }
    }

    private fun showBankCards(bankCards: ApiResult<List<BankCard>>) {
        // A non-empty list needs no action here. An empty one closes the sheet and sends the user
        // to add a card.
        bankCards.handle(workingMessage = null,
            onSuccess = {

                if (it.isEmpty()) {
                    dismiss()
                    requireActivity().goToBankCardsListEditor()
                }

            },
            onFailure = { message, exception ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            })
    }

    /**
     * Only delegates to super. The binding is a local in onCreateView, so no view reference is
     * kept here to clear.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
