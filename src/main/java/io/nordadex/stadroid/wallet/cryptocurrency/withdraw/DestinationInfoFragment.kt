/*
 * Handles the destination step of a crypto withdrawal: the address and tag fields, their validity
 * flags, address suggestions, and QR scanning into either field. It shares a WithdrawViewModel
 * scoped to the parent fragment, so the network selected elsewhere decides which chain rule
 * isValidAddress applies. Edits to the address or tag reach isAddressValid and isTagValid through
 * LiveData observers, and onResume recomputes both. A scan starts in startScan with one of two
 * request codes and returns through onActivityResult, which writes the result into the field or
 * view model or shows an invalid-address snackbar.
 */
package io.nordadex.stadroid.wallet.cryptocurrency.withdraw

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.CaptureActivity
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.widget.TextInputLayout
import scanner.QrScanIntegrator
import addressinput.AddressSuggestionAdapter
import addressinput.AddressTagValidator
import app.withdraw.listeners.AddressSuggestionClickListener
import selection.SelectAddressClickListener
import watcher.AddressInputWatcher
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel
import withdraw.StartIconClickListener
import withdraw.AddressTextChangeCallback
import observers.DelegatingObserver
import binding.DestinationInfoBinding
import validation.AddressValidator
import validation.XrpAddressValidator
import views.SnackbarUtil

