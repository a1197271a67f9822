/*
 * Runs the receiver-info step of the gift-card order flow, using a GiftCardViewModel scoped to the
 * order navigation graph so the steps share one order state. onCreateView binds the layout to that
 * view model, and onViewCreated wires the inputs: the first field and its end icon open a date
 * picker, the fourth field and its icon call i_2, and the third icon clears its text. Price events
 * go to an EnterCardReceiverEmailValidator built on this fragment, and a picked delivery date goes
 * to DeliverDateCallback.
 */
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
import app.giftcard.coroutines.DeliverDateCallback
import im.crisp.client.internal.u.i_2
import io.nordadex.stadroid.ui.widget.DatePickerFragment
import java.util.Calendar

@AndroidEntryPoint
class EnterCardReceiverInfoStepFragment : Hilt_EnterCardReceiverInfoStepFragment() {
    /**
     * Set in onCreateView and read in onViewCreated; touching it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: FragmentEnterCardReceiverInfoStepBinding

    /**
     * Lives as long as the orderGiftCardGraph back-stack entry and is shared by the fragments in
     * that graph.
     */
    val viewModel: GiftCardViewModel by hiltNavGraphViewModels(R.id.orderGiftCardGraph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent, leaving attachment to the
        // fragment manager.
        viewDataBinding = FragmentEnterCardReceiverInfoStepBinding.inflate(layoutInflater).apply {
            setViewModel(this@EnterCardReceiverInfoStepFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Forces a re-measure of the view each time the step resumes.
        requireView().requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the end icon and the field itself open the same picker, so either tap works.
        viewDataBinding.firstInputLayout.setEndIconOnClickListener {
            pickDeliverDate()
        }

        viewDataBinding.fourthInputLayout.setEndIconOnClickListener {
            i_2(this, 20).onClick(it)
        }

        viewDataBinding.thirdInputLayout.setEndIconOnClickListener {
            // Setting the text to null empties the field; if there is no editText, nothing
            // happens.
            viewDataBinding.thirdInputLayout.editText?.text = null
        }

        // One validator object, built once with this fragment, handles every price event.
        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.priceEvents,
            EnterCardReceiverEmailValidator(this)
        )

        viewDataBinding.firstInputLayout.editText?.setOnClickListener {
            pickDeliverDate()
        }


        // Same handler as the fourth icon, built anew on each click.
        viewDataBinding.fourthInputLayout.editText?.setOnClickListener {
            i_2(this, 20).onClick(it)
        }
    }

    /** The delivery date (firstInputLayout is date_selector): the picked day goes to DeliverDateCallback. */
    fun pickDeliverDate() = DatePickerFragment().also { picker ->
        val deliverDate = Calendar.getInstance().apply { viewModel.timestamp.value?.let { timeInMillis = it } }
        // The callback gets the seeded calendar, this fragment and the picker's selection, and the
        // picker is shown on childFragmentManager under the tag "deliver_date".
        picker.onDateSelected = { DeliverDateCallback(deliverDate, this).invoke(it) }
    }.show(childFragmentManager, "deliver_date")

    companion object {
        const val DEFAULT_MODE = 0
    }
}
