/*
 * Builds the NavDirections for the three actions that leave the gift card list. Only the patterns
 * action carries an argument: a Boolean packed into a Bundle under "isOrder". The other two
 * actions are bare action ids. Callers go through the companion's factories, since the constructor
 * is private.
 */
package io.nordadex.stadroid.more.giftcard.presentation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.exbito.app.R

/** Safe Args style actions of giftCardListFragment in res/xml/nav_graph_main.xml. */
class GiftCardListFragmentDirections private constructor() {
    private data class ActionGiftCardListFragmentToGiftCardPatternsFragment(val isOrder: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_giftCardListFragment_to_giftCardPatternsFragment
        /**
         * A fresh Bundle is built on each read, so the destination always gets the current isOrder
         * value.
         */
        override val arguments: Bundle get() = Bundle().apply { putBoolean("isOrder", isOrder) }
    }

    companion object {
        fun actionGiftCardListFragmentToGiftCardPatternsFragment(isOrder: Boolean): NavDirections =
            ActionGiftCardListFragmentToGiftCardPatternsFragment(isOrder)

        fun actionGiftCardListFragmentToRedeemGiftCardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_giftCardListFragment_to_redeemGiftCardFragment)

        fun actionGiftCardListFragmentToGiftCardWebview(): NavDirections =
            ActionOnlyNavDirections(R.id.action_giftCardListFragment_to_giftCardWebview)
    }
}
