/*
 * Runs a four-step gift card order inside one fragment. A ViewPager2 from OrderStepsAdapter shows
 * the steps and cannot be swiped, so pages change only when code sets currentPage and the pager's
 * currentItem. Next and previous buttons, two page-change listeners and a back-press handler all
 * receive this fragment, and some also receive the view. A StepperIndicator is labelled from
 * stepItems, and the view model shared across the nav graph feeds snackbar events to the screen.
 */
package io.nordadex.stadroid.more.giftcard.presentation.order

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import app.ui.clicks.ActionClickListener
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import flows.collectLifecycleFlow
import app.giftcard.coroutines.CardStatusObserverCoroutine
import app.giftcard.coroutines.OrderGiftCardBackHandler
import app.giftcard.coroutines.OrderGiftCardSecondValidator
import app.giftcard.coroutines.OrderGiftCardStepValidator
import app.giftcard.coroutines.OrderStepsAdapter
import app.giftcard.coroutines.StepButtonsPageListener
import app.giftcard.coroutines.StepIndicatorPageListener
import io.nordadex.stadroid.ui.widget.StepperIndicator
import views.ViewUtils as LocaleHelper
import app.ui.observers.ActionClickListener2
import app.ui.observers.ObserverDispatcher
import units.toPx

@AndroidEntryPoint
class OrderGiftCardFragment : Hilt_OrderGiftCardFragment() {
    /**
     * Scoped to the orderGiftCardGraph nav graph, so the same instance is shared with the other
     * fragments of that graph, such as the receipt screen.
     */
    val viewModel: GiftCardViewModel by hiltNavGraphViewModels(R.id.orderGiftCardGraph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_order_gift_card, container, false)
    }

    @JvmField
    val backPressCallback = ObserverDispatcher(this, 9)

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.order_gift_card) + " " + getString(R.string.brand_name))
    }

    /**
     * Index of the pager page being shown. It is a plain public field, so helper classes given
     * this fragment can read and change it, as advanceStep does.
     */
    @JvmField var currentPage: Int = 0

    /**
     * Built on first access, which happens in onViewCreated once the fragment has a context. It is
     * then cached for the fragment instance, so its order follows the layout direction read at
     * that first access.
     */
    val stepItems: Array<Pair<String, Drawable?>> by lazy {
        var steps = arrayOf(
            Pair(
                getString(R.string.gift_card_step1_title),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_gift, null)
            ),
            Pair(
                getString(R.string.gift_card_step2_title),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_wallet, null)
            ),
            Pair(
                getString(R.string.gift_card_step3_title),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_glider_24, null)
            ),
            Pair(
                getString(R.string.confirm_info),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_accepted_12, null)
            )
        )
        val isRtl = LocaleHelper.isRtl(requireContext())
        // In-place swap of mirrored entries: with four steps, i runs over 0 and 1, swapping 0 with
        // 3 and 1 with 2, so confirm_info comes first.
        if (isRtl) {
            // Reverse the array for RTL
            for (i in 0 until steps.size / 2) {
                val temp = steps[i]
                steps[i] = steps[steps.size - 1 - i]
                steps[steps.size - 1 - i] = temp
            }
        }
        steps
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ViewPager2>(R.id.viewpager).adapter = OrderStepsAdapter(this)
        // Swiping is off, so only code that sets currentItem moves between steps.
        view.findViewById<ViewPager2>(R.id.viewpager).isUserInputEnabled = false
        view.findViewById<ViewPager2>(R.id.viewpager)
            .registerOnPageChangeCallback(StepButtonsPageListener(this, view))

        // Read again here and assumed to agree with the order already built into stepItems.
        val isRtl = LocaleHelper.isRtl(requireContext())

        view.findViewById<StepperIndicator>(R.id.stepper).stepCount = stepItems.size
        // In RTL the first step sits at the far end of the reversed list, index 3 of 4, so the
        // indicator starts there.
        view.findViewById<StepperIndicator>(R.id.stepper)
            .setCurrentStep(if (isRtl) stepItems.size - 1 else 0)
        view.findViewById<StepperIndicator>(R.id.stepper)
            .setStepIconTint(ContextCompat.getColor(requireContext(), R.color.icon_primary_tint))
        view.findViewById<StepperIndicator>(R.id.stepper)
            .setActiveStepIconTint(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        view.findViewById<StepperIndicator>(R.id.stepper)
            .setLabelColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
        view.findViewById<StepperIndicator>(R.id.stepper)
            .setLabelTypeFace(
                ResourcesCompat.getFont(requireContext(), R.font.sans_main_med)
            )
        view.findViewById<StepperIndicator>(R.id.stepper)
            .setLabels(stepItems.map { it.first }.toTypedArray())
        view.findViewById<StepperIndicator>(R.id.stepper)
            .setStepsIcons(stepItems.map { it.second }.toTypedArray())
        view.findViewById<StepperIndicator>(R.id.stepper)
            .setStepIconSize(toPx(24))
        // A second page-change callback alongside StepButtonsPageListener. ViewPager2 calls both
        // on every page change, in the order they were registered.
        view.findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(
            StepIndicatorPageListener(
                isRtl,
                view,
                this@OrderGiftCardFragment
            )
        )


        view.findViewById<MaterialButton>(R.id.next_step).setOnClickListener(
            ActionClickListener(
                this@OrderGiftCardFragment,
                view,
                9
            )
        )
        view.findViewById<MaterialButton>(R.id.previous_step).setOnClickListener(
            ActionClickListener2(
                this@OrderGiftCardFragment,
                view,
                6
            )
        )

        // Each snackbar event from the shared view model is handed, together with the view, to
        // CardStatusObserverCoroutine.
        collectLifecycleFlow(viewModel.snackbarEvents) { CardStatusObserverCoroutine(view, it) }

        val onBackPressedCallback = OrderGiftCardBackHandler(view, this@OrderGiftCardFragment)

        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed. A recreated view registers a fresh one instead of stacking callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** After the receiver step: the quote (OrderGiftCardStepValidator). */
    fun onReceiverInfoValidated() = OrderGiftCardStepValidator(this)()

    /** The last step: issues the card (OrderGiftCardSecondValidator). */
    fun submitOrder() = OrderGiftCardSecondValidator(this)()

    companion object {
        // Increments first and then pushes the new index to the pager. For example, on page 0 the
        // pager moves to page 1, and the registered page callbacks then see that change.
        fun advanceStep(view: View, fragment: OrderGiftCardFragment) {
            fragment.currentPage++
            view.findViewById<ViewPager2>(R.id.viewpager).currentItem = fragment.currentPage
        }
    }
}