class DestinationInfoFragment : Fragment() {
  /**
   * Request code for an address scan; startScan accepts only 1..65535, and onActivityResult
   * matches this value to route the result to the address field.
   */
  val scanRequestCode = 1552
  /**
   * Request code for a tag scan; it must differ from scanRequestCode so onActivityResult can tell
   * the two scans apart.
   */
  val tagRequestCode = 1553
  /**
   * Assigned in onCreateView from the parent fragment's ViewModelProvider, so sibling fragments
   * under the same parent share this instance; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModel: WithdrawViewModel

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Must run before the binding receives the view model and before onViewCreated registers
    // observers on it.
    viewModel =
      ViewModelProvider(requireParentFragment()).get(WithdrawViewModel::class.java)
    val binding = DataBindingUtil.inflate<DestinationInfoBinding>(
      layoutInflater,
      R.layout.fragment_destination_info,
      null, false
    )
    val root: View = binding.root
    binding.viewmodel = viewModel
    // Makes the layout's LiveData bindings follow the view's lifecycle rather than the fragment's.
    binding.lifecycleOwner = viewLifecycleOwner
    return root
  }

  override fun onResume() {
    super.onResume()

    view?.requestLayout()
    // Validity depends on selectedNetwork as well as the text, but the observers in onViewCreated
    // fire only when the address or tag changes, so both flags are recomputed whenever the page
    // resumes.
    viewModel.isAddressValid.value = validateAddress(viewModel.address.value)
    // With no selected network the let block is skipped, so isTagValid becomes null rather than
    // false.
    viewModel.isTagValid.value =
      viewModel.selectedNetwork.value?.let { AddressTagValidator.validate(it, viewModel.tag.value) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observe address update
    viewModel.address.observe(
      viewLifecycleOwner,
      { address ->
        viewModel.isAddressValid.value = validateAddress(address)
      }
    )

    // Observe tag update
    viewModel.tag.observe(
      viewLifecycleOwner,
      { tag ->
        viewModel.isTagValid.value =
          viewModel.selectedNetwork.value?.let { AddressTagValidator.validate(it, tag) }
      }
    )

    val context = requireContext()

    // Create an adapter that fetches address suggestions
    val adapter = AddressSuggestionAdapter(
      context, android.R.layout.simple_dropdown_item_1line
    )

    // set threshold 3, if user enter less than 3 characters no suggestion would be made
    view?.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)?.threshold =
      3

    // Set the adapter to fetch address suggestions
    view?.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)
      ?.setAdapter(
        adapter
      )

    // Handle clicks on auto-complete suggestions
    view?.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)
      ?.onItemClickListener =
      AddressSuggestionClickListener(adapter, this)

    // The suggestion list feeds two consumers: this adapter and the text watcher that is
    // registered further down.
    viewModel.addressSuggestions.observe(
      viewLifecycleOwner,
      DelegatingObserver(adapter)
    )

    view.findViewById<TextView>(R.id.text_select_address)
      .setOnClickListener(SelectAddressClickListener(this, view))

    // The address and tag inputs get the same start-icon listener type, which differs only in the
    // integer passed with this fragment.
    view.findViewById<TextInputLayout>(R.id.address).setStartIconOnClickListener(
      StartIconClickListener(
        this,
        0
      )
    )

    view.findViewById<TextInputLayout>(R.id.tag_input).setStartIconOnClickListener(
      StartIconClickListener(
        this,
        1
      )
    )

    // Set a TextWatcher to observe user edits on the address text field
    val addressInputWatcher = AddressInputWatcher(
      view?.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)!!,
      requireContext(), AddressTextChangeCallback(this)
    )
    view.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)
      .addTextChangedListener(addressInputWatcher)

    viewModel.addressSuggestions.observe(
      viewLifecycleOwner,
      DelegatingObserver(addressInputWatcher)
    )

    // setRawInputType changes the keyboard class to plain text without replacing the field's
    // transformation method.
    view.findViewById<MaterialAutoCompleteTextView>(R.id.address_autocomplete)
      ?.setRawInputType(InputType.TYPE_CLASS_TEXT)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
    super.onActivityResult(requestCode, resultCode, intentData)
    // For address scans, an empty payload, a rejected address or any scheme other than "bitcoin"
    // shows the invalid-address snackbar; the field is written only when isValidAddress accepts
    // the value for the current network.
    if (requestCode == scanRequestCode) {
      if (resultCode == Activity.RESULT_OK) {
        // Parse activity results and parse the data
        val result = QrScanIntegrator.parseActivityResult(resultCode, intentData)
        val payload = result.contents
        if (payload.isNullOrEmpty()) {
          requireView().let {
            SnackbarUtil.showSnackbar(it, "requireView()", R.string.invalid_wallet_address, it)
          }
        } else {
          val uri = Uri.parse(payload)
          // Example: "bitcoin:1Abc?amount=0.5" has scheme "bitcoin" and scheme-specific part
          // "1Abc?amount=0.5"; parsing that part again gives path "1Abc" and amount "0.5".
          if (uri.scheme == "bitcoin") {
            // Parse the payload as a Bitcoin URI
            val bitcoinUri = Uri.parse(uri.schemeSpecificPart)
            val address = bitcoinUri.path
            val amount = bitcoinUri.getQueryParameter("amount")
            if (isValidAddress(address)) {
              view?.findViewById<AutoCompleteTextView>(R.id.address_autocomplete)
                ?.setText(address)
            } else {
              requireView().let {
                SnackbarUtil.showSnackbar(it, "requireView()", R.string.invalid_wallet_address, it)
              }
            }
            // The amount is applied whether or not the address passed, and only if it parses as a
            // Double: "0.5" sets viewModel.amount, while "abc" leaves it unchanged.
            if (amount?.toDoubleOrNull() != null) {
              viewModel.amount.value = amount
            }
          } else if (uri.scheme == null) {
            // Payload is probably a plain string. Hopefully wallet address
            if (isValidAddress(payload)) {
              // A payload without a colon prefix has a null scheme; the check uses payload but the
              // field receives uri.path, and the two are equal for text with no '?' or '#'.
              view?.findViewById<AutoCompleteTextView>(R.id.address_autocomplete)
                ?.setText(uri.path)
            } else {
              requireView().let {
                SnackbarUtil.showSnackbar(it, "requireView()", R.string.invalid_wallet_address, it)
              }
            }
          } else {
            // Any other scheme, for example "ethereum:0x12", ends here and is rejected.
            requireView().let {
              SnackbarUtil.showSnackbar(it, "requireView()", R.string.invalid_wallet_address, it)
            }
          }
        }
      }
    } else if (requestCode == tagRequestCode) {
      // A tag scan writes the raw payload to viewModel.tag without checking it, and the tag
      // observer then recomputes isTagValid; a null or empty payload is ignored without any
      // message.
      if (resultCode == Activity.RESULT_OK) {
        val result = QrScanIntegrator.parseActivityResult(resultCode, intentData)
        val payload = result.contents
        if (!payload.isNullOrEmpty()) {
          // Set tag
          viewModel.tag.value = payload
        }
      }
    }
  }

  /**
   * Returns false for null or empty input without touching the error text; otherwise it sets or
   * clears the address field's error to match isValidAddress, so every call from the observer or
   * onResume also updates the UI.
   */
  fun validateAddress(address: String?): Boolean {
    var isValid: Boolean

    if (address.isNullOrEmpty()) {
      return false
    }

    isValid = isValidAddress(address)
    if (!isValid) {
      val addressInputLayout =
        view?.findViewById<TextInputLayout>(R.id.address)
      addressInputLayout?.setError(getString(R.string.error_bad_cryptocurrency_address))
      isValid = false
    } else {
      val addressInputLayout =
        view?.findViewById<TextInputLayout>(R.id.address)
      addressInputLayout?.setError(null)
    }
    return isValid
  }

