/*
 * Shows a stored critical alert in a titleless dialog with rounded corners. The window is styled
 * before the layout is inflated. Once the view exists, the pending-alert flag is cleared, the
 * alert JSON is read from shared preferences, and its fields are copied into the title and
 * description views. The app preferences are reached through the fragment's MainViewModel, and the
 * single button dismisses the dialog.
 */
package io.nordadex.stadroid.main.presentation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.main.data.CriticalAlert
import androidx.core.content.ContextCompat

@AndroidEntryPoint
class AlertDialogFragment : Hilt_AlertDialogFragment() {

    /**
     * The viewModels() delegate scopes this MainViewModel to the fragment itself and creates it
     * lazily on first access through getMainViewModel.
     */
    private val viewModelLazy : MainViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The window feature must be requested before the dialog's content is set, which is why
        // this runs in onCreateView. When the fragment is not shown as a dialog, dialog is null
        // and all the window styling is skipped.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Rounded background in the app's background color
        dialog?.window?.apply {
            setBackgroundDrawable(
                com.google.android.material.shape.MaterialShapeDrawable().apply {
                    fillColor = (
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.app_background
                            )
                        )
                    )
                    setShapeAppearanceModel(
                        com.google.android.material.shape.ShapeAppearanceModel.Builder()
                            .setAllCornerSizes(24 * resources.displayMetrics.density)
                            .build()
                    )
                }
            )
        }
        return inflater.inflate(R.layout.fragment_alert_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag is cleared as soon as the view is created and before the alert is parsed, so
        // the alert counts as seen even if no JSON is stored.
        getMainViewModel().appPreferences.setHasCriticalAlert(false)

        val criticalAlertString = getMainViewModel().appPreferences.sharedPreferences.getString("criticalAlert", null)

        val criticalAlert = criticalAlertString?.let {
            com.google.gson.Gson().fromJson(it, CriticalAlert::class.java)
        }

        // The title and text are each set only when present, so a missing field leaves that view
        // with its layout text.
        criticalAlert?.title?.let {
            requireView().findViewById<MaterialTextView>(R.id.alertTitle).text = it
        }
        criticalAlert?.text?.let {
            requireView().findViewById<MaterialTextView>(R.id.alertDescription).text = it
        }

        requireView().findViewById<MaterialButton>(R.id.understandButton).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getMainViewModel(): MainViewModel {
        return viewModelLazy
    }
}
