/*
 * Shows the requirements screen that comes before classic verification and sets the activity
 * toolbar's type label to the upload selfie text. One button continues into the classic flow. The
 * other goes to the method selection screen with startDestination "classic". Back presses go to a
 * RequirementBackCallback for as long as this view is alive.
 */
package io.nordadex.stadroid.kyc.presentation.advance.classic

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import kyc.classic.callbacks.RequirementBackCallback
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel

@AndroidEntryPoint(Fragment::class)
class ClassicMethodRequirementFragment :
    Hilt_ClassicMethodRequirementFragment(R.layout.fragment_classic_requirement) {

    val viewModel: NewVerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)

    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        const val DEFAULT_STEP = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is looked up in the activity, not in this layout, so the label change
        // outlives this fragment's view unless another screen resets it.
        requireActivity().findViewById<Toolbar>(R.id.toolbar).findViewById<TextView>(R.id.toolbar_type).apply {
            isVisible = true
            text = getString(R.string.upload_selfie)
        }

        (findCachedView(R.id.startClassicVerification) as MaterialButton).setOnClickListener {
            // Navigating by action id works only while the current destination is the one the
            // action starts from.
            findNavController().navigate(R.id.action_real_classic_requirement_to_real_classic)
        }

        (findCachedView(R.id.changeMethod) as Button).setOnClickListener {
            // Goes straight to the method selection destination by its id and passes
            // startDestination "classic" as its argument.
            findNavController().navigate(
                R.id.advance_method_fragment,
                bundleOf("startDestination" to "classic")
            )
        }
        // Because the callback is bound to viewLifecycleOwner, it is enabled only while the view
        // is started and removed when the view is destroyed, so a recreated view does not stack
        // callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, RequirementBackCallback(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy so a recreated view is looked up afresh.
        viewCache.clear()
    }

    // Finds a view in the fragment's layout; found views are cached until the view is destroyed.
    fun findCachedView(resId: Int): View? {
        viewCache[resId]?.let { return it }
        val foundView = view?.findViewById<View>(resId) ?: return null
        viewCache[resId] = foundView
        return foundView
    }
}
