/*
 * Runs a five-page swipeable onboarding in a ViewPager2 before the liveness step, with Previous
 * and Next text buttons, a row of dot indicators and a skip button. onViewCreated builds the page
 * list and sets the adapter. It then adds one ImageView dot per adapter item and registers a page
 * callback that repaints the dots through updateIndicator. The skip button, and Next on the last
 * page, both open ArPermissionDialogFragment. onResume and onActivityResult read the liveness
 * outcome from shared preferences or a result intent, and may move NewVerificationViewModel to
 * step index 2; both view models are scoped to the real_kyc navigation graph.
 */
package io.nordadex.stadroid.kyc.presentation.advance.alpha

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.kyc.data.model.AlphaRealityOnboardingModel
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import onboarding.OnboardingAdapter

class AlphaRealityVideoOnboardingFragment : Fragment(R.layout.fragment_alpha_reality_video_onboarding) {

    val newVerificationViewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

    val verificationViewModel: VerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

    /**
     * Assigned in onViewCreated; the Next listener reads its itemCount to find the last page, so
     * reading it before that assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var alphaAdapter: OnboardingAdapter

    /**
     * Returns null when the fragment has no view yet or after the view is destroyed, where
     * requireView would throw.
     */
    fun findChildView(id: Int): View? = view?.findViewById(id)

