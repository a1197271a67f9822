/*
 * Shows a five-page swipeable guide before video recording, with a row of indicator dots built to
 * match the number of pages. onViewCreated sets the title and wires the skip, previous and next
 * controls. It then builds the page list, attaches the adapter to the ViewPager2, and registers a
 * page-change callback and a back-press callback that both receive this fragment. Last, it adds
 * one dot per page to the indicator row and highlights the first. The Next listener and the dot
 * loop depend on alphaAdapter being assigned earlier in this same method.
 */
package io.nordadex.stadroid.kyc.presentation.advance.manual

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.kyc.data.model.AlphaRealityOnboardingModel
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import kyc.video.OnboardingPageChangeCallback
import kyc.video.VerificationBackCallback
import onboarding.OnboardingAdapter

class VideoRecordingOnboardingFragment :
    Fragment(R.layout.fragment_video_recording_onboarding) {

    /**
     * Scoped to the real_kyc navigation graph, so the same instance is shared with the other
     * destinations of that graph.
     */
    val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

    /**
     * Assigned in onViewCreated before any click can reach the Next listener; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var alphaAdapter: OnboardingAdapter

    /**
     * Gives the dot at index the active drawable and every other dot the inactive one. Each child
     * of the indicator row must be an ImageView, or the cast throws. An index outside 0 until
     * childCount leaves all dots inactive. For example, with 5 dots and index 2, only the third
     * dot is active.
     */
    fun updateIndicator(index: Int) {
        val childCount = requireView()
            .findViewById<LinearLayout>(R.id.onboardingIndicator).childCount
        for (i in 0 until childCount) {
            val imageView =
                requireView().findViewById<LinearLayout>(R.id.onboardingIndicator)
                    .getChildAt(i) as ImageView
            if (i == index) imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.indicator_active_background
                )
            )
            else imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.indicator_inactive_background
                )
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialTextView>(R.id.alphaRealityOnboardingTitle).text =
           getString(R.string.video_recording_guide_title)

        // Skip jumps straight to the requirement screen from any page.
        requireView().findViewById<Button>(R.id.skipOnboarding)
            .setOnClickListener {
                findNavController().navigate(R.id.action_videoRecordingOnboardingFragment_to_requirementFragment)
            }

        requireView().findViewById<MaterialTextView>(R.id.alphaRealityOnboardingPrevious)
            .setOnClickListener {
                // Previous pops the navigation back stack rather than moving back one page.
                findNavController().navigateUp()
            }

        requireView().findViewById<MaterialTextView>(R.id.alphaRealityOnboardingNext)
            .setOnClickListener {
                val index = requireView().findViewById<ViewPager2>(R.id.onboardingViewPager)
                    .currentItem
                // With 5 pages the last index is 4, so Next on page 4 navigates onward, while Next
                // on page 1 moves the pager to page 2.
                if (index == alphaAdapter.itemCount - 1) {
                    findNavController().navigate(
                        R.id.action_videoRecordingOnboardingFragment_to_requirementFragment
                    )
                } else {
                    requireView().findViewById<ViewPager2>(R.id.onboardingViewPager)
                        .currentItem = index + 1
                }
            }

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // does not pile up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            VerificationBackCallback(this))

        // The order of additions here sets the page order, and the list size sets how many dots
        // are drawn.
        val onboardingItems = ArrayList<AlphaRealityOnboardingModel>()
        val item1 = AlphaRealityOnboardingModel(
            R.drawable.alpha_video_1,
            getString(R.string.alpha_video_1)
        )
        onboardingItems.add(item1)

        val item2 = AlphaRealityOnboardingModel(
            R.drawable.alpha_video_2,
            getString(R.string.alpha_video_2)

        )
        onboardingItems.add(item2)

        val item3 = AlphaRealityOnboardingModel(
            R.drawable.alpha_video_3,
            getString(R.string.alpha_video_3)

        )
        onboardingItems.add(item3)

        val item4 = AlphaRealityOnboardingModel(
            R.drawable.alpha_video_4,
            getString(R.string.alpha_video_4)

        )
        onboardingItems.add(item4)

        val item5 = AlphaRealityOnboardingModel(
            R.drawable.alpha_video_5,
            getString(R.string.alpha_video_5)

        )
        onboardingItems.add(item5)


        alphaAdapter = OnboardingAdapter(onboardingItems)
        requireView().findViewById<ViewPager2>(R.id.onboardingViewPager).adapter =
            alphaAdapter

        requireView().findViewById<ViewPager2>(R.id.onboardingViewPager)
            .registerOnPageChangeCallback(OnboardingPageChangeCallback(this))

        // The cast relies on the pager's first child being its internal RecyclerView; turning
        // overscroll off removes the edge glow when swiping past the first or last page.
        val recyclerView =
            requireView().findViewById<ViewPager2>(R.id.onboardingViewPager).getChildAt(0) as RecyclerView
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER


        // One LayoutParams object is reused for every dot; the 8 passed to setMargins is in
        // pixels, not dp.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(8, 0, 8, 0)
        // One dot per adapter item, all starting inactive until updateIndicator marks one.
        for (i in 0 until alphaAdapter.itemCount) {

            val imageView = ImageView(requireContext())
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.indicator_inactive_background
                )
            )
            imageView.layoutParams = params
            requireView().findViewById<LinearLayout>(R.id.onboardingIndicator)
                .addView(imageView)
        }
        // The pager opens on page 0, so the first dot is highlighted to match.
        updateIndicator(INITIAL_INDEX)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }

    /**
     * Returns null when the fragment has no view, where requireView would throw.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
