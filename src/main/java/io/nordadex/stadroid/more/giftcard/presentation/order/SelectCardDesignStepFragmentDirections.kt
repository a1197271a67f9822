package io.nordadex.stadroid.more.giftcard.presentation.order

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.exbito.app.R

/** Safe Args style action of the card design step in res/xml/nav_graph_main.xml. */
class SelectCardDesignStepFragmentDirections private constructor() {
    companion object {
        fun actionStep2Step3(): NavDirections = ActionOnlyNavDirections(R.id.action_step2_step3)
    }
}
