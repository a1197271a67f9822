/*
 * Runs the form for opening a support ticket, with a title, body, department dropdown and one
 * optional image attachment. Input goes into NewTicketViewModel's LiveData. Text watchers and the
 * dropdown set the three flags behind canSubmit, which enables the submit button. Submitting calls
 * createTicketUseCase in the view model's scope and stores the ApiResult in createTicketResult,
 * whose observer re-enables the button, dispatches on success or shows the error state. The picker
 * callback, the size observer and showErrorState all switch the same attachment views between
 * state_normal and state_error.
 */
package io.nordadex.stadroid.more.support.ticketing.presentation

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import app.ui3.DescriptionFormatter
import app.ui4.ImagePickerUtils
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kotlinx.android.synthetic.main.fragment_new_ticket.submit_message
import kotlinx.coroutines.launch
import snackbar.showSnackbar
import views.ViewUtils
import java.io.File

@AndroidEntryPoint
class NewTicketFragment : Hilt_NewTicketFragment() {

    /**
     * Exposed as a plain field; when true, onResume leaves the screen at once and a Success result
     * is not dispatched again.
     */
    @JvmField
    var needsRefresh = false

    val viewModel by viewModels<NewTicketViewModel>()

    override fun isVerified(): Boolean =
        viewModel.userSettings.isSemiTrustedClient()

