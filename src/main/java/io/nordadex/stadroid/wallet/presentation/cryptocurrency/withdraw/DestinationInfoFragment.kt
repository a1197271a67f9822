/*
 * Collects a withdrawal's destination: an address and an optional memo tag. The address can be
 * typed with saved-address suggestions, chosen on the address selection screen or scanned from a
 * QR code. Every value goes into a WithdrawViewModel shared with the parent fragment, and this
 * page observes its LiveData to show address errors, fill suggestions and move focus. Scans start
 * in startQrScanner and come back through onActivityResult, told apart by request code. Values
 * left in the back-stack entry's saved state are read in onResume, and views are looked up through
 * a cache that onDestroyView empties.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat as BarcodeType
import com.exbito.app.R
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import crypto.ChainType
import crypto.NetworkType
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WithdrawBinding
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress
import app.withdraw.listeners.DestinationAddressWatcher
import com.google.zxing.integration.android.IntentIntegrator as ScanIntegrator
import app.widget.SnackbarHelper
import validation.AddressValidator
import app.ui3.SuggestionAdapter
import app.ui3.CoinUtilsKt.isValidMemo
import io.nordadex.stadroid.data.ApiResult
import views.hideKeyboard

@AndroidEntryPoint
class DestinationInfoFragment : Hilt_DestinationInfoFragment() {

    /**
     * Scoped to the parent fragment, so this page works on the same view model instance as the
     * parent and any other page it hosts.
     */
    val viewModel: WithdrawViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The two scan request codes are only compared with each other in onActivityResult, to send a
     * scan result to the address or to the tag.
     */
    val qrScanRequestCode = 1552
    val tagScanRequestCode = 1554
    @JvmField
    var addresses: List<CryptocurrencyAddress> = emptyList()

    /**
     * Results whose request code matches neither scan code are passed only to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == qrScanRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled address scan (result not OK) does nothing; an OK result with no
                // contents shows the invalid-address snackbar.
                val scanResult = ScanIntegrator.parseActivityResult(resultCode, data)
                val content = scanResult.contents
                if (content.isNullOrEmpty()) {
                    val view = requireView()
                    SnackbarHelper.showSnackbar(view, R.string.invalid_wallet_address)
                } else {
                    val uri = content.toUri()
                    // The URI scheme picks the case. "bitcoin:abc?amount=0.5" gives path "abc" and
                    // amount "0.5". A string without a colon has a null scheme and is treated as a
                    // bare address. Any other scheme is rejected.
                    when (uri.scheme) {
                        "bitcoin" -> {
                            // Payment URI of the form bitcoin:<address>?amount=<value>
                            val piece = uri.schemeSpecificPart.toUri()
                            val address = piece.path
                            val amount = piece.getQueryParameter("amount")
                            if (isValidAddress(address)) {
                                view?.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)
                                    ?.setText(address)
                            } else {
                                val view = requireView()
                                SnackbarHelper.showSnackbar(view, R.string.invalid_wallet_address)
                            }
                            // The amount is applied even when the address was rejected. A value
                            // that is not a number, such as "abc", sets amount to null.
                            if (amount != null) {
                                viewModel.amount.value = amount.trim().toBigDecimalOrNull()
                            }
                        }
                        null -> {
                            // The raw content is validated, but the field gets the parsed path,
                            // which for a bare string without '?' or '#' is the same text.
                            if (isValidAddress(content)) {
                                view?.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)
                                    ?.setText(uri.path)
                            } else {
                                val view = requireView()
                                SnackbarHelper.showSnackbar(view, R.string.invalid_wallet_address)
                            }
                        }
                        else -> {
                            val view = requireView()
                            SnackbarHelper.showSnackbar(view, R.string.invalid_wallet_address)
                        }
                    }
                }
            }
        } else if (requestCode == tagScanRequestCode) {
            // A cancelled tag scan, or one with empty contents, leaves memoTag unchanged.
            if (resultCode != Activity.RESULT_OK)
                return
            val result = ScanIntegrator.parseActivityResult(resultCode, data)
            val content = result.contents
            if (!content.isNullOrEmpty()) {
                viewModel.memoTag.value = content
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the view model and the view lifecycle owner, so data-bound fields
        // follow the LiveData only while the view exists.
        val binding =
            WithdrawBinding.inflate(layoutInflater).apply {
                viewModel = this@DestinationInfoFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        view?.requestLayout()
        // Restores the field from the view model, since the text can differ from withdrawAddress
        // after returning to the page.
        view?.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)
            ?.setText(viewModel.withdrawAddress.value)

        // Address, name and tag arrive through this entry's saved state. The keys are removed as
        // they are read, so the values are applied only once.
        val navBackStackEntry = findNavController().currentBackStackEntry!!
        val savedStateHandle = navBackStackEntry.savedStateHandle
        savedStateHandle.remove<String>("crypto_address")?.let {
            viewModel.withdrawAddress.value = it
            view?.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)?.setText(it)

            updateAddressNameChip(savedStateHandle.remove<String>("crypto_address_name"))

            // The tag is read only while the tag field is visible; otherwise the tag key stays in
            // saved state.
            if ((findCachedView(R.id.tag_input) as TextInputLayout).visibility == View.VISIBLE) {
                savedStateHandle.remove<String>("crypto_address_tag")
                    ?.let { nuTag ->
                        (findCachedView(R.id.tag_input) as TextInputLayout).editText?.setText(nuTag)
                        viewModel.memoTag.value = nuTag
                    }
            }
        }

        // Checks the current tag on each resume and stores the result in isSubmitting, which also
        // refreshes the tag field's error.
        viewModel.isSubmitting.value = validateTag(viewModel.memoTag.value)

        // With no address, a name chip still shown from an earlier pick is swapped back to the
        // "select address" text.
        if (viewModel.withdrawAddress.value.isNullOrEmpty()) {
            if ((findCachedView(R.id.chip_address_name) as Chip).visibility == View.VISIBLE) {
                (findCachedView(R.id.text_select_address) as TextView).visibility = View.VISIBLE
                (findCachedView(R.id.chip_address_name) as Chip).visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigateBack.observe(viewLifecycleOwner) {
            app.withdraw.listeners.AddressValidationLambda(this).invoke(Unit)  // the next step asks this page to check the address
        }
        viewModel.showLoading.observe(viewLifecycleOwner, app.ui.EventObserver(app.withdraw.listeners.AddressValidLiveUpdate(this)))  // ... and the memo tag
        // Shows or clears the address field's error each time the view model reports a validity
        // result.
        viewModel.isAddressValid.observe(viewLifecycleOwner) {
            (findCachedView(R.id.address) as TextInputLayout).apply {
                error =
                    if (it) null
                    else context.getString(R.string.invalid_destination_address)
            }
        }
        // Each address change, whether typed, picked or scanned, drops focus from the field and
        // hides the keyboard.
        viewModel.withdrawAddress.observe(viewLifecycleOwner) {
            view.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)?.clearFocus()
            requireActivity().currentFocus?.hideKeyboard()
        }
        val suggestionAdapter = SuggestionAdapter(requireContext())
        this.view?.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)?.apply {
            // Suggestions appear only after at least three characters have been typed.
            threshold = 3
        }

        this.view?.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)
            ?.setAdapter(suggestionAdapter)
        this.view?.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)
            ?.setOnItemClickListener { _, _, position, _ ->
                val item = suggestionAdapter.getItem(position) as AddressSuggestion
                val destinationAddress = item.address
                val currency = item.currency
                view.findViewById<TextView>(R.id.text_select_address).visibility = View.GONE
                view.findViewById<Chip>(R.id.chip_address_name).visibility = View.VISIBLE

                val currentCurrency = viewModel.selectedCurrency.value
                // A suggestion in a different currency shows its currency in the chip. With BTC
                // selected and an item with currency "ETH" named "Cold", the chip reads "ETH:
                // Cold"; a matching or empty currency shows just "Cold".
                if (!currency.isNullOrEmpty() && (currentCurrency?.symbol != currency)) {
                    view.findViewById<Chip>(R.id.chip_address_name).text = "$currency: ${item.name}"
                } else {
                    view.findViewById<Chip>(R.id.chip_address_name).text = item.name
                }

                // Filters the suggestions by the chosen address before the address is stored in
                // the view model.
                suggestionAdapter.filter.filter(destinationAddress, null)
                viewModel.withdrawAddress.value = destinationAddress
            }
        viewModel.addressesResult.observe(viewLifecycleOwner) {
            when (val result = it) {
                is ApiResult.Success -> {
                    addresses = result.response
                    val addressSuggestions = ArrayList<AddressSuggestion>()
                    // Missing addresses and names become empty strings, so every saved address
                    // yields a suggestion.
                    for (address in result.response) {
                        addressSuggestions.add(
                            AddressSuggestion(
                                address.address ?: "", address.name ?: "",
                                address.cryptocurrencySymbol
                            )
                        )
                    }
                    // Each success adds its suggestions to whatever the adapter already holds.
                    suggestionAdapter.addAll(addressSuggestions)
                }
                else -> {}
            }
        }

        // The text and the field's start icon both open address selection, one through a global
        // action and the other through a direction built by the view model.
        view.findViewById<TextView>(R.id.text_select_address).setOnClickListener {
            view.findNavController().navigate(WithdrawFragmentDirections.globalActionToAddressSelectionFragment())
        }

        view.findViewById<TextInputLayout>(R.id.address).setStartIconOnClickListener {
            view.findNavController().navigate(
                viewModel.navDirectionToFragmentAddressSelection()
            )
        }

        view.findViewById<TextInputLayout>(R.id.tag_input).setStartIconOnClickListener {
            startQrScanner(tagScanRequestCode)
        }

        view.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)
            .addTextChangedListener(DestinationAddressWatcher(this))

        // This second observer of the same result focuses the address field only when it is empty
        // and shows no error.
        viewModel.addressesResult.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    if ((findCachedView(R.id.address_autocomplete) as MaterialAutoCompleteTextView).text.isNullOrEmpty() &&
                        (findCachedView(R.id.address) as TextInputLayout).error == null
                    ) {
                        (findCachedView(R.id.address_autocomplete) as MaterialAutoCompleteTextView).requestFocus()
                    }
                }
                else -> {}
            }
        }
        // Sets the input type without changing how the field is displayed.
        view.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)
            ?.setRawInputType(InputType.TYPE_CLASS_TEXT)

        (findCachedView(R.id.chip_address_name) as Chip).setOnCloseIconClickListener {
            (findCachedView(R.id.address_autocomplete) as MaterialAutoCompleteTextView).setText("")
            (findCachedView(R.id.text_select_address) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.chip_address_name) as Chip).visibility = View.GONE
            // Posted rather than set, so observers of withdrawAddress get null on a later
            // main-thread pass after the views have been reset.
            viewModel.withdrawAddress.postValue(null)
        }

        (findCachedView(R.id.address) as TextInputLayout).apply {
            helperText = getString(R.string.exbito_fee_on_crypto_withdraw)
        }
    }

    /**
     * Returns false for null input and while no currency or network is selected. Otherwise it
     * validates against Mainnet, with the network's chain name upper-cased to match a ChainType
     * constant name.
     */
    fun isValidAddress(input: String?): Boolean {
        if (input != null) {
            if (viewModel.selectedCurrency.value != null && viewModel.selectedNetwork.value != null) {
                return AddressValidator().validate(
                    input,
                    NetworkType.Mainnet,
                    ChainType.valueOf(viewModel.selectedNetwork.value!!.chain.uppercase())
                )
            }
        }
        return false
    }

    /**
     * The request code given here comes back in onActivityResult. The scanner reads only QR codes
     * and may rotate with the device.
     */
    fun startQrScanner(requestCode: Int) {
        val scanIntegrator = ScanIntegrator.forSupportFragment(this)
        scanIntegrator.setOrientationLocked(false)
        scanIntegrator.setDesiredBarcodeFormats(BarcodeType.QR_CODE.name)
        scanIntegrator.setPrompt(getString(R.string.qr_scanner_prompt))
        scanIntegrator.setRequestCode(requestCode)
        scanIntegrator.initiateScan()
    }

    /**
     * A null or empty name shows the "select address" text; any other name shows in the chip, cut
     * to 30 characters, so a 45-character name keeps its first 30.
     */
    fun updateAddressNameChip(addressName: String?) {
        if (addressName.isNullOrEmpty()) {
            (findCachedView(R.id.text_select_address) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.chip_address_name) as Chip).visibility = View.GONE
        } else {
            (findCachedView(R.id.text_select_address) as TextView).visibility = View.GONE
            (findCachedView(R.id.chip_address_name) as Chip).visibility = View.VISIBLE
            (findCachedView(R.id.chip_address_name) as Chip).text = addressName?.take(30)
        }
    }

    /**
     * The old error is cleared first, so a tag that now passes loses its error. With no network
     * selected, any tag passes, including null.
     */
    fun validateTag(text: String?): Boolean {
        var nuValid = true
        view?.findViewById<TextInputLayout>(R.id.tag_input)?.error = null
        if (viewModel.selectedNetwork.value != null
            && !isValidMemo(viewModel.selectedNetwork.value!!, text)
        ) {
            nuValid = false
            view?.findViewById<TextInputLayout>(R.id.tag_input)?.error =
                getString(R.string.invalid_tag)
        }
        return nuValid
    }

    /**
     * Holds views of the current hierarchy only; cleared in onDestroyView so views from a
     * destroyed layout are not returned after it is recreated.
     */
    val viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    fun findCachedViewById(id: Int) = findCachedView(id)

    // Looks a view up by id and caches it until the view hierarchy is destroyed
    fun findCachedView(id: Int): View? {
        // A null entry counts as a miss, so ids that are not found are looked up again on each
        // call, and null is returned while there is no view.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    companion object {
        const val ZERO = 0
        // Read by the dispatchers that serve this screen
        const val DEFAULT_INDEX = ZERO
    }
}
