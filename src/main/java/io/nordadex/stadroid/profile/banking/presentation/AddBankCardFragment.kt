/*
 * Lets the user type or scan a bank card number, shows the issuing bank's icon while typing, and
 * hands a number that passes the Luhn check to the shared BankingViewModel. The pan input gets
 * three text watchers in onViewCreated, which run in the order added: CardNumberTextWatcher, the
 * icon and length check, then CardNumberFormatter.DigitWatcher. The screen also loads the user's
 * evidence and leaves for authorization unless the level1 flag is true.
 */
package io.nordadex.stadroid.profile.banking.presentation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.banking.callbacks.AddBankCardResultHandler
import app.banking.callbacks.CardNumberTextWatcher
import cards.CardNumberFormatter
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.ui.BankIIN
import io.nordadex.stadroid.ui.findIconByPan
import io.nordadex.stadroid.ui.widget.TextInputLayout
import spans.bulletedText
import errors.unjustifiedSilence

@AndroidEntryPoint
class AddBankCardFragment : Hilt_AddBankCardFragment() {
    lateinit var panText: String
    /**
     * findIconByPan matches the typed number against this table; as a lateinit it has to be
     * assigned before the first edit reads it.
     */
    lateinit var bankIIN: List<BankIIN>

    /**
     * Scoped to the activity, so this screen shares one BankingViewModel instance, with its
     * evidence and cardPinStatus data, with the activity's other fragments.
     */
    val viewModel: BankingViewModel by activityViewModels()

    override fun isVerified(): Boolean =
        viewModel.userSettings.isVerified()

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is started; launching it later from a click is allowed.
     */
    internal val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            result.onResultOk {
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_bank_card_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = getString(R.string.add_new_bank_card_title)

        getView()?.findViewById<TextInputLayout>(R.id.pan_input)?.editText?.addTextChangedListener(
            CardNumberTextWatcher(this@AddBankCardFragment)
        )

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // each recreated view gets exactly one.
        viewModel.cardPinStatus.observe(
            viewLifecycleOwner, app.ui.EventObserver(AddBankCardResultHandler(this, view))
        )

        view.findViewById<TextView>(R.id.card_info_warning).text = bulletedText(
            getString(R.string.finnotech_bank_card_warning),
            requireContext(),
            ResourcesCompat.getColor(resources, R.color.warning_bullet, null)
        )

        view.findViewById<TextInputLayout>(R.id.pan_input).editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // Shows the issuing bank's icon for the typed number
                        this@AddBankCardFragment.unjustifiedSilence {
                            val iconName = unjustifiedSilence { bankIIN }?.let {
                                findIconByPan(
                                    s.toString(), it
                                )
                            } ?: ""

                            // getIdentifier returns 0 when no drawable of that name exists in this
                            // package, for example when a partly typed number has no match, and
                            // the placeholder is then used.
                            val iconResId = resources.getIdentifier(
                                iconName, "drawable", requireContext().packageName
                            )
                            val finalIconResId = iconResId.takeIf { it != 0 }
                                ?: R.drawable.ic_bank_place_holder

                            getView()?.findViewById<TextInputLayout>(R.id.pan_input)
                                ?.setStartIconDrawable(
                                    ResourcesCompat.getDrawable(resources, finalIconResId, null)
                                )
                        }
                        // Dashes are stripped so validatePan counts digits only:
                        // "6037-9911-2345-6789" reaches it as 16 digits.
                        validatePan(s.toString().replace("-", ""))
                    }
                }
            }
        )

        // The request goes out before the observer below is attached; the result still arrives
        // because LiveData hands its latest value to a newly active observer.
        viewModel.loadUserEvidence()

        viewModel.evidence.observe(viewLifecycleOwner) {
            // Only a Success triggers the check, so other results never redirect.
            if (it is ApiResult.Success) {
                val userSettings =
                    it.response
                // toBoolean is true only for the text "true" in any case, so a missing map, a
                // missing key or a value like "1" all redirect.
                if (userSettings.extraData?.get("level1")?.toBoolean() != true) {
                    findNavController().navigate(AccountSettingsDirections.globalNavigationToAuthorization())
                    findNavController().popBackStack()
                }
            }
        }

        view.findViewById<TextInputLayout>(R.id.pan_input).editText?.let {
            it.addTextChangedListener(CardNumberFormatter.DigitWatcher(it))
        }

        view.findViewById<MaterialButton>(R.id.button_save).setOnClickListener {
            val panInput =
                view.findViewById<TextInputLayout>(R.id.pan_input).editText?.text.toString()
                    .replace("-", "").takeIf { it.isNotBlank() }
            // Input that is blank after removing dashes gives null, so the click does nothing and
            // shows no error.
            panInput?.let {
                // A failing number gets a toast and a field error and never reaches the view
                // model.
                if (!CardNumberFormatter.isValidLuhn(it)) {
                    toast(resources.getString(R.string.error_invalid_bank_card_number))
                    view.findViewById<TextInputLayout>(R.id.pan_input)
                        .setError(getString(R.string.error_invalid_bank_card_number))
                    return@setOnClickListener
                }
                view.findViewById<TextInputLayout>(R.id.pan_input).setError(null)

                viewModel.validateBankCardNumber(it)
            }
        }

        // Checks run in a fixed order: required permissions, then verification, which shows a
        // notice instead of scanning, then camera permission, whose granted branch launches the
        // scanner.
        view.findViewById<MaterialButton>(R.id.scan_card).setOnClickListener {
            if (!checkRequiredPermissions()) return@setOnClickListener
            if (!viewModel.userSettings.isVerified()) {
                verificationNoticeDialog().show(this)
                return@setOnClickListener
            }
            PermissionHelper.runWithCameraPermission(requireActivity()) {
                val intent = Intent(activity, BankCardScannerLauncher::class.java)
                activityResultLauncher.launch(intent)
            }
        }
    }

    // Marks numbers of full length that fail the check as invalid
    fun validatePan(pan: String?): Boolean {
        if (pan.isNullOrEmpty()) {
            return false
        }

        // Short numbers are never flagged: a 12-digit partial entry clears the error and returns
        // true, while 16 digits failing Luhn set the error and return false.
        if (pan.length >= 16 && !CardNumberFormatter.isValidLuhn(pan)) {
            getView()?.findViewById<TextInputLayout>(R.id.pan_input)
                ?.error = getString(R.string.error_invalid_bank_card_number)
            return false
        }

        getView()?.findViewById<TextInputLayout>(R.id.pan_input)?.error = null
        return true
    }

    companion object {
        /** Zero; the click dispatchers read it when they act for this screen. */
        const val DEFAULT_FLAG = 0
    }
}