    internal val imagePicker = registerImagePicker {
        // An empty list leaves the form unchanged, and only the first picked image is used.
        if (it.isNotEmpty()) {
            // The picked image is turned into a path string; attachmentPath holds it for display
            // here and for the submit call.
            val imagePath =
                    ImagePickerUtils.getRealPathFromUri(it[0], requireContext())
            viewModel.attachmentPath.value = imagePath
            view?.findViewById<MaterialButton>(R.id.add_attachment)?.isVisible = false
            view?.findViewById<MaterialCardView>(R.id.layout_attachment)?.isVisible = true
            view?.findViewById<LinearLayout>(R.id.state_error)?.isVisible = false
            view?.findViewById<LinearLayout>(R.id.state_normal)?.isVisible = true
            view?.findViewById<ShapeableImageView>(R.id.attached_image)?.let { imageView ->
                Glide.with(this).load(viewModel.attachmentPath.value).into(imageView)
            }

            val file = File(viewModel.attachmentPath.value!!)
            view?.findViewById<TextView>(R.id.file_name)?.text = file.name
            // Integer division in units of 1000, so 2,499 bytes shows as "2 KB" and 999 bytes as
            // "0 KB".
            view?.findViewById<TextView>(R.id.file_size)?.text = "${file.length() / 1000} KB"
            view?.findViewById<ImageButton>(R.id.remove_attachment)?.setOnClickListener {
                // An empty string stands for no attachment: submit maps it to null and
                // showErrorState skips the attachment views for it.
                viewModel.attachmentPath.value = ""
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_new_ticket, container, false)

    override fun onResume() {
        setToolbarTitle(getString(R.string.add_ticket))
        // Runs on every resume, after the toolbar title is set, so returning to this screen with
        // the flag set pops it right away.
        if (needsRefresh) {
            navigateBack()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Values above 5_000_000 put the card into its error state with both add and remove
        // hidden, and try_again reopens the picker. Null or smaller values change nothing here.
        viewModel.attachmentSize.observe(viewLifecycleOwner) { attachmentSize ->
            if (attachmentSize != null && attachmentSize > 5_000_000) {
                this.view?.findViewById<LinearLayout>(R.id.state_error)?.isVisible = true
                this.view?.findViewById<LinearLayout>(R.id.state_normal)?.isVisible = false
                this.view?.findViewById<MaterialButton>(R.id.add_attachment)?.isVisible = false
                this.view?.findViewById<ImageButton>(R.id.remove_attachment)?.isVisible = false
                this.view?.findViewById<MaterialTextView>(R.id.try_again)?.setOnClickListener {
                    imagePicker.launch()
                }
            }
        }

        this.view?.findViewById<TextInputLayout>(R.id.ticket_title)?.editText?.doAfterTextChanged {
            // Whitespace-only text counts as invalid, e.g. "   " gives false.
            viewModel.isTitleValid.value = !it.isNullOrBlank()
        }

        this.view?.findViewById<TextInputLayout>(R.id.ticket_content)?.editText?.doAfterTextChanged {
            viewModel.isContentValid.value = !it.isNullOrBlank()
        }

        viewModel.canSubmit.observe(viewLifecycleOwner) {
            // canSubmit can be null before its sources emit, so the comparison with true keeps the
            // button disabled until then.
            this.view?.findViewById<MaterialButton>(R.id.submit_message)?.isEnabled = it == true
        }

        // ArrayAdapter shows each department by its toString(), which is the same text the submit
        // handler matches against.
        viewModel.departments.observe(viewLifecycleOwner) {
            (view.findViewById<TextInputLayout>(R.id.departments).editText as? AutoCompleteTextView)
                    ?.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, it))
        }

        viewModel.createTicketResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // Loading disabled the button. Success re-enables it, and HTTP or network
                    // failures go to showErrorState. Any other result is ignored.
                    ViewUtils.enable(submit_message)
                    if (!needsRefresh) app.observers2.DispatchingObserver(this, 9).onChanged(result) // the kept result comes again when the view is remade
                }
                is ApiResult.Loading -> ViewUtils.disable(submit_message)
                is ApiResult.HttpException, is ApiResult.NetworkException -> showErrorState()
                else -> Unit
            }
        }

        // Without LinkMovementMethod the clickable span set below would not react to taps.
        view.findViewById<MaterialTextView>(R.id.faq).movementMethod = LinkMovementMethod.getInstance()
        val htmlFaq = getString(R.string.please_read_faq)
        // The FAQ string is formatted from HTML, and the lambda given for its clickable span
        // navigates to the FAQ screen.
        val spannable = SpannableString.valueOf(DescriptionFormatter.format(htmlFaq))
        DescriptionFormatter.setClickableSpan(spannable) {
            findNavController().navigate(
                    NewTicketFragmentDirections.actionNewTicketFragmentToFrequentlyAskedQuestionFragment()
            )
        }
        view.findViewById<MaterialTextView>(R.id.faq).text = spannable

        (view.findViewById<TextInputLayout>(R.id.departments).editText as AutoCompleteTextView).onItemClickListener =
                AdapterView.OnItemClickListener { _, _, _, _ ->
                    this.view?.findViewById<TextInputLayout>(R.id.departments)?.error = null
                    // hasValue is the same LiveData object as isSubmitting, so picking any item
                    // supplies canSubmit's third flag; nothing here sets it back to false.
                    viewModel.hasValue.value = true
                }
        // These watchers store the text itself, while the earlier ones on the same fields only set
        // the validity flags, and both run on each edit.
        view.findViewById<TextInputLayout>(R.id.ticket_title).editText?.doAfterTextChanged { viewModel.title.value = it?.toString() }
        view.findViewById<TextInputLayout>(R.id.ticket_content).editText?.doAfterTextChanged { viewModel.content.value = it?.toString() }

        view.findViewById<MaterialButton>(R.id.add_attachment).setOnClickListener {
            imagePicker.launch()
        }

        view.findViewById<MaterialButton>(R.id.submit_message)?.setOnClickListener {
            // The selected department is looked up by the text shown in the dropdown
            val departmentName = this.view?.findViewById<TextInputLayout>(R.id.departments)
                    ?.editText?.text?.toString()
            // No match, as when the text was typed rather than picked, gives a null department,
            // and null is then passed as the id.
            val department = viewModel.departments.value?.firstOrNull { it.toString() == departmentName }
            // The request runs in the view model's scope, so it is not cancelled when this view is
            // destroyed.
            viewModel.viewModelScope.launch {
                viewModel.createTicketResult.value = viewModel.createTicketUseCase(
                                department?.id,
                                viewModel.title.value ?: "",
                                viewModel.content.value ?: "",
                                viewModel.attachmentPath.value?.takeIf { it.isNotEmpty() }
                        )
            }
        }
    }

    /**
     * The submit button is enabled again after an error when the form can be submitted. The attachment error state is shown only
     * when a non-empty path is set.
     */
    fun showErrorState() {
        // The snackbar is always shown, but the button is re-enabled only if the form is still
        // complete; otherwise it stays disabled from Loading.
        requireView().showSnackbar(R.string.error_create_ticket)
        if (viewModel.canSubmit.value == true) ViewUtils.enable(submit_message)
        if (viewModel.attachmentPath.value?.isNotEmpty() == true) {
            view?.findViewById<MaterialButton>(R.id.add_attachment)?.isVisible = false
            view?.findViewById<ImageButton>(R.id.remove_attachment)?.isVisible = false
            view?.findViewById<MaterialCardView>(R.id.layout_attachment)?.isVisible = true
            view?.findViewById<LinearLayout>(R.id.state_error)?.isVisible = true
            view?.findViewById<LinearLayout>(R.id.state_normal)?.isVisible = false
            view?.findViewById<MaterialTextView>(R.id.try_again)?.setOnClickListener {
                imagePicker.launch()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val UNSET_ID = 0
    }
}
