/*
 * Runs the gift card order step where the user picks a card design and then moves on to the next
 * step. The designs and previews are driven by a GiftCardViewModel that is shared across the order
 * graph. A grayscale filter and a disabled label input apply until the JWT payload reports
 * verified evidence. Patterns are loaded into the view model on open and fed to a four-column grid
 * through orderResult. The action button validates before navigating, and showError swaps the
 * input for an error state with a retry action.
 */
package io.nordadex.stadroid.more.giftcard.presentation.order

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentSelectGiftCardDesignBinding
import app.ui.errorstate.ActionButtonState
import app.ui.errorstate.ErrorStateViewBinder
import app.ui.errorstate.ErrorStateViewModel
import app.giftcard.coroutines.CardDesignRetryAction
import app.giftcard.coroutines.CardPatternAdapter
import app.giftcard.coroutines.GiftCardPatternsLoader
import app.giftcard.coroutines.InitPatternListCoroutine
import app.giftcard.coroutines.PatternPreviewBinder
import coil.ImageLoader
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import io.nordadex.stadroid.ui.widget.TextInputLayout
import javax.inject.Inject
import kotlinx.coroutines.launch
import flows.collectLatestFragmentLifecycleFlow
import app.banking.ui.LineLimitWatcher

@AndroidEntryPoint
class SelectCardDesignStepFragment : Hilt_SelectCardDesignStepFragment() {

    lateinit var viewDataBinding: FragmentSelectGiftCardDesignBinding

    /**
     * Scoped to the orderGiftCardGraph back stack entry, so every fragment in that graph gets this
     * same instance while the graph stays on the back stack.
     */
    val viewModel: GiftCardViewModel by hiltNavGraphViewModels(R.id.orderGiftCardGraph)

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Created on first use and then reused; saturation 0 reduces each pixel to grey.
     */
    private val grayscaleFilter by lazy {
        ColorMatrix().let {
            it.setSaturation(0f)
            ColorMatrixColorFilter(it)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentSelectGiftCardDesignBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        // Lets data binding observe the view model only while the fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        requireView().requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Until the user's evidence is verified, designs are shown in grayscale and the label input is disabled
        val enable: Boolean = viewModel.userSettings.getJwtPayload()?.isEvidenceVerified == true
        // A verified payload gives null, so images render in full colour; a missing payload or
        // false flag gives the grayscale filter.
        val colorFilter: ColorMatrixColorFilter? = if (enable) {
            null
        } else {
            grayscaleFilter
        }
        viewDataBinding.imageView.colorFilter = colorFilter
        viewDataBinding.amountLayout.isEnabled = enable
        // The watcher receives the edit text's own maxLines; if there is no edit text, the safe
        // call skips adding any watcher.
        viewDataBinding.amountLayout.editText?.addTextChangedListener(
            LineLimitWatcher(viewDataBinding.amountLayout.editText?.maxLines ?: 3)
        )

        // Runs in the view model's scope, so loading is tied to the graph-scoped view model rather
        // than to this fragment's view.
        viewModel.viewModelScope.launch {
            GiftCardPatternsLoader(viewModel)()
        }

        // Receives the same filter as the main image, so grid items match its grayscale or colour
        // state.
        val adapter = CardPatternAdapter(imageLoader, colorFilter)

        view.findViewById<RecyclerView>(R.id.list_card_designs).let {
            it.layoutManager = GridLayoutManager(requireContext(), 4)
            it.adapter = adapter
        }

        adapter.onPatternClick = PatternPreviewBinder(view, this)

        // Connects orderResult to InitPatternListCoroutine, which is built with this view,
        // fragment and adapter.
        collectLatestFragmentLifecycleFlow(viewModel.orderResult, InitPatternListCoroutine(view, this, adapter))

        viewDataBinding.actionButton.setOnClickListener {
            viewModel.viewModelScope.launch {
                with(viewModel) {
                    // A failed validation keeps the user on this step; only a passing one
                    // navigates from step 2 to step 3.
                    if (!validate()) {
                        return@launch
                    }
                }
                findNavController().navigate(SelectCardDesignStepFragmentDirections.actionStep2Step3())
            }
        }
    }

    /**
     * All lookups are null-safe, so calling this when the fragment has no view does nothing.
     */
    fun showError(error: String) {
        view?.findViewById<StateViewComponent>(R.id.selectGiftCardViewState)?.hide()
        view?.findViewById<TextInputLayout>(R.id.input_card_label)?.isVisible = false
        view?.findViewById<StateViewComponent>(R.id.selectGiftCardViewState)?.setState(
            ErrorStateViewBinder(
                ErrorStateViewModel(
                    getString(R.string.gift_card_step1_title),
                    error,
                    actionButton = ActionButtonState(
                        getString(R.string.try_again)
                    ),
                    actionRunnable = CardDesignRetryAction(this)
                )
            )
        )
    }
}
