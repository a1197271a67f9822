/*
 * Shows the Sheba checking dialog with no title bar on a rounded window background, and inflates
 * its layout. It declares the VerificationViewModel scoped to the real_kyc navigation graph, so it
 * would share that instance with other screens in the graph.
 */
package io.nordadex.stadroid.kyc.presentation.basic

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dimens.dpToPx
import com.exbito.app.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

@AndroidEntryPoint
class ShebaCheckingDialogFragment : Hilt_ShebaCheckingDialogFragment() {

    private val viewModel: VerificationViewModel by hiltNavGraphViewModels(R.id.real_kyc)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before the dialog's content is set, and the DialogFragment sets that content
        // only after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            val background = MaterialShapeDrawable()
            background.fillColor =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext() , R.color.app_background))

            // Every corner is rounded by 24dp, converted to pixels for the current screen density.
            background.shapeAppearanceModel = ShapeAppearanceModel.Builder()
                .setAllCornerSizes(dpToPx(24).toFloat()).build()

            setBackgroundDrawable(background)
        }
        // attachToRoot is false because the DialogFragment places the returned view in the dialog
        // itself.
        return inflater.inflate(R.layout.fragment_sheba_dialog ,container,false)
    }
}
