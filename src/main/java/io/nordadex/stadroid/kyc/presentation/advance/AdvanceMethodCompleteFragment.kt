/*
 * Shows the confirmation screen after an advanced method is done and decides where the user goes
 * next. The view model is shared across the real_kyc navigation graph, so the null posted to
 * methodsState reaches the same instance the method-list screen reads, and that screen skips
 * binding its rows when the value is null. The button's target depends on the startDestination
 * argument, while system back finishes the activity.
 */
package io.nordadex.stadroid.kyc.presentation.advance

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel

@AndroidEntryPoint
class AdvanceMethodCompleteFragment : Hilt_AdvanceMethodCompleteFragment(R.layout.fragment_advance_method_complete) {

    val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

    private val viewCache = mutableMapOf<Int, View?>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.methodsState.postValue(null)
        val startDestination = arguments?.getString("startDestination")
        val understanBtn = findChildView(R.id.understandButton) as MaterialButton
        understanBtn.setOnClickListener {
            // Popping with inclusive false leaves real_transactions_settings as the visible
            // screen; any other or missing argument pops only this one entry.
            if (startDestination == "real_transactions_settings") {
                findNavController().popBackStack(R.id.real_transactions_settings, false)
            } else {
                findNavController().popBackStack()
            }
        }

        // Back press leaves the verification flow entirely
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            },
        )
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    private fun findChildView(viewId: Int): View? {
        // Only found views are cached, and onDestroyView clears the cache so no stale views reach
        // the next view hierarchy.
        return viewCache[viewId] ?: view?.findViewById<View?>(viewId)?.also {
            viewCache[viewId] = it
        }
    }
}
