/*
 * Shows the deposit screen for the cryptocurrency symbol given in the navigation arguments.
 * onCreateView hands the symbol to DepositViewModel and starts loading its networks. onViewCreated
 * then wires the copy, scan and network-choice controls and observes the networks and deposit-info
 * LiveData through dispatcher objects built from the fragment and a numeric code. showQrDialog
 * turns an address into a QR bitmap and offers to save it. The symbol must be set in onCreateView
 * before onViewCreated reads it for the labels.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.profile.coroutines.ActionClickListener
import barcode.buildQrData
import app.ui.click.ClickDispatcher3
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import deposit.DepositFragmentArgs
import deposit.NetworkCheckedListener
import deposit.NewlineAppender
import deposit.QrSaveListener
import views.isRtl
import app.ext.backPress
import im.crisp.client.internal.listeners.MultiClickListener
import im.crisp.client.internal.ui.ClickHandler2
import kotlinx.coroutines.launch
import app.ui.observers.ObserverDispatcher
import app.observers.DispatchObserver
import app.observers.UiStateObserver
import app.market.QrCodeEncoder
import app.ui3.getCoinName
import app.ui3.styleDialogButtons
import dimens.dpToPx

@AndroidEntryPoint
class DepositFragment : Hilt_DepositFragment() {

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * In right-to-left layouts the result is measured from the far edge, otherwise it is text
         * plus button width. For example, screenWidth 1080, textCopy 200, buttonCopy 40 and
         * buttonWidth 100 give 740 in RTL and 300 in LTR. buttonCopy only affects the RTL case.
         */
        @JvmStatic fun calculateHorizontalPadding(deposit: DepositFragment, screenWidth: Int, textCopy: Float, buttonCopy: Float, buttonWidth: Float): Float {
            val isRTL = deposit.requireContext().isRtl()
            return if (isRTL) {
                // Right-to-left layout
                screenWidth - textCopy - buttonCopy - buttonWidth
            } else {
                // Left-to-right layout
                textCopy + buttonWidth
            }
        }
    }


    val viewModelLazy by viewModels<DepositViewModel>()
    val viewModel: DepositViewModel get() = viewModelLazy

    val navArgsLazy by navArgs<DepositFragmentArgs>()

    /**
     * This stays empty until onCreateView copies in the navigation argument. onViewCreated runs
     * after onCreateView, so the labels there see the real symbol.
     */
    var symbol: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_deposit, container, false)
        symbol = navArgsLazy.symbol
        // cryptocurrencySymbol is lateinit in the view model, so it has to be set here before any
        // address load or renewal reads it.
        viewModelLazy.cryptocurrencySymbol = symbol
        // The load runs in viewModelScope rather than the view's scope, so it keeps going across
        // view recreation. Each onCreateView starts another load, and the networks LiveData is
        // posted when the load finishes.
        viewModelLazy.viewModelScope.launch {
            loadDepositInfo(viewModelLazy, symbol)
        }
        // This is bound to viewLifecycleOwner, so updates to the selected network stop reaching
        // the dispatcher once the view is destroyed.
        viewModelLazy.selectedNetwork.observe(viewLifecycleOwner, ObserverDispatcher(viewModelLazy, 15))
        return view
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.deposit_toolbar_title))

        // The check runs on every resume, not only on creation, so a token cleared while the
        // screen was in the background is still caught.
        if (viewModelLazy.userSettings.jwtToken == null)
            backPress(R.string.login_again)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val labelAddress: AppCompatTextView = view.findViewById(R.id.label_address)
        labelAddress.text = getString(R.string.wallet_address_deposit_content, getCoinName(symbol, requireContext()))
        val labelTag: AppCompatTextView = view.findViewById(R.id.label_tag)
        labelTag.text = getString(R.string.wallet_tag_deposit_content, getCoinName(symbol, requireContext()))
        val copyIcon: MaterialButton? = view.findViewById(R.id.button_copy_address)
        copyIcon?.setOnClickListener(ActionClickListener(this, 3))
        val copyTag: MaterialButton? = view.findViewById(R.id.button_copy_tag)
        copyTag?.setOnClickListener(ClickDispatcher3(this, 27))
        viewModelLazy.networks.observe(viewLifecycleOwner, DispatchObserver(this, view, 3))

        // Initialize and handle QR scanner
        val scanAddress: MaterialButton = view.findViewById(R.id.button_scan_address)
        scanAddress.setOnClickListener(MultiClickListener(this, 24))
        val scanTag: MaterialButton = view.findViewById(R.id.button_scan_tag)
        scanTag.setOnClickListener(ClickHandler2(this, 26))

        viewModelLazy.depositInfo.observe(viewLifecycleOwner, UiStateObserver(view, this, 2))

        // Initialize and handle the RadioGroup
        val networkMainnet : RadioGroup? = view.findViewById(R.id.radio_group_networks)
        networkMainnet?.setOnCheckedChangeListener(NetworkCheckedListener(view, this))

        // Initialize and handle the Warning text
        val textView: MaterialTextView = view.findViewById(R.id.text_deposit_warning)
        val prefs = viewModelLazy.userSettings.sharedPref
        val rules = viewModelLazy.userSettings.readStringList(prefs, "crypto_deposit_rules", emptyList())
        if (!rules.isNullOrEmpty()) {
            // The separator is empty, the first size-1 rules go through NewlineAppender, and the
            // last rule is appended unchanged as the truncation text. For example, ["a","b","c"]
            // becomes transform("a") + transform("b") + "c", and a single rule is shown as is. A
            // null or empty list leaves the layout's text in place.
            textView.text = rules.joinToString("", limit = rules.size - 1, truncated = rules.last(), transform = { NewlineAppender.INSTANCE.invoke(it) as CharSequence })
        }
    }

    // Shows the QR code in a dialog that can save it to the gallery
    fun showQrDialog(titleText: String?, message: String?, subtitle: String?, theNetwork: String?, address: String?) {
        // Generate the QR code and set it as the dialog content
        val qrEncoder = QrCodeEncoder
        // A non-null network value is encoded instead of the address.
        val networkAddress = theNetwork ?: address
        val bit = qrEncoder.encode(requireContext().buildQrData(networkAddress))
        val bitmap = bit.bitmap
        val imageView = ImageView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT)
            // The padding is 45dp at the sides, 16dp at the top and 0 at the bottom.
            setPadding(requireContext().dpToPx(45),
                    requireContext().dpToPx(16),
                    requireContext().dpToPx(45), 0)
            adjustViewBounds = true
            setImageBitmap(bitmap)
         }
        val dialogAlert = MaterialAlertDialogBuilder(requireContext(), DEFAULT_CODE)
                .setTitle(titleText)
                .setView(imageView)
                .setPositiveButton(R.string.save_in_gallery,QrSaveListener(this,
                bitmap, titleText, message, subtitle, theNetwork, address))
                .setNegativeButton(R.string.cancel) { _, _ ->
                }


        // getButton only returns the dialog's buttons after show(), so the styling and the icon
        // have to come after this call.
        val alertDialog = dialogAlert.show()
        alertDialog.styleDialogButtons()
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
            // Set an icon for the save button
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_round_save_white_24, 0, 0, 0)

            // Tint the icon white
            val iconColor = Color.WHITE
            // compoundDrawables holds one entry per side, and the sides with no drawable are null,
            // so they are skipped.
            compoundDrawables.forEach { drawable ->
                drawable?.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
