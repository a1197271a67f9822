/*
 * Shows the receipt for a single transaction, deposit or withdrawal, and reports the outcome of a
 * submission. onViewCreated creates the fragment-scoped TransactionDetailViewModel, fills it from
 * arguments through loadArguments, and only then attaches observers, so loadArguments must not run
 * before viewModel is set. Receipt, title and subtitle LiveData drive the view; submitResult shows
 * a message and closes any dialog that showProgressDialog stored. Swipe-to-refresh goes to
 * RefreshListener, and stopRefreshing clears the spinner.
 */
package io.nordadex.stadroid.wallet.transactions

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.x_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fw.error
import fw.success
import io.nordadex.stadroid.R
import io.nordadex.stadroid.profile.BaseSettingFragment
import io.nordadex.stadroid.wallet.balance.BalanceDetailActivity
import kotlinx.android.synthetic.main.fragment_transaction_detail.view.*
import pw.RefreshListener
import pw.TransactionDetailObserver
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailViewModel

class TransactionDetailFragment : BaseSettingFragment() {

    companion object {
        /**
         * The dialog is stored in fragment.progressDialog so the submitResult observer can dismiss
         * it later.
         */
        fun showProgressDialog(fragment: TransactionDetailFragment) {
            ProgressDialog(fragment.requireActivity()).apply {
                isIndeterminate = true
                setMessage(fragment.getString(R.string.wait))
                setTitle(fragment.getString(R.string.submitting))
                show()
                fragment.progressDialog = this
                show()
            }
        }
    }

    lateinit var viewModel: TransactionDetailViewModel
    var progressDialog: ProgressDialog? = null

    /**
     * symbol is set only when that key is present. getInt returns 0 for a missing "id". The "type"
     * value picks which of the three id LiveData receives it; an unknown or missing type leaves
     * all three unchanged.
     */
    fun loadArguments() {
        arguments?.getString("symbol")?.let {
            viewModel.symbol = it
        }

        arguments?.let {
            val id = it.getInt("id")

            when (arguments?.getString("type")) {
                "transaction" -> {
                    viewModel.transactionId.value = id
                }
                "deposit" -> {
                    viewModel.depositId.value = id
                }
                "withdraw" -> {
                    viewModel.withdrawId.value = id
                }
            }
        }
    }

    /**
     * Does nothing if the view is gone or lacks refresh_layout.
     */
    fun stopRefreshing() {
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.let {
            it.isRefreshing = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_transaction_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = getString(R.string.transaction_receipt)
        (requireActivity() as? BalanceDetailActivity)?.supportActionBar?.n(
            true
        )

        // Scoped to this fragment, so each detail screen has its own instance.
        viewModel = ViewModelProvider(this).get(TransactionDetailViewModel::class.java)
        loadArguments()

        // Receipt and subtitle use the same observer class, told apart by its third argument.
        viewModel.transactionReceipt.observe(
            viewLifecycleOwner,
            TransactionDetailObserver(this, view, 0)
        )
        viewModel.transactionTitle.observe(viewLifecycleOwner, x_2(this, view))
        viewModel.transactionSubtitle.observe(viewLifecycleOwner, TransactionDetailObserver(this, view, 1))
        // "done" shows the approval-pending success text, null shows a generic problem message,
        // and any other string is shown as the error itself. The dialog is then dismissed in every
        // case; the safe call skips this when no dialog was shown.
        viewModel.submitResult().observe(viewLifecycleOwner, Observer {
            when (it) {
                "done" -> requireView().success(getString(R.string.submitted_wait_for_admin_approval))
                null -> requireView().error(getString(R.string.problem_occurred_toast))
                else -> requireView().error(it)
            }
            progressDialog?.dismiss()
        })

        // The refresh spinner uses the primary color, and pulling down is handled by
        // RefreshListener.
        view.refresh_layout.setColorSchemeResources(R.color.colorPrimary)
        view.refresh_layout.setOnRefreshListener(RefreshListener(this))
    }

}
