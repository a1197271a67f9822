/*
 * Hosts a two-page pager for one cryptocurrency's history: page 0 lists deposits and page 1
 * withdrawals. The pager adapter creates each page and passes this fragment's "asset" argument
 * under the key "cryptocurrency". Because the adapter uses childFragmentManager, pages are
 * children of this fragment, which lets DepositHistoryList find its view model through
 * requireParentFragment().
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

class CryptocurrencyTransactions : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_transactions_history, container, false)

        view.viewpager.findViewById<ViewPager>(R.id.viewpager).run {
            // getCount reports 2 pages, so only indices 0 and 1 are expected here; any other index
            // throws IndexOutOfBoundsException.
            adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun a(
                    index: Int
                ): Fragment {
                    return when (index) {
                        0 -> DepositHistoryList()
                        1 -> WithdrawHistoryList()
                        else -> throw IndexOutOfBoundsException()
                    }.withArgs("cryptocurrency" to this@CryptocurrencyTransactions.arguments?.getString("asset"))
                }

                override fun getPageTitle(index: Int): CharSequence? {
                    return when (index) {
                        0 -> getString(R.string.deposit_history)
                        1 -> getString(R.string.withdraw_history)
                        else -> null
                    }
                }

                // Must match the branches handled in a and getPageTitle.
                override fun getCount(): Int = 2
            }
        }

        view.back.setOnClickListener(BackButtonListener(this))

        return view
    }

}
