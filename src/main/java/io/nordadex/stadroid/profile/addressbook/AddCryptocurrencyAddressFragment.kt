/*
 * A form for adding a cryptocurrency address to the address book, with a name, an address, an
 * optional tag and a network. The address and tag can be filled by QR scans, whose results come
 * back through onActivityResult and are told apart by the two request codes. A scanned address is
 * checked against the selected network's chain, either as plain text or as a "bitcoin" URI. The
 * add button is enabled only while the name and address are both non-empty and the view model's
 * merged busy LiveData is false. Saving sends a request to the view model; singleAddressResult
 * then stores the result and navigates up on success, or shows a snackbar.
 */
package io.nordadex.stadroid.profile.addressbook

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager

import validation.isValidAddress
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.exbito.app.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.fragment_add_crypto_address.*

import app.util.AppHelpers
import app.widget.SnackbarHelper
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork

@AndroidEntryPoint
class AddCryptocurrencyAddressFragment : Hilt_AddCryptocurrencyAddressFragment(R.layout.fragment_add_crypto_address) {

    /**
     * viewModels() scopes this instance to the fragment, not to the activity.
     */
    val viewModel: MyAddressBookSharedViewModel by viewModels()
    /**
     * These request codes must differ from each other, because onActivityResult picks the field to
     * fill by comparing against them.
     */
    private val addressScanRequestCode = 1002
    private val tagScanRequestCode = 1003

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == addressScanRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val address = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(resultCode, intent).contents
                if (address.isNullOrEmpty()) {
                    input_address?.error = getString(R.string.invalid_wallet_address)
                } else {
                    // Text with no colon has a null scheme and its whole text as path, so "abc123"
                    // gives path "abc123"; "bitcoin:abc?amount=1" gives scheme "bitcoin".
                    val parsedQrData = Uri.parse(address)

                    // With no network chosen, validation runs against an empty chain.
                    val cryptocurrencyCode = viewModel.selectedNetwork?.chain ?: ""

                    // The raw scan is shown first. This setText also fires the error-clearing
                    // listener, so an error set at the end of this branch stays visible.
                    input_address?.editText?.setText(address)

                    val lastQuery = viewModel.lastQuery

                    // Any scheme other than "bitcoin" gives null and is reported as invalid.
                    val validatedAddress = when (parsedQrData.scheme) {
                        null -> parsedQrData.takeIf {
                            isValidAddress(
                                address,
                                lastQuery,
                                cryptocurrencyCode
                            )
                        }?.path
                        // A bitcoin URI carries the address in its scheme-specific part
                        "bitcoin" -> {
                            // Re-parsing the scheme-specific part splits off any query, so
                            // "abc?amount=1" yields path "abc".
                            val bitcoinUri = Uri.parse(parsedQrData.schemeSpecificPart)

                            bitcoinUri.path.takeIf {
                                isValidAddress(
                                    it,
                                    lastQuery,
                                    cryptocurrencyCode
                                )
                            }
                        }
                        else -> null
                    }

                    // An invalid scan keeps the raw text and sets the error; a valid one replaces
                    // the field with the checked address.
                    if (validatedAddress == null) {
                        input_address?.error = getString(R.string.invalid_wallet_address)
                    } else {
                        input_address?.editText?.setText(validatedAddress)
                    }
                }
            }
        } else if (requestCode == tagScanRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val tag = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(resultCode, intent).contents

                // The tag is written before its error is set, because setText triggers the
                // listener that clears input_tag's error.
                input_tag.editText?.setText(tag)

                if (tag.isNullOrEmpty()) {
                    input_tag.error = getString(R.string.invalid_tag)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Merges the create, delete and update flags; the observer below treats a true value as
        // busy.
        viewModel.areAllInputsValid = AppHelpers.mergeLiveData(
            viewModel.isCreatingLiveData,
            viewModel.isDeletingLiveData,
            viewModel.isUpdatingLiveData
        )

        // Each field's listener checks its own new text and the other field's current text, so the
        // button needs both fields non-empty; the busy flag is read only by the observer below.
        input_address_name.editText?.doAfterTextChanged { text ->
            button_add_new_address.isEnabled = !text.isNullOrEmpty() &&
                    input_address.editText?.text?.isNotEmpty() == true
        }
        input_address.editText?.doAfterTextChanged { text ->
            button_add_new_address.isEnabled = !text.isNullOrEmpty() &&
                    input_address_name.editText?.text?.isNotEmpty() == true
        }
        // Recomputes the button state when the busy flag changes, adding the not-busy condition to
        // the two non-empty checks.
        viewModel.areAllInputsValid.observe(viewLifecycleOwner, { busy ->
            button_add_new_address.isEnabled = !busy &&
                    input_address.editText?.text?.isNotEmpty() == true &&
                    input_address_name.editText?.text?.isNotEmpty() == true
        })

        layout_currency.setOnClickListener {
            // Hides the keyboard so it does not cover the picker.
            requireContext().getSystemService(InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
            app.picker.MultiClickListener(this, view, 6).onClick(it)  // the currency picker; FilterNetworksLambda keeps the pick
        }

        layout_network.setOnClickListener {
            NetworkFilterBottomSheetFragment().apply {
                // A null network list shows an empty sheet rather than failing.
                networks = viewModel.networks.orEmpty()
                onNetworkSelected = { addressbook.NetworkSelectedLambda(this@AddCryptocurrencyAddressFragment).invoke(it) }
            }.show(childFragmentManager, null)
        }

        button_add_new_address.setOnClickListener {
            // For withdrawals, the click is handed to ActionClickListener and the rest of this
            // handler does not run.
            if (viewModel.requestCryptoAddressType == RequestCryptoAddressType.Withdrawal) return@setOnClickListener app.ui.click.ActionClickListener(this, 18).onClick(it)  // checks the address first
            // With no network chosen, the network picker opens instead of a request being sent.
            if (viewModel.selectedNetwork == null) {
                layout_network.performClick()
                return@setOnClickListener
            }
            val request = when (viewModel.requestCryptoAddressType) {
                RequestCryptoAddressType.Withdrawal -> WithdrawalRequest(
                    address = input_address.editText?.text.toString(),
                    addressNote = input_address_name.editText?.text.toString(),
                    tag = input_tag.editText?.text.toString(),
                    chain = viewModel.selectedNetwork!!.chain
                )
                // A deposit request carries only the note and the chain; the address and tag
                // fields are not read.
                RequestCryptoAddressType.Deposit -> DepositRequest(
                    addressNote = input_address_name.editText?.text.toString(),
                    chain = viewModel.selectedNetwork!!.chain
                )
            }

            viewModel.createCryptocurrencyAddress(request)
        }

        viewModel.singleAddressResult.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                // Loading needs no handling here, because the busy flags already disable the
                // button.
                ApiResult.Loading -> {
                    // do nothing
                }
                is ApiResult.Success -> {
                    // The result is stored locally before leaving.
                    viewModel.insertToRoom(resource.response)
                    findNavController().navigateUpSingleTop()
                }
                else -> {
                    // An error keeps the form open with its message, so the save can be tried again.
                    SnackbarHelper.showErrorSnackbar(requireView(), (resource as? ApiResult.HttpException)?.let { AppHelpers.errorMessageResId(it.exception) } ?: R.string.problem_occurred_toast)
                }
            }
        })

        // Each start icon starts a scan with its own request code, so the result fills the
        // matching field.
        input_address.setStartIconOnClickListener {
            launchQrScanner(addressScanRequestCode)
        }

        input_tag.setStartIconOnClickListener {
            launchQrScanner(tagScanRequestCode)
        }

        // This is a second listener on the address field, and both run. Any edit, including
        // setText from a scan, clears the error.
        input_address.editText?.doAfterTextChanged {
            input_address.error = null
        }

        input_tag.editText?.doAfterTextChanged {
            input_tag.error = null
        }

        input_address.editText?.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    fun launchQrScanner(requestCode: Int) {
        // Starting the scan from the fragment sends its result to this fragment's
        // onActivityResult.
        val scan = com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(this)
        scan.setOrientationLocked(true)
        scan.setBeepEnabled(false)
        // Only QR codes are accepted.
        scan.setDesiredBarcodeFormats(com.google.zxing.BarcodeFormat.QR_CODE.name)
        scan.setPrompt(getString(R.string.qr_scanner_prompt))
        scan.setRequestCode(requestCode)
        scan.initiateScan()
    }

    /**
     * Reads straight through to the view model, so it always reflects the current selection.
     */
    val selectedNetwork get() = viewModel.selectedNetwork

    /** The add button's check and save (ActionClickListener 18): a valid address is saved, else its field is marked. */
    fun validateAndSave(network: CryptocurrencyNetwork?) {
        val address = input_address.editText?.text.toString()
        // A null network passes a null chain to the check and an empty chain to the request.
        if (isValidAddress(address, viewModel.selectedCurrency, network?.chain)) viewModel.createCryptocurrencyAddress(WithdrawalRequest(
            address, input_address_name.editText?.text.toString(), input_tag.editText?.text.toString(), network?.chain ?: ""))
        else input_address.error = getString(R.string.invalid_wallet_address)
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        /** Zero; the click dispatchers read it when they act for this screen. */
        const val DEFAULT_VALUE = 0
    }
}
