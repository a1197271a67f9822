/*
 * Hosts the five-step enable flow in an UnscrollableViewPager whose pages are child fragments:
 * install, configure, activate, backup and final. Each step gets a callback that moves the pager
 * one position on, and the final step's callback invokes onFinished. Callbacks are assigned both
 * when getItem creates a page and whenever instantiateItem returns one, so pages the child
 * fragment manager restores after recreation, which skip getItem, are wired too. A back-press
 * callback bound to the view lifecycle is registered when the view is created.
 */
package io.nordadex.stadroid.more.security.secondfactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import callbacks.BackPressCallback
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.UnscrollableViewPager

class SoftwareSecondFactorEnable : Fragment() {
    /**
     * Invoked from the final step's dismiss action; while it is null, finishing the last step does
     * nothing.
     */
    var onFinished: (() -> Unit)? = null

    class StepsPagerAdapter(
        private val root: View,
        private val enable: SoftwareSecondFactorEnable,
        manager: FragmentManager
    ) : FragmentPagerAdapter(manager) {

        /**
         * Positions 0 to 4 map to the five steps in both getItem and instantiateItem; a different
         * count needs matching cases in both.
         */
        override fun getCount() = 5

        /**
         * Runs for every page, new or restored by tag, so restored steps get their callbacks again;
         * getItem sets them only on the pages it creates.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            // The pager is looked up from root each time a step calls back rather than captured
            // here, so the lambda resolves it when the step fires.
            val pager = { root.findViewById<UnscrollableViewPager>(R.id.viewpager) }
            // The match is by type, so each step class must sit at one position only; for example
            // the activate step at position 2 gets an onNext that calls setCurrentItem(3).
            when (fragment) {
                is SoftwareSecondFactorStepsInstallFragment ->
                    fragment.dismissAction = { pager().setCurrentItem(1) }
                is SoftwareSecondFactorStepsConfigureFragment ->
                    fragment.dismissAction = { pager().setCurrentItem(2) }
                is SoftwareSecondFactorStepsActivateFragment ->
                    fragment.onNext = { pager().setCurrentItem(3) }
                is SoftwareSecondFactorStepsBackupFragment ->
                    fragment.dismissAction = { pager().setCurrentItem(4) }
                is SoftwareSecondFactorStepsFinalFragment ->
                    fragment.dismissAction = { enable.onFinished?.invoke() }
            }
            return fragment
        }

        /** FragmentPagerAdapter calls this only for positions with no fragment in the manager. */
        override fun getItem(position: Int): Fragment {
            // For a new page super.instantiateItem calls this and the override then reassigns the
            // same callback, so both places must name the same target pages.
            return when (position) {
                0 -> {
                    // first fragment
                    SoftwareSecondFactorStepsInstallFragment()
                        .also {
                            it.dismissAction = {
                                root.findViewById<UnscrollableViewPager>(R.id.viewpager)
                                    .setCurrentItem(1)
                            }
                        }
                }
                1 -> {
                    // second fragment
                    SoftwareSecondFactorStepsConfigureFragment()
                        .also {
                            it.dismissAction = {
                                root.findViewById<UnscrollableViewPager>(R.id.viewpager)
                                    .setCurrentItem(2)
                            }
                        }
                }
                2 -> {
                    // third fragment
                    SoftwareSecondFactorStepsActivateFragment()
                        .also {
                            it.onNext = {
                                root.findViewById<UnscrollableViewPager>(R.id.viewpager)
                                    .setCurrentItem(3)
                            }
                        }
                }
                3 -> {
                    // fourth fragment
                    SoftwareSecondFactorStepsBackupFragment()
                        .also {
                            it.dismissAction = {
                                root.findViewById<UnscrollableViewPager>(R.id.viewpager)
                                    .setCurrentItem(4)
                            }
                        }
                }
                4 -> {
                    // fifth fragment
                    SoftwareSecondFactorStepsFinalFragment()
                        .also { it.dismissAction = { enable.onFinished?.invoke() } }
                }
                else -> {
                    // Positions outside 0 to 4 fall back to the install step; with getCount at 5
                    // the pager asks only for 0 to 4.
                    SoftwareSecondFactorStepsInstallFragment()
                        .also {
                            it.dismissAction = {
                                root.findViewById<UnscrollableViewPager>(R.id.viewpager)
                                    .setCurrentItem(1)
                            }
                        }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.software_second_factor_enable, container, false)

        // Bound to viewLifecycleOwner, the callback is removed when this view is destroyed and a
        // fresh one is added with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(this))

        // childFragmentManager makes the steps children of this fragment, so they are saved and
        // restored with it and found again by tag in instantiateItem.
        root.findViewById<UnscrollableViewPager>(R.id.viewpager).adapter =
            StepsPagerAdapter(root, this, childFragmentManager)

        return root
    }
}
