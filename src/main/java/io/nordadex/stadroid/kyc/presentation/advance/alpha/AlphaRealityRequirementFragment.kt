package io.nordadex.stadroid.kyc.presentation.advance.alpha

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import kyc2.AlphaRealityBackCallback

@AndroidEntryPoint
class AlphaRealityRequirementFragment : Hilt_AlphaRealityRequirementFragment(R.layout.fragment_alpha_reality_requirement) {

    private val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar belongs to the activity, so the label stays after this fragment leaves;
        // nothing here hides it.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)
            .findViewById<TextView>(R.id.toolbar_type).visibility = View.VISIBLE
        requireActivity().findViewById<Toolbar>(R.id.toolbar)
            .findViewById<TextView>(R.id.toolbar_type).text = getString(R.string.advance_verification)
        requireView().findViewById<MaterialButton>(R.id.startArVerification)
            .setOnClickListener {
                findNavController().navigate(R.id.action_alphaRealityRequirementFragment_to_alphaRealityFragment)
            }

        requireView().findViewById<Button>(R.id.changeMethod)
            .setOnClickListener {
                // Goes to the methods destination by id instead of through an action defined on
                // this fragment.
                findNavController().navigate(R.id.real_kyc_methods)
            }

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,AlphaRealityBackCallback(this))
    }
    companion object {
        const val INITIAL_STEP = 0
    }
}
