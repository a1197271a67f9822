/*
 * Shows one support ticket's message thread with a composer for text replies and image
 * attachments. A view model built for the ticket id from the navigation args holds the draft, the
 * attachment path and the loading, message, status and error streams. Helper observers and click
 * listeners, each handed this fragment and sometimes an index, react to those streams and buttons.
 * Typing copies the input into the draft. Picking an image stores its path, fills an empty draft
 * and shows the upload banner, and showUploadError switches that same banner to a tappable retry
 * link.
 */
package io.nordadex.stadroid.more.support.ticketing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import factory.BaseViewModelFactory
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.sessionManager
import io.nordadex.stadroid.profile.BaseSettingFragment
import listeners.RefreshListener
import picker.PickedImage
import tickets.TicketDetailArgs
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel
import tickets.TicketMessagesAdapter
import tickets.TicketMessageCallbacks
import tickets.ListRefreshAction
import tickets.RetryClickHandler
import tickets.TicketMessagesObserver
import tickets.TicketStatusObserver
import tickets.IndexedListener
import tickets.ButtonClickListener
import util.parseHtml
import util.setLinkClickListener

class TicketDetailFragment : BaseSettingFragment() {
    /**
     * Assigned in onViewCreated; onActivityResult and the text watcher both read it, so they
     * depend on the view having been created first.
     */
    private lateinit var viewModel: TicketDetailViewModel
    /**
     * Its ticketId is the only argument the view model is constructed with.
     */
    private val args by navArgs<TicketDetailArgs>()
    /**
     * Also assigned in onViewCreated, which runs before onResume calls notifyDataSetChanged on it.
     */
    private lateinit var adapter: TicketMessagesAdapter

    override fun isSemiTrustedClient(): Boolean {
        return sessionManager.isSemiTrustedClient
    }

    companion object {
        /**
         * Every view lookup goes through fragment.view with safe calls, so if the fragment has no
         * view these steps do nothing.
         */
        fun showUploadError(fragment: TicketDetailFragment, onRetry: () -> Unit) {
            fragment.view?.findViewById<LinearLayoutCompat>(R.id.loading_view)?.visibility =
                View.VISIBLE
            fragment.view?.findViewById<ProgressBar>(R.id.upload_progress)?.visibility =
                View.GONE
            // The title needs LinkMovementMethod for the anchor added below to receive taps;
            // without it the link text shows but cannot be clicked.
            fragment.view?.findViewById<MaterialTextView>(R.id.upload_title)?.movementMethod =
                LinkMovementMethod()
            fragment.view?.findViewById<AppCompatImageView>(R.id.retry_upload)?.visibility =
                View.VISIBLE
            // The error message and the try-again text are joined as HTML with the second wrapped
            // in an anchor, then parsed into a spannable so the link span can be given a handler.
            val errorText = SpannableString(
                parseHtml(
                    fragment.getString(R.string.an_error_happened_during_upload) +
                            " <a href=\"\">" +
                            fragment.getString(R.string.try_again) +
                            "</a>"
                )
            )

            // The spannable and a RetryClickHandler wrapping onRetry go to setLinkClickListener
            // before the text is shown, so tapping try again runs the caller's retry.
            setLinkClickListener(errorText, RetryClickHandler(onRetry))

            fragment.view?.findViewById<MaterialTextView>(R.id.upload_title)?.text = errorText
        }
    }

    /**
     * Reuses the banner from showUploadError in its opposite state: spinner visible, retry icon
     * hidden and the title reset to plain uploading text.
     */
    fun showUploading() {
        view?.findViewById<LinearLayoutCompat>(R.id.loading_view)?.visibility = View.VISIBLE
        view?.findViewById<ProgressBar>(R.id.upload_progress)?.visibility = View.VISIBLE
        view?.findViewById<MaterialTextView>(R.id.upload_title)?.setText(getString(R.string.uploading))
        view?.findViewById<AppCompatImageView>(R.id.retry_upload)?.visibility = View.GONE
    }

    // Request code 101 is the image picker started from the attach button
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Any other request code or a cancelled result skips straight to the super call.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            val images = intent?.getParcelableArrayListExtra<PickedImage>("ImagePickerImages")
            // Only the first picked image is used; a missing or empty list leaves the draft and
            // the attachment untouched.
            val attachedImage = images?.firstOrNull()

            if (attachedImage != null) {
                    val imagePath = attachedImage.path
                    if (imagePath != null) {
                        viewModel.attachmentPath.value = imagePath
                        val text = viewModel.draft.value
                        // A null or empty draft is replaced by the attached_image string so the
                        // message carries text, while a draft such as "hi" is kept as is.
                        viewModel.updateDraft(
                            text?.takeIf(CharSequence::isNotEmpty) ?: getString(
                                R.string.attached_image
                            )
                        )
                        // The banner is shown only after a non-null path has been stored.
                        showUploading()
                    }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ticket_messages, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        setSubtitle("")
    }

    override fun onResume() {
        // Rebinds every row each time the fragment resumes, before the super call.
        adapter.notifyDataSetChanged()
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider keeps one instance per fragment across configuration changes, so this
        // factory lambda runs only when none exists yet.
        viewModel = ViewModelProvider(this, BaseViewModelFactory {
            TicketDetailViewModel(
                args.ticketId
            )
        }).get(TicketDetailViewModel::class.java)

        adapter = TicketMessagesAdapter(TicketMessageCallbacks(this))

        view.findViewById<RecyclerView>(R.id.ticket_messages_list)?.adapter = adapter
        // The third argument is reverseLayout, so the first adapter item is drawn at the bottom
        // and the list starts there, as in a chat.
        view.findViewById<RecyclerView>(R.id.ticket_messages_list)?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)

        view.findViewById<SwipeRefreshLayout>(R.id.refresh_messages)?.apply {
            setColorSchemeResources(R.color.colorAccent)

            setOnRefreshListener(RefreshListener(ListRefreshAction(this@TicketDetailFragment), 1))
        }

        // One IndexedListener type serves three streams, told apart by the index given here: 0 for
        // isLoading, 1 for currentMessages and 2 for error.
        viewModel.isLoading.observe(viewLifecycleOwner, IndexedListener(this, 0))
        viewModel.messages.observe(viewLifecycleOwner, Observer(TicketMessagesObserver(this)))
        viewModel.currentMessages.observe(viewLifecycleOwner, IndexedListener(this, 1))
        viewModel.status.observe(viewLifecycleOwner, Observer(TicketStatusObserver(this)))
        viewModel.error.observe(viewLifecycleOwner, IndexedListener(this, 2))

        // These lookups have no safe call, so the layout must contain both buttons; index 0 is
        // bound to submit and index 1 to attach.
        view.findViewById<ImageButton>(R.id.submit_message).setOnClickListener(ButtonClickListener(this, 0))
        view.findViewById<ImageButton>(R.id.attach).setOnClickListener(ButtonClickListener(this, 1))

        view.findViewById<TextInputEditText>(R.id.message_input)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    s: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                // Only afterTextChanged does any work, copying the full text into the draft after
                // each edit.
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.draft.value = editable.toString()
                }
            })

    }
}
