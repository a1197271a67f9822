/*
 * Hosts a two-page pager for one fiat asset's history: page 0 is cash-in and page 1 cash-out. The
 * adapter builds each page with this fragment's "asset" argument forwarded under the key "fiat".
 * Using childFragmentManager makes the pages children of this fragment, which the lists need to
 * share a view model through requireParentFragment().
 */
package io.nordadex.stadroid.wallet.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import io.nordadex.stadroid.R
import kotlinx.android.synthetic.main.fragment_transactions_history.view.*
import pw.BackButtonListener
import zw.withArgs

class FiatTransactions : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_transactions_history, container, false)

        view.viewpager.findViewById<ViewPager>(R.id.viewpager).run {
            adapter = object : FragmentPagerAdapter(childFragmentManager) {
                // Only indices 0 and 1 are valid, matching getCount; others throw
                // IndexOutOfBoundsException.
                override fun a(
                    index: Int
                ): Fragment {
                    return when (index) {
                        0 -> CashinHistoryList()
                        1 -> CashoutHistoryList()
                        else -> throw IndexOutOfBoundsException()
                    }.withArgs("fiat" to this@FiatTransactions.arguments?.getString("asset"))
                }

                override fun getPageTitle(index: Int): CharSequence? {
                    return when (index) {
                        // Cash-in and cash-out pages reuse the deposit and withdraw history
                        // titles.
                        0 -> getString(R.string.deposit_history)
                        1 -> getString(R.string.withdraw_history)
                        else -> null
                    }
                }

                // Must stay equal to the number of pages a and getPageTitle handle.
                override fun getCount(): Int = 2
            }
        }

        // The back button is handled by BackButtonListener for this fragment.
        view.back.setOnClickListener(BackButtonListener(this))

        return view
    }

}
