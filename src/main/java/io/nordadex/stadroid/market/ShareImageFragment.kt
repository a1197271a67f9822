/*
 * Shows an image, whose address comes in the fragment arguments, in a full-screen dialog with a
 * transparent window and a set of share buttons built from the ShareOption values. onCreateView
 * inflates the layout. onViewCreated loads the image with Glide, reads the show_save flag and adds
 * one row per option to share_options_container and its Flow. onResume sizes the window. Each
 * button goes through share, which passes its option to a ClickHandler. The container lookup is
 * kept in viewCache, which lasts only as long as the view.
 */
package io.nordadex.stadroid.market

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.exbito.app.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import share.ShareOption
import com.bumptech.glide.load.engine.DiskCacheStrategy
import im.crisp.client.internal.listener.ClickHandler

class ShareImageFragment : DialogFragment() {
    /**
     * Views keyed by id. findCachedView fills it and onDestroyView clears it, so it never keeps
     * views from a destroyed hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    companion object {
        const val UNSET_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onResume() {
        super.onResume()

        //make the dialog fullscreen
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Runs each time the fragment resumes, when the dialog window exists. The transparent
        // drawable replaces the default window background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var showSaveOption = true

        // Without arguments there is no image, so the dialog is dismissed. The rest of the method
        // still runs and builds the buttons with showSaveOption left true.
        if (arguments != null) {
            arguments?.let {
                // A missing IMAGE_ADDRESS leaves the ImageView empty. DiskCacheStrategy.ALL keeps
                // both the downloaded and the transformed image on disk, and fitCenter scales the
                // image to fit the view while keeping its aspect ratio.
                it.getString("IMAGE_ADDRESS")?.let { imageAddress ->
                    val request = Glide.with(this)
                        .load(imageAddress)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    // scale-only transformation
                    val scaledRequest = request.fitCenter()
                    (scaledRequest as RequestBuilder<*>)
                        .into(view.findViewById<ImageView>(R.id.image))
                }
            }
            arguments?.let {
                // A missing key defaults to true, so Save is shown unless the caller passes false.
                showSaveOption = it.getBoolean("show_save", true)
            }
        } else {
            dialog?.dismiss()
        }

        view.findViewById<AppCompatImageButton>(R.id.close).setOnClickListener {
            dismiss()
        }

        // One row per ShareOption, in declaration order. Save is skipped when show_save was false.
        for (shareOption in ShareOption.values()) {
            if (!showSaveOption && shareOption == ShareOption.Save)
                continue
            // Passing the root as parent with attachToRoot false gives the row layout params
            // without attaching it, because it is attached below.
            val optionView =
                layoutInflater.inflate(R.layout.row_share_option, this.view as ViewGroup, false)

            // Flow tracks the views it arranges by id, so each row needs a unique one.
            optionView.id = View.generateViewId()

            optionView.findViewById<MaterialTextView>(R.id.share_title).text =
                getString(shareOption.title)

            optionView.findViewById<FloatingActionButton>(R.id.share_icon)
                .setImageResource(shareOption.icon)

            optionView.findViewById<FloatingActionButton>(R.id.share_icon)
                .backgroundTintList =
                ColorStateList.valueOf(resources.getColor(shareOption.backgroundColor))

            optionView.findViewById<FloatingActionButton>(R.id.share_icon)
                .setOnClickListener {
                    when (shareOption) {
                        ShareOption.Telegram -> shareOnTelegram()
                        ShareOption.Twitter -> shareOnTwitter()
                        ShareOption.Save -> downloadImage()
                    }

                }

            // The row must be a child of the ConstraintLayout before Flow can place it, so this
            // addView comes before the Flow one.
            findCachedView(R.id.share_options_container).let { it as ConstraintLayout }.addView(
                optionView
            )

            findCachedView(R.id.share_options_container).let { it as ConstraintLayout }.findViewById<Flow>(
                R.id.flow
            ).addView(optionView)
        }
    }

    /** Each option hands the image on as the shared click handler does (case 6). */
    fun shareOnTelegram() = share(ShareOption.Telegram)

    fun shareOnTwitter() = share(ShareOption.Twitter)

    fun downloadImage() = share(ShareOption.Save)

    /**
     * requireView throws if the fragment has no view. The handler receives the option, this
     * fragment and 6.
     */
    private fun share(option: ShareOption) = ClickHandler(option, this, 6).onClick(requireView())

    /**
     * Returns share_options_container, looked up once per view and stored in viewCache. getOrPut
     * does not keep a null result, so the next call searches again.
     */
    fun findCachedView(viewID: Int): View? {
        return viewCache.getOrPut(R.id.share_options_container) {
            view?.findViewById(R.id.share_options_container)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        return inflater.inflate(R.layout.fragment_share_image, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
