package io.nordadex.stadroid.more.giftcard.presentation.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.profile.BaseSettingFragment

class IssuedGiftCardReceiptFragment : BaseSettingFragment() {
    /**
     * Scoped to orderGiftCardGraph, so this shares one GiftCardViewModel with
     * OrderGiftCardFragment while that graph is on the back stack.
     */
    val viewModel: GiftCardViewModel by hiltNavGraphViewModels(R.id.orderGiftCardGraph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_issued_card_receipt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag below is set on every view creation; the !! throws if no back stack entry is
        // under this one.
        view.findViewById<MaterialButton>(R.id.btn_gift_card_receipt).setOnClickListener {
            findNavController().navigateUp()
        }

        // Mark the entry under this one (the gift cards list, which reads it on resume) for a refresh
        findNavController().previousBackStackEntry!!.savedStateHandle.set(
            "should_refresh",
            true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
