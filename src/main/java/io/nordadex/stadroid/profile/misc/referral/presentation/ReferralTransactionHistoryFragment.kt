package io.nordadex.stadroid.profile.misc.referral.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.exbito.app.R
import com.exbito.app.databinding.FragmentReferralTransactionHistoryBinding
import dagger.hilt.android.AndroidEntryPoint
import flows.collectLatestFragmentLifecycleFlow
import kotlinx.coroutines.launch
import androidx.paging.PagingConfig
import androidx.paging.Pager
import androidx.paging.cachedIn
import app.ext.handlePagedListShowLoading
import referral.ReferralPagingSourceFactory
import app.referral2.ReferralTransactionAdapter
import app.referral2.ReloadTransactionsAction
import app.referral2.ScrollToTopAction
import app.referral2.ToggleListHeaderAction
import app.referral2.ReferralHistoryBackPressAction as TransactionFilterAction
import app.referral2.UseCurrencyReference
import app.ui3.FooterAdapter
import footer.attachFooter

@AndroidEntryPoint
class ReferralTransactionHistoryFragment : Hilt_ReferralTransactionHistoryFragment() {

    private lateinit var viewDataBinding: FragmentReferralTransactionHistoryBinding
    private val viewModel: ReferralTransactionHistoryViewModel by viewModels()

    companion object {

        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // viewDataBinding is lateinit and only set here, so onViewCreated depends on onCreateView
        // having run first.
        viewDataBinding = FragmentReferralTransactionHistoryBinding.inflate(
            inflater,
            container,
            false
        )

        // This exposes the view model to layout expressions. The view lifecycle owner keeps their
        // LiveData updates from reaching a destroyed view.
        with(viewDataBinding) {
            viewModel = this@ReferralTransactionHistoryFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.statusLiveData.observe(
            viewLifecycleOwner,
            Observer { referralStatus ->

            }
        )

        viewDataBinding.rvReferralTransactions.layoutManager = LinearLayoutManager(requireContext())
        // Currency data for the rows comes through the view model's currency use case.
        val adapter = ReferralTransactionAdapter(UseCurrencyReference(viewModel.useCurrencyUseCase))
        // The RecyclerView gets the adapter combined with its footer, but the footer's reload
        // action works on the inner transaction adapter.
        viewDataBinding.rvReferralTransactions.adapter = adapter.attachFooter(
            FooterAdapter(
                ReloadTransactionsAction(
                    adapter
                ),
                ScrollToTopAction(this)
            )
        )
        viewDataBinding.rvReferralTransactions.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )

        adapter.handlePagedListShowLoading(
            lifecycleScope,
            viewDataBinding.rvReferralTransactions,
            null,
            TransactionFilterAction(this)
        )

        adapter.setHeaderToggleListener(ToggleListHeaderAction(this, adapter))

        // Paged referral transactions, cached in the view model's scope
        val pagingViewModel = viewModel
        val pagingConfig = PagingConfig(pageSize = 20)
        val pagingSourceFactory = ReferralPagingSourceFactory(pagingViewModel)
        // Collection follows the fragment lifecycle and takes only the latest emission. When new
        // paging data arrives, an unfinished submitData for the old data is cancelled.
        collectLatestFragmentLifecycleFlow(
            this,
            Pager(pagingConfig, null, pagingSourceFactory).flow.cachedIn(pagingViewModel.viewModelScope)
        ) { pagingData ->
            adapter.submitData(pagingData)
        }

        val referralViewModel = viewModel
        // The referral summary is fetched on every view creation. Posting it updates
        // referralResult, which feeds statusLiveData and the other derived values in the view
        // model.
        referralViewModel.viewModelScope.launch {
            referralViewModel.referralResult.postValue(referralViewModel.referralRepository.getReferral())
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
