/*
 * Shows a full-screen update sheet that the user cannot cancel and that points the user to the
 * app's store page. When the view is created, it sizes the window, expands the sheet once it is
 * shown, and wires the close icon to dismiss and the update button to open the store listing. The
 * description is built from an optional "changeLog" argument followed by seven fixed string
 * resources, each formatted by DescriptionFormatter. The header shows the latest version read from
 * the MainViewModel's app preferences.
 */
package io.nordadex.stadroid.main.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.core.content.res.ResourcesCompat
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ui3.DescriptionFormatter

@AndroidEntryPoint
class ForceUpdateBottomSheetFragment : Hilt_ForceUpdateBottomSheetFragment() {

    private val viewModelLazy : MainViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_force_update_app_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(dialog?.window != null) {
            // Setting MATCH_PARENT in both directions makes the dialog window fill the screen
            // instead of wrapping its content.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Expand the sheet fully once it is shown
        dialog?.setOnShowListener { shownDialog ->
            (shownDialog as? BottomSheetDialog)
                ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
        }
        // Both calls are needed: the first stops taps outside the sheet from closing it, and the
        // second also blocks cancelling with the back press, so the close icon is the way out of
        // the sheet.
        dialog?.setCanceledOnTouchOutside(false)
        this.setCancelable(false)

        requireView().findViewById<AppCompatImageView>(R.id.closeIcon).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<MaterialButton>(R.id.updateButton).setOnClickListener {
            // The market URI is built from the running app's own package name, so the store opens
            // this app's listing. The sheet stays open behind it.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + requireContext().packageName)
                )
            )
        }

        // The order of these additions is the order in which the items appear in the description.
        val updateItems = arrayListOf<String>()

        updateItems.add(getString(R.string.force_update_item1))
        updateItems.add(getString(R.string.force_update_item2))
        updateItems.add(getString(R.string.force_update_item3))
        updateItems.add(getString(R.string.force_update_item4))
        updateItems.add(getString(R.string.force_update_item5))
        updateItems.add(getString(R.string.force_update_item6))
        updateItems.add(getString(R.string.force_update_item7))

        val descriptionView = requireView().findViewById<MaterialTextView>(R.id.forceUpdateDescription)

        // The release notes CheckForUpdateContinuation hands over come first, then the fixed items
        val footerSpan = SpannableStringBuilder(arguments?.getCharSequence("changeLog") ?: "")

        updateItems.withIndex().forEach {
            // Each item is styled with the title_text_body color before it is appended, so the
            // fixed items share one look whatever the changelog contains.
            footerSpan.append(DescriptionFormatter.format(it.value,requireContext(),
                ResourcesCompat.getColor(resources, R.color.title_text_body, null),3)
            )
            // Every item ends with a newline, including the last one. With a changelog "A", the
            // text is "A" followed directly by item1, a newline, and so on through item7 and a
            // final newline.
            footerSpan.append('\n')
            footerSpan.append(
                if(it.index == updateItems.size)
                    ""
                else
                    ""
            )
        }

        descriptionView.text = footerSpan

        // The version label and the stored latest version are joined with a single space.
        requireView().findViewById<MaterialTextView>(R.id.updateVersion).text = getString(R.string.version_changelog) +" "+ viewModelLazy.appPreferences.getLatestVersion()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
