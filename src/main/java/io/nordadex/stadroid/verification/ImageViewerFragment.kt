/*
 * Shows one image in a dialog, with a title, an optional group of UI elements and three buttons,
 * all driven by the arguments bundle. onCreateDialog removes the title bar. onResume stretches the
 * window to full size and makes it transparent when FULL_SCREEN is true. onViewCreated loads
 * IMAGE_ADDRESS with Glide, sets IMAGE_TITLE, applies SHOW_UI_ELEMENTS, or dismisses the dialog
 * when there are no arguments. Button clicks go to ImageViewerClickListener instances told apart
 * by an index.
 */
package io.nordadex.stadroid.verification

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import imaging.ImageTransforms
import io.nordadex.stadroid.R
import verification.ImageViewerClickListener
import verification.ImageViewerState

class ImageViewerFragment : DialogFragment() {
    var imageState: ImageViewerState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image_viewer, container, false)
    }


    /**
     * The window size is set on every resume, after the dialog window exists.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Comparing with true treats missing arguments or a missing key as false, which keeps the
        // default background.
        if(arguments?.getBoolean("FULL_SCREEN") == true) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // The image loads only when IMAGE_ADDRESS is present; otherwise the image view stays
            // empty.
            arguments?.let { img_addr -> img_addr.getString("IMAGE_ADDRESS")?.let { it1 ->
                val requestBuilder = Glide.with(this)
                    .asDrawable()

                requestBuilder.load(it1)
                    .apply(ImageTransforms.DEFAULT)
                    .into(view.findViewById(R.id.image) as ImageView)
            }}

            view.findViewById<TextView>(R.id.image_title).text = arguments?.getString("IMAGE_TITLE")
            // Arguments were checked above, so requireArguments does not throw here; a missing key
            // reads as false and hides the group.
            view.findViewById<Group>(R.id.ui_elements).visibility = if (requireArguments().getBoolean("SHOW_UI_ELEMENTS")) View.VISIBLE else View.GONE

        } else {
            // Without arguments the dialog is dismissed, but the button listeners below are still
            // attached.
            dialog?.dismiss()
        }

        // The indexes pair close with 0, upload with 1 and return to gallery with 2.
        view.findViewById<ImageButton>(R.id.close).setOnClickListener (ImageViewerClickListener(this, 0))
        view.findViewById<MaterialButton>(R.id.upload_image).setOnClickListener (ImageViewerClickListener(this, 1))
        view.findViewById<MaterialButton>(R.id.return_to_gallery).setOnClickListener (ImageViewerClickListener(this, 2))

    }
}