    /**
     * Every child of onboardingIndicator must be an ImageView, one per page in adapter order, or
     * the cast throws. With five dots and position 2, only the third dot gets the active drawable
     * and the other four get the inactive one.
     */
    fun updateIndicator(position: Int) {
        val indicatorLayout = requireView().findViewById<LinearLayout>(R.id.onboardingIndicator)
        for (i in 0 until indicatorLayout.childCount) {
            val imageView = indicatorLayout.getChildAt(i) as ImageView
            if (i == position) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.indicator_active_background
                    )
                )
            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.indicator_inactive_background
                    )
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled, and the step moves to 2 only when the
        // arUpload extra is exactly "success". A canceled result, another code or a null intent
        // leaves the step unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val arUploadStatus = data?.getStringExtra("arUpload")
            if (arUploadStatus == "success") {
                newVerificationViewModel.setStepIndex(2)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The refresh runs on every resume, including a return from another activity, before the
        // preference flags are read.
        verificationViewModel.refresh()

        val prefs = newVerificationViewModel.userSettings.settingsPrefs
        val isLiveNessActivityActive = prefs.getBoolean("liveNessActivity", false)
        // When liveNessActivity is false, the success and back-press flags are ignored entirely.
        if (isLiveNessActivityActive) {
            newVerificationViewModel.userSettings.setLivenessActivityShown(false)
            // Four cases: success without back press moves to step 2, and back press without
            // success only clears the back-press flag. If both flags are true or both are false,
            // nothing changes here.
            if (
                newVerificationViewModel.userSettings.settingsPrefs.getBoolean(
                    "successLiveNess",
                    false
                ) && !newVerificationViewModel.userSettings.settingsPrefs.getBoolean(
                    "liveNessActivityBackPress",
                    false
                )
            ) {
                newVerificationViewModel.setStepIndex(2)
            } else if (
                newVerificationViewModel.userSettings.settingsPrefs.getBoolean(
                    "liveNessActivityBackPress",
                    false
                ) &&
                !newVerificationViewModel.userSettings.settingsPrefs.getBoolean("successLiveNess", false)
            ) {
                // apply() writes to disk asynchronously, but later reads through these preferences
                // already see false.
                newVerificationViewModel.userSettings.settingsPrefs
                    .edit()
                    .putBoolean("liveNessActivityBackPress", false)
                    .apply()
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skip bypasses the remaining pages and shows the same dialog that Next shows on the last
        // page, under the tag TermsDialog.
        requireView().findViewById<Button>(R.id.skipOnboarding).setOnClickListener {
            val manager: FragmentManager = parentFragmentManager
            val dialogFragment = ArPermissionDialogFragment()
            dialogFragment.show(manager, "TermsDialog")
        }
        requireView().findViewById<MaterialTextView>(R.id.alphaRealityOnboardingPrevious)
            .setOnClickListener {
                // At index 0 a tap does nothing, so the pager never goes below its first page.
                val currentIndex = requireView().findViewById<ViewPager2>(R.id.onboardingViewPager).currentItem
                if (currentIndex > 0) {
                    requireView().findViewById<ViewPager2>(R.id.onboardingViewPager).apply {
                        currentItem -= 1
                    }
                }
            }

        requireView().findViewById<MaterialTextView>(R.id.alphaRealityOnboardingNext).setOnClickListener {
            val currentIndex = requireView().findViewById<ViewPager2>(R.id.onboardingViewPager)
            // With five pages, indices 0 to 3 advance one page, and at index 4 the permission
            // dialog opens instead.
            if (currentIndex.currentItem < alphaAdapter.itemCount - 1) {
                requireView().findViewById<ViewPager2>(R.id.onboardingViewPager).apply {
                    currentItem += 1
                }
            } else {
                val manager: FragmentManager = parentFragmentManager
                val dialogFragment = ArPermissionDialogFragment()
                dialogFragment.show(manager, "TermsDialog")
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; while it is
        // registered, back pops this destination instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            }
        )

        // Onboarding items list
        val onboardingItems = ArrayList<AlphaRealityOnboardingModel>()

        // Create AlphaRealityOnboardingModel objects for each onboarding page

        val getOnboardingTitle1 = getString(R.string.alpha_video_1)
        val onboardingItem1 = AlphaRealityOnboardingModel(
            image = R.drawable.alpha_video_1,
            description = getOnboardingTitle1
        )
        onboardingItems.add(onboardingItem1)

        val getOnboardingTitle2 = getString(R.string.alpha_video_2)
        val onboardingItem2 = AlphaRealityOnboardingModel(
            image = R.drawable.alpha_video_2,
            description = getOnboardingTitle2
        )
        onboardingItems.add(onboardingItem2)

        val getOnboardingTitle3 = getString(R.string.alpha_video_3)
        val onboardingItem3 = AlphaRealityOnboardingModel(
            image = R.drawable.alpha_video_3,
            description = getOnboardingTitle3
        )
        onboardingItems.add(onboardingItem3)

        val getOnboardingTitle4 = getString(R.string.alpha_video_4)
        val onboardingItem4 = AlphaRealityOnboardingModel(
            image = R.drawable.alpha_video_4,
            description = getOnboardingTitle4
        )
        onboardingItems.add(onboardingItem4)

        val getOnboardingTitle5 = getString(R.string.alpha_video_5)
        val onboardingItem5 = AlphaRealityOnboardingModel(
            image = R.drawable.alpha_video_5,
            description = getOnboardingTitle5
        )
        onboardingItems.add(onboardingItem5)

        // Created after the click listeners are set, which is fine because they only read the
        // adapter when tapped.
        alphaAdapter = OnboardingAdapter(onboardingItems)

        val onboardingViewPager = requireView().findViewById<ViewPager2>(R.id.onboardingViewPager)
        onboardingViewPager.adapter = alphaAdapter

        // Fires for swipes and for the currentItem changes made by Previous and Next, so the dots
        // stay in step either way.
        onboardingViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndicator(position)
            }
        })

        // Disable RecyclerView over-scrolling on the ViewPager
        val recyclerView = onboardingViewPager.getChildAt(0) as RecyclerView
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // Set indicator layout params
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // One LayoutParams object is shared by every dot, and these margins are in pixels, not dp.
        params.setMargins(8, 0, 8, 0)

        // Create indicators for each page
        for (i in 0 until alphaAdapter.itemCount) {
            // One dot per adapter item, so the number of dots follows the page list, and each dot
            // starts inactive.
            val indicator = ImageView(requireContext())
            indicator.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.indicator_inactive_background
                )
            )
            indicator.layoutParams = params
            requireView().findViewById<LinearLayout>(R.id.onboardingIndicator).addView(indicator)
        }

        // Set the first indicator as active
        updateIndicator(0)

        verificationViewModel.currentStep.observe(viewLifecycleOwner) { }
    }
}
