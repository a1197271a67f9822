/*
 * Shows a confirmation dialog for logging out, drawn on a rounded window background. The logout
 * button asks ProfileViewModel to log out, and the cancel button closes the dialog. Any value
 * emitted on flagLiveData sends the user to the auth graph and then closes the dialog.
 */
package io.nordadex.stadroid.profile.presentation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import dimens.dpToPx

@AndroidEntryPoint
class LogoutDialogFragment : Hilt_LogoutDialogFragment() {
    /**
     * viewModels() scopes this ProfileViewModel to the dialog fragment itself, not to its
     * activity.
     */
    val viewModel by viewModels<ProfileViewModel>()

    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before the dialog's content is set, so this runs
        // before the layout is inflated.
        dialog?.requestWindowFeature(1)

        // Set the window background drawable to simulate rounded corners
        dialog?.window?.setBackgroundDrawable(
            MaterialShapeDrawable().apply {
                fillColor =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.app_background))
                shapeAppearanceModel = ShapeAppearanceModel.builder().run {
                    // The 24 dp radius becomes pixels for this screen's density and is applied to
                    // all four corners.
                    setAllCornerSizes(dpToPx(24).toFloat())
                    build()
                }
            }
        )
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(
            R.layout.fragment_logout_dialog,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.logoutButton).setOnClickListener {
            viewModel.logout()
        }
        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener {
            dialog?.dismiss()
        }

        // The observer is bound to the view's lifecycle and reacts to any emitted value whatever
        // its content. LiveData redelivers its latest value to a new observer, so a recreated view
        // navigates straight away.
        viewModel.flagLiveData.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.auth_graph_destination)
            dismiss()  // shown with show(), not a graph destination: the navigation doesn't close it
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }
}
