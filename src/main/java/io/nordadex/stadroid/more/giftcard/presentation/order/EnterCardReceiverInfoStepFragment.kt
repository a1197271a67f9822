package io.nordadex.stadroid.more.giftcard.presentation.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.GiftCardOrderBinding as FragmentEnterCardReceiverInfoStepBinding
import flows.collectLatestFragmentLifecycleFlow
import app.giftcard.coroutines.EnterCardReceiverEmailValidator

@AndroidEntryPoint
class EnterCardReceiverInfoStepFragment : Hilt_EnterCardReceiverInfoStepFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var viewDataBinding: FragmentEnterCardReceiverInfoStepBinding

    /**
     * Shared by every fragment in orderGiftCardGraph, so entered values survive moving between
     * order steps. Throws if this fragment is not inside that graph.
     */
    val viewModel: GiftCardViewModel by hiltNavGraphViewModels(R.id.orderGiftCardGraph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = FragmentEnterCardReceiverInfoStepBinding.inflate(layoutInflater).apply {
            setViewModel(this@EnterCardReceiverInfoStepFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Forces a fresh measure and layout each time the step returns to the foreground, such as
        // after coming back from the cryptocurrency picker.
        requireView().requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The end icon and a tap on the field both open the cryptocurrency picker; the fourth
        // field pairs the same way with the final review.
        viewDataBinding.firstInputLayout.setEndIconOnClickListener {
            val action = EnterCardReceiverInfoStepFragmentDirections
                .actionEnterCardReceiverInfoStepFragmentToChoseCryptocurrencyFragment()
            findNavController().navigate(action)
        }

        viewDataBinding.fourthInputLayout.setEndIconOnClickListener {
            val action = EnterCardReceiverInfoStepFragmentDirections
                .actionEnterCardReceiverInfoToFinalReviewFragment()

            findNavController().navigate(action)
        }

        viewDataBinding.thirdInputLayout.setEndIconOnClickListener {
            // Null empties the field.
            viewDataBinding.thirdInputLayout.editText?.text = null
        }

        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.priceEvents,
            EnterCardReceiverEmailValidator(this)
        )

        viewDataBinding.firstInputLayout.editText?.setOnClickListener {
            val action = EnterCardReceiverInfoStepFragmentDirections
                .actionEnterCardReceiverInfoStepFragmentToChoseCryptocurrencyFragment()
            findNavController().navigate(action)
        }


        viewDataBinding.fourthInputLayout.editText?.setOnClickListener {
            val action = EnterCardReceiverInfoStepFragmentDirections
                .actionEnterCardReceiverInfoToFinalReviewFragment()

            findNavController().navigate(action)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
