/*
 * Tells the user that verification is not complete yet, using the layout passed to the
 * constructor. onViewCreated sets the activity title and makes the button navigate on to the
 * advanced verification screen.
 */
package io.nordadex.stadroid.kyc.presentation.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

class NeedToCompleteVerificationFragment : Fragment(R.layout.fragment_need_to_be_complete_verification) {

    /**
     * This is activity-scoped, so it is the same VerificationViewModel instance that other
     * fragments of this activity get.
     */
    val viewModel by activityViewModels<VerificationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title = getString(R.string.basic_verification)

        requireView().findViewById<MaterialButton>(R.id.completeVerification).setOnClickListener {
            // The action must be reachable from the current destination in the nav graph,
            // otherwise navigate throws IllegalArgumentException.
            findNavController().navigate(NeedToCompleteVerificationFragmentDirections.basicAuthToAdvancedAuthFragment())
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
