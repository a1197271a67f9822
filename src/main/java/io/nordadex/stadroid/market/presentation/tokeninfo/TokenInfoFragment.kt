/*
 * Displays formatted token information for the current market in one text view and updates it from
 * each result the shared view model emits. onCreateView inflates the data-bound layout and gives
 * it the view model and the view lifecycle owner. onViewCreated then collects tokenInfoFlow, and
 * each emission hides the text, fills it, or replaces it with an error. Unauthorized HTTP failures
 * leave the screen through backPress, while other HTTP failures keep it open and show a message.
 */
package io.nordadex.stadroid.market.presentation.tokeninfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.exbito.app.R
import app.databinding.MarketBinding
import errors.finnotechErrorResId
import errors.isUnauthorizedError
import flows.collectLatestFragmentLifecycleFlow
import app.ui3.DescriptionFormatter
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.market.presentation.MarketViewModel
import snackbar.showErrorMessage
import app.ext.backPress
import views.hide
import views.show

class TokenInfoFragment : Hilt_TokenInfoFragment() {
    /**
     * Scoped to the marketDetail navigation graph, so this fragment and TradeFragment get the same
     * MarketViewModel instance while that graph stays on the back stack.
     */
    private val viewModel: MarketViewModel by hiltNavGraphViewModels(R.id.marketDetail)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<MarketBinding>(
            getLayoutInflater(),
            R.layout.fragment_token_info,
            null,
            false
        )
        binding.setMarketViewModel(viewModel)
        // Uses the view lifecycle rather than the fragment's own, so data-bound expressions stop
        // updating once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner())
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        val currentView: View? = getView()
        if (currentView != null) currentView.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectLatestFragmentLifecycleFlow(this, viewModel.tokenInfoFlow) { result ->
            when (result) {
                is ApiResult.Success -> {
                    show(requireView().findViewById(R.id.text_token_info))
                    // A null info yields empty text, which also clears any text left from an
                    // earlier success.
                    val info = result.response.info
                    (requireView().findViewById<View?>(R.id.text_token_info) as TextView).text =
                        if (info != null) DescriptionFormatter.format(info) else ""
                }

                is ApiResult.HttpException -> {
                    if (result.exception.isUnauthorizedError()) {
                        backPress(result.exception.finnotechErrorResId())
                    } else {
                        requireView().showErrorMessage(
                            result.exception.finnotechErrorResId()
                        )
                    }
                }

                is ApiResult.Loading -> {
                    // Loading only hides the view; the next Success or fallback branch shows it
                    // again.
                    hide(requireView().findViewById(R.id.text_token_info))
                }

                else -> {
                    show(requireView().findViewById(R.id.text_token_info))
                    (requireView().findViewById<View?>(R.id.text_token_info) as TextView).setText(
                        getString(R.string.error_occured)
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
