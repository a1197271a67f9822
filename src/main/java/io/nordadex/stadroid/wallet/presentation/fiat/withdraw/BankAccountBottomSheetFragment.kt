/*
 * Shows a bottom sheet of the user's bank accounts for a fiat withdrawal. Its view model is scoped
 * to the wallet graph's back-stack entry, so it shares state with the other wallet screens. The
 * account list is requested on every resume, and its result is observed from onViewCreated. Clicks
 * go to listener objects that take this fragment and an integer selector, and the static warning,
 * empty-state and button texts are also set in onViewCreated.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import colors.ColorResolver
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.databinding.IconBinding
import app.ui3.DescriptionFormatter
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import app.profile.coroutines.ActionClickListener
import app.ui.observers.StateObserver
import app.withdraw.WithdrawActionClickListener

class BankAccountBottomSheetFragment : Hilt_BankAccountBottomSheetFragment() {
    private lateinit var binding: IconBinding

    @JvmField
    var bankIINs: List<BankIIN>? = null

    /**
     * Resolved on first access. The NavController's back stack must contain the wallet destination
     * at that point, or getBackStackEntry throws IllegalArgumentException.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.wallet)
    }

    // Shared with the other screens of the wallet navigation graph
    val viewModel: FiatSharedViewModel by createViewModelLazy(
        FiatSharedViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, which is why it sits in onCreate rather than in a
        // view callback.
        setStyle(DialogFragment.STYLE_NORMAL, (R.style.AdjustBottomSheetStyle))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. Setting the view lifecycle owner lets the layout's LiveData
        // bindings update only while the view exists.
        binding = IconBinding.inflate(inflater).apply {
            viewModel = this@BankAccountBottomSheetFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on each resume, the list is fetched again whenever the sheet returns
        // to the foreground, for example after a screen opened on top of it closes.
        viewModel.getBankAccounts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer is removed in onDestroyView and is not added
        // twice when the view is recreated.
        viewModel.bankAccountsResult.observe(viewLifecycleOwner, StateObserver(this, 17))
        binding.icon.setOnClickListener(ActionClickListener(this, 5))

        // Builds the warning text, using the resolved warning_bullet colour for its bullets.
        val descriptionFormatter = DescriptionFormatter.format(
            (getString(R.string.bank_account_warning)),
            requireContext(),
            ColorResolver.resolve(resources, R.color.warning_bullet),
            4
        )

        // requireView is valid here because onViewCreated has already received the inflated view.
        requireView().findViewById<MaterialTextView>(R.id.warningText).text = descriptionFormatter
        requireView().findViewById<MaterialTextView>(R.id.emptyCardNumber).text =
            getString(R.string.verified_bank_id_to_do_withdraw)
        requireView().findViewById<MaterialButton>(R.id.addBankCard).text =
            getString(R.string.add_new_bank_account)

        requireView().findViewById<MaterialButton>(R.id.addBankCard).setOnClickListener(
            WithdrawActionClickListener(this, 0)
        )

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Read by the dispatchers that serve this screen
        const val defaultStyle = 0
    }
}
