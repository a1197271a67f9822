/*
 * Provides the onboarding country step. It inflates a country picker, limits its preferred
 * countries to CountryCodes.allowedCodes, and observes the activity-shared VerificationViewModel's
 * country, navigation and verification states. All wiring happens in onCreateView, before the view
 * is returned.
 */
package io.nordadex.stadroid.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hbb20.CountryCodePicker
import countries.CountryCodes
import io.nordadex.stadroid.R
import observers.ViewModelObserver
import verification.CountryObserver
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

class OnboardingCountryFragment : Fragment() {

    lateinit var viewModel: VerificationViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_country, container, false)
        viewModel =
            ViewModelProvider(requireActivity()).get(VerificationViewModel::class.java).also {
                // The allowed codes are joined with commas, e.g. ["DE", "FR"] becomes "DE,FR", the
                // comma-separated list that setCountryPreference takes.
                view.findViewById<CountryCodePicker>(R.id.country)
                    .setCountryPreference(CountryCodes.allowedCodes.joinToString(","))

                it.countryState.observe(viewLifecycleOwner, CountryObserver(view, this@OnboardingCountryFragment))
                it.navigationState.observe(
                    viewLifecycleOwner,
                    ViewModelObserver(this@OnboardingCountryFragment, view)
                )
                // The fragment comes first here and the view first for countryState, so the two
                // CountryObserver instances are built with different argument orders.
                it.verificationState.observe(
                    viewLifecycleOwner,
                    CountryObserver(this@OnboardingCountryFragment, view)
                )

            }

        return view
    }
}
