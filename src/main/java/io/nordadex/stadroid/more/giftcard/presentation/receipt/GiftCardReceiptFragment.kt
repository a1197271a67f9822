/*
 * Shows one gift card receipt identified by the "gift_card_id" fragment argument. Loading is
 * launched in the view model's scope, so it is not tied to the fragment's view. The receipt state
 * and the currency derived from it are each collected with the view lifecycle and passed to
 * separate observer objects that update the UI. Tapping the card number copies it to the
 * clipboard.
 */
package io.nordadex.stadroid.more.giftcard.presentation.receipt

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.exbito.app.R
import app.databinding.GiftCardReceiptBindingBase as FragmentGiftCardReceiptBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import flows.collectLatestFragmentLifecycleFlow
import kotlinx.coroutines.launch
import giftcard.receipt.GiftCardCurrencyObserver
import giftcard.receipt.GiftCardLoader
import giftcard.receipt.GiftCardReceiptObserver

@AndroidEntryPoint
class GiftCardReceiptFragment : Hilt_GiftCardReceiptFragment() {

    companion object{
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var viewDataBinding: FragmentGiftCardReceiptBinding

    private val viewModel: GiftCardReceiptViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = FragmentGiftCardReceiptBinding.inflate(inflater)
        // Ties data-binding updates to the view lifecycle rather than the fragment's, so bindings
        // stop when the view is destroyed.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the title is restored when returning from another screen.
        setToolbarTitle(getString(R.string.crypto_card))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getLong returns 0 for a missing key, so only a null arguments bundle skips the
        // load.
        arguments?.getLong("gift_card_id")?.let {
            viewModel.viewModelScope.launch { GiftCardLoader(viewModel, it).load() }
        }

        collectLatestFragmentLifecycleFlow(this, viewModel.giftCardState, GiftCardReceiptObserver(this, view)::handleResult)
        collectLatestFragmentLifecycleFlow(this, viewModel.giftCardCurrency, GiftCardCurrencyObserver(this)::handleCurrency)

        val cardNo: MaterialTextView = view.findViewById(R.id.card_no)

        cardNo.setOnClickListener {
            val snackbar = Snackbar.make(
                view,
                R.string.copied_to_clipboard,
                Snackbar.LENGTH_LONG
            )
            // Dashes are display formatting only, so "1234-5678" is copied as "12345678".
            val cardNumberWithoutDash = cardNo.text.toString().replace("-", "")
            val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
            clipboard?.setPrimaryClip(ClipData.newPlainText("card_no", cardNumberWithoutDash))
            snackbar.show()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
