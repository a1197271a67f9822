/*
 * Runs a five-step setup inside a view pager whose pages call back into this fragment to move on.
 * Each step's callback builds a page selector around the current view and invokes it. The last
 * step refreshes the user through the shared view model and navigates up. A back-press callback
 * stays installed for the lifetime of the view.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor

import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.exbito.app.R
import io.nordadex.stadroid.profile.BaseSettingFragment
import io.nordadex.stadroid.ui.UnscrollableViewPager
import app.secondfactor.coroutines.SecondFactorEnableBackCallback

class SoftwareSecondFactorEnableFragment : BaseSettingFragment() {

    /**
     * Same graph-scoped instance as on the status and disable screens; here it is used only for
     * refreshMe on the final step.
     */
    private val viewModel: SecondFactorViewModel by hiltNavGraphViewModels(R.id.secondFactorGraph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.software_second_factor_enable, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.two_factor_authentication))

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // is not stacked again each time the view is recreated.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, SecondFactorEnableBackCallback(this))

        val viewPager = view.findViewById<UnscrollableViewPager>(R.id.viewpager)
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // Must match the branches below: positions 0 to 3 have their own page, and 4 falls to
            // the else branch.
            override fun getCount(): Int = 5

            // Install, configure (the provisioned secret), activate (the app's first code), backup, final.
            override fun getItem(position: Int): Fragment = when (position) {
                // The lambdas capture the view from this call, so a page only moves the pager of
                // the view it was wired to.
                0 -> SoftwareSecondFactorStepsInstallFragment().also { it.onNext = { FirstPageSelector(view).invoke() } }
                1 -> SoftwareSecondFactorStepsConfigureFragment().also { it.onComplete = { SecondPageSelector(view).invoke() } }
                2 -> SoftwareSecondFactorStepsActivateFragment().also { it.onComplete = { ThirdPageSelector(view).invoke() } }
                // Both the forward and the back callback of the backup step run the same
                // FourthPageSelector.
                3 -> SoftwareSecondFactorStepsBackupFragment().also { it.onComplete = { FourthPageSelector(view).invoke() }; it.onBack = { FourthPageSelector(view).invoke() } }
                else -> SoftwareSecondFactorStepsFinalFragment().also { it.onComplete = { viewModel.refreshMe(); findNavController().navigateUp() } }
            }
        }
        // Pages restored by childFragmentManager skip getItem, so their callbacks are set here.
        childFragmentManager.fragments.forEach { page ->
            when (page) {
                is SoftwareSecondFactorStepsInstallFragment -> page.onNext = { FirstPageSelector(view).invoke() }
                is SoftwareSecondFactorStepsConfigureFragment -> page.onComplete = { SecondPageSelector(view).invoke() }
                is SoftwareSecondFactorStepsActivateFragment -> page.onComplete = { ThirdPageSelector(view).invoke() }
                is SoftwareSecondFactorStepsBackupFragment -> { page.onComplete = { FourthPageSelector(view).invoke() }; page.onBack = { FourthPageSelector(view).invoke() } }
                is SoftwareSecondFactorStepsFinalFragment -> page.onComplete = { viewModel.refreshMe(); findNavController().navigateUp() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
