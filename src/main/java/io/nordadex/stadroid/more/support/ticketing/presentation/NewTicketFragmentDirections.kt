/*
 * Provides the one navigation action from the new-ticket screen: an argument-free NavDirections
 * built from its action id through the companion's factory.
 */
package io.nordadex.stadroid.more.support.ticketing.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.exbito.app.R

/** Safe Args style action of newTicketFragment in res/xml/nav_graph_main.xml. */
class NewTicketFragmentDirections private constructor() {
    companion object {
        fun actionNewTicketFragmentToFrequentlyAskedQuestionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_newTicketFragment_to_frequentlyAskedQuestionFragment)
    }
}
