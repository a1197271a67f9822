/*
 * Fills a static explanatory screen once, in onViewCreated. Two note paragraphs and three bullet
 * items are styled through DescriptionFormatter with the primary text color. Three sample selfie
 * images are loaded asynchronously through Coil. Three click targets get listeners built from this
 * fragment and an integer. Nothing is read back from the views afterwards.
 */
package io.nordadex.stadroid.kyc.presentation

import colors.ColorResources as ColorResolver
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import app.ui.click.ClickDispatcher2
import app.ui.click.ClickDispatcher3
import app.ui3.DescriptionFormatter
import com.exbito.app.R
import com.exbito.app.R.id as ViewIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import coil.Coil as ImageLoaders
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import im.crisp.client.internal.listeners.MultiClickListener
import java.text.SimpleDateFormat
import java.util.LinkedHashMap

class EvidenceDescriptionFragment() : Fragment(R.layout.fragment_evidence_description) {

    private val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
    private var cache = LinkedHashMap<Any, Any>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved once from the current resources and shared by every formatter call below, so
        // all five text blocks use the same tag color.
        val tagColor =
            ColorResolver.resolveColor(
                resources,
                R.color.text_primary
            )
        view.findViewById<MaterialTextView>(ViewIds.upload_evidence_note1).apply {
            // The notes are first turned into spanned text and then passed to format. The bullet
            // items further down instead go through formatText with the raw string. Both paths
            // receive the same color and the value 3.
            this.text = DescriptionFormatter.format(DescriptionFormatter.toSpanned(getString(R.string.upload_evidences_note_1)), requireContext(), tagColor, 3)
        }
        view.findViewById<MaterialTextView>(ViewIds.upload_evidence_note2).apply {
            this.text = DescriptionFormatter.format(DescriptionFormatter.toSpanned(getString(R.string.upload_evidences_note_2)), requireContext(), tagColor, 3)
        }
        view.findViewById<LinearLayoutCompat>(ViewIds.button_why_ask_data)
            .setOnClickListener(ClickDispatcher2(this, 8))

        view.findViewById<MaterialTextView>(ViewIds.needed_evidence_1).apply {
            this.text = DescriptionFormatter.formatText(getString(R.string.bullet_evidence_ir_kartemelli), requireContext(), tagColor, 3)
        }
        view.findViewById<MaterialTextView>(ViewIds.needed_evidence_2).apply {
            this.text = DescriptionFormatter.formatText(getString(R.string.bullet_evidence_ir_shenaasnameh), requireContext(), tagColor, 3)
        }
        view.findViewById<MaterialTextView>(ViewIds.needed_evidence_3).apply {
            this.text = DescriptionFormatter.formatText(getString(R.string.bullet_evidence_ir_selfie_with_form), requireContext(), tagColor, 3)
        }

        view.findViewById<LinearLayoutCompat>(ViewIds.button_selfie_guide)
            .setOnClickListener(ClickDispatcher3(this, 2))
        // The label is needed because inside the builder's apply block `this` is the
        // ImageRequest.Builder; this@imageView is what names the ShapeableImageView as the load
        // target.
        view.findViewById<ShapeableImageView>(ViewIds.accepted_selfie_1).apply imageView@{
            // enqueue returns at once; Coil loads the drawable resource in the background and sets
            // it on the target later, using the shared image loader obtained from this context.
            ImageLoaders.imageLoader(context).enqueue(ImageRequestBuilder(context).apply {
                data(R.drawable.selfie_correct_1)
                target(this@imageView)
            }.build())
        }
        // Same pattern as above: a request is queued and the image appears once it is loaded.
        view.findViewById<ShapeableImageView>(ViewIds.denied_selfie_1).apply imageView@{
            ImageLoaders.imageLoader(context).enqueue(ImageRequestBuilder(context).apply {
                data(R.drawable.selfie_incorrect_1)
                target(this@imageView)
            }.build())
        }
        view.findViewById<ShapeableImageView>(ViewIds.denied_selfie_2).apply imageView@{
            ImageLoaders.imageLoader(context).enqueue(ImageRequestBuilder(context).apply {
                data(R.drawable.selfie_incorrect_2)
                target(this@imageView)
            }.build())
        }

        view.findViewById<MaterialButton>(ViewIds.button_understand)
            .setOnClickListener(MultiClickListener(this, 5))
    }


    /**
     * The fragment instance and its fields can outlive its view, so the map is emptied each time
     * the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }
}
