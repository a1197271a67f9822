package io.nordadex.stadroid.more.giftcard.presentation.order

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.exbito.app.R

/** Safe Args style actions of the receiver step in res/xml/nav_graph_main.xml. */
class EnterCardReceiverInfoStepFragmentDirections private constructor() {
    companion object {
        fun actionEnterCardReceiverInfoStepFragmentToChoseCryptocurrencyFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_enterCardReceiverInfoStepFragment_to_choseCryptocurrencyFragment)
        fun actionEnterCardReceiverInfoToFinalReviewFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_enterCardReceiverInfo_to_finalReviewFragment)
    }
}