  /**
   * Picks the check from viewModel.selectedNetwork's chain string; a null network or an unlisted
   * chain gives false. Wherever a validator takes a Boolean second argument, the "t"-prefixed
   * chain passes true and the plain chain passes false.
   */
  fun isValidAddress(address: String?): Boolean {
    address ?: return false
    val network = viewModel.selectedNetwork.value
    val isValid = when (network?.chain) {
      "eth", "bsc" -> AddressValidator.isValidEthereumAddress(address)
      "bnb" -> AddressValidator.isValidBnbAddress(address, false)
      "tbnb" -> AddressValidator.isValidBnbAddress(address, true)
      "teth", "tbsc" -> AddressValidator.isValidEthereumAddress(address)
      "btc" -> AddressValidator.isValidBitcoinAddress(address, false)
      "tbtc" -> AddressValidator.isValidBitcoinAddress(address, true)
      "xlm" -> address.matches("G([A-Z]|[2-7]){55}".toRegex())
      "txlm" -> address.matches("G([A-Z]|[2-7]){55}".toRegex())
      "ada" -> AddressValidator.isValidCardanoAddress(address)
      "tada" -> AddressValidator.isValidCardanoAddress(address)
      "bsv" -> AddressValidator.isValidBitcoinAddress(address, false)
      "tbsv" -> AddressValidator.isValidBitcoinAddress(address, true)
      "doge" -> AddressValidator.isValidDogecoinAddress(address, false)
      "tdoge" -> AddressValidator.isValidDogecoinAddress(address, true)
      "tbch" -> AddressValidator.isValidBitcoinCashAddress(
        address,
        true
      )
      "bch" -> AddressValidator.isValidBitcoinCashAddress(address, false)
      "ltc" -> AddressValidator.isValidLitecoinAddress(address, false)
      "tltc" -> AddressValidator.isValidLitecoinAddress(address, true)
      "sol" -> address.matches("[1-9A-HJ-NP-Za-km-z]{32,44}".toRegex())
      "trx" -> AddressValidator.isValidTronAddress(address, "mainnet")
      "tsol" -> address.matches("[1-9A-HJ-NP-Za-km-z]{32,44}".toRegex())
      "ttrx" -> AddressValidator.isValidTronAddress(address, "mainnet")
      "dot" -> AddressValidator.isValidPolkadotAddress(address, false)
      "tdot" -> AddressValidator.isValidPolkadotAddress(address, true)
      "xrp" -> XrpAddressValidator.isValid(address)
      "txrp" -> XrpAddressValidator.isValid(address)
      else -> false
    }
    return isValid
  }

  // Launches the QR scanner; its result is delivered to onActivityResult with the given request code
  fun startScan(requestCode: Int) {
    val integrator = QrScanIntegrator(activity)
    integrator.fragment = this
    integrator.moreExtras["BARCODE_IMAGE_ENABLED"] = false
    integrator.moreExtras["SCAN_ORIENTATION_LOCKED"] = false
    integrator.desiredBarcodeFormats = listOf(BarcodeFormat.QR_CODE.name)
    getString(R.string.qr_scanner_prompt)?.let { integrator.moreExtras["PROMPT_MESSAGE"] = it }
    // The check comes after the extras are set but before anything is launched, so 0 or 65536
    // throws IllegalArgumentException with no activity started, while 1552 passes.
    if (requestCode <= 0 || requestCode > 65535) {
      throw IllegalArgumentException("requestCode out of range")
    }
    integrator.requestCode = requestCode
    // Falls back to the library's CaptureActivity when the integrator names no capture screen.
    if (integrator.captureActivity == null) {
      integrator.captureActivity = CaptureActivity::class.java
    }
    val intent = Intent(integrator.activity, integrator.captureActivity)
    intent.action = "com.google.zxing.client.android.SCAN"
    integrator.desiredBarcodeFormats?.let { formats ->
      intent.putExtra("SCAN_FORMATS", formats.joinToString(","))
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
    // Each extra goes through the putExtra overload for its type; other values, such as the prompt
    // String, are stored as toString().
    for ((key, value) in integrator.moreExtras) {
      when (value) {
        is Int -> intent.putExtra(key, value)
        is Long -> intent.putExtra(key, value)
        is Boolean -> intent.putExtra(key, value)
        is Double -> intent.putExtra(key, value)
        is Float -> intent.putExtra(key, value)
        is Bundle -> intent.putExtra(key, value)
        is IntArray -> intent.putExtra(key, value)
        is LongArray -> intent.putExtra(key, value)
        is BooleanArray -> intent.putExtra(key, value)
        is DoubleArray -> intent.putExtra(key, value)
        is FloatArray -> intent.putExtra(key, value)
        is Array<String> -> intent.putExtra(key, value)
        else -> intent.putExtra(key, value.toString())
      }
    }
    // Because fragment was set to this above, the scan starts from this fragment, and its result
    // comes back to onActivityResult with the same request code.
    val fragment = integrator.fragment
    if (fragment != null) {
      fragment.startActivityForResult(intent, integrator.requestCode)
    } else {
      integrator.activity.startActivityForResult(intent, integrator.requestCode)
    }
  }

  companion object {
    const val DEFAULT_CODE = 0
  }
}
