/*
 * Presents a titleless dialog whose window has a rounded background in the app's background
 * colour, and shows a warning about withdrawal limits. When the view is created, it starts
 * setAmlRules on its fragment-scoped WithdrawViewModel, makes both buttons dismiss the dialog and
 * fills in the description text. The window has to be styled in onCreateView, and setTexts needs
 * the view model's userSettings to be non-null.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import dimens.dpToPx
import app.withdraw.listeners.setAmlRules
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WithdrawLimitationDialogFragment : Hilt_WithdrawLimitationDialogFragment() {

    val viewModel: WithdrawViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestWindowFeature only works before the dialog's content is set, so it runs here and
        // not in onViewCreated. When no dialog exists, the safe calls skip all window styling.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            val backgroundDrawable = MaterialShapeDrawable()
            backgroundDrawable.fillColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.app_background))
            backgroundDrawable.shapeAppearanceModel = ShapeAppearanceModel.Builder().apply {
                // All four corners use 24 dp converted to pixels, and this drawable replaces the
                // window's default background so the rounded shape shows.
                setAllCornerSizes(dpToPx(24).toFloat())
            }.build()
            setBackgroundDrawable(backgroundDrawable)
        }
        return inflater.inflate(R.layout.fragment_withdraw_limitation_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the view model's scope, so destroying this view does not cancel
        // it, and setTexts below does not wait for it.
        viewModel.viewModelScope.launch {
            viewModel.setAmlRules()
        }
        setOnClickListeners()
        setTexts()
    }

    private fun setOnClickListeners() {
        requireView().findViewById<MaterialButton>(R.id.underStandButton)
            .setOnClickListener{
                requireDialog().dismiss()
            }
        requireView().findViewById<Button>(R.id.moreInfoButton)
            .setOnClickListener {
                requireDialog().dismiss()
            }
    }

    /**
     * Throws if userSettings is null. A stored message that is null or empty falls back to
     * withdraw_limitation1, so "" gives the default string.
     */
    private fun setTexts() {
        // Prefer the stored message, else the default text
        requireView().findViewById<MaterialTextView>(R.id.warningDescription)
            .text = viewModel.userSettings!!.settingsPrefs.getString("withdrawal_limitation_message", null)
            .takeIf { !it.isNullOrEmpty() } ?: getString(R.string.withdraw_limitation1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        // Read by the dispatchers that serve this screen
        const val REQUEST_CODE_DEFAULT = 0
    }
}
