/*
 * Shows the receipt after a gift card redeem and offers two ways out of the flow. It reaches the
 * same RedeemGiftCardViewModel instance as the redeem screen through the redeemGiftCardGraph back
 * stack entry. When its view is created, it writes should_refresh on the previous back stack
 * entry, which must exist because of the non-null assertion.
 */
package io.nordadex.stadroid.more.giftcard.presentation.redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.profile.BaseSettingFragment

class RedeemedGiftCardReceiptFragment : BaseSettingFragment() {

    /**
     * This is lazy for the same reason as on the redeem screen: the nav controller can only be
     * reached after the fragment is attached.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.redeemGiftCardGraph)
    }
    val viewModel: RedeemGiftCardViewModel by createViewModelLazy(RedeemGiftCardViewModel::class, { backStackEntry.viewModelStore }, factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) })

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.redeem_gift_card))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pops the whole redeem graph inclusively, leaving the flow.
        view.findViewById<MaterialButton>(R.id.btn_gift_card_receipt).setOnClickListener { findNavController().popBackStack(R.id.redeemGiftCardGraph, true) }
        // Pops back to walletFragment and keeps it on the stack, so the wallet becomes the visible
        // screen.
        view.findViewById<MaterialButton>(R.id.btn_show_wallet).setOnClickListener { findNavController().popBackStack(R.id.walletFragment, false) }
        // Tell the previous screen to reload its data
        findNavController().previousBackStackEntry!!.savedStateHandle.set("should_refresh", true)

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_redeemed_card_receipt, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }



}
