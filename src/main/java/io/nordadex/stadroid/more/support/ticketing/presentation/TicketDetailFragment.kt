/*
 * Shows the message thread of one support ticket, lets the user reply with text or an image, and
 * reacts to whether the ticket is closed. onViewCreated reads the ticket id from the arguments and
 * passes it to the view model's ticketIdFlow and fetch. It then binds a paged message list and
 * observes the view model's LiveData and flows to update the input controls, offer a rating dialog
 * and report send results. Both send paths call showUploading, and showUploadError switches the
 * same banner to an error with a retry link.
 */
package io.nordadex.stadroid.more.support.ticketing.presentation

import app.ticketing.RatingDialogLauncher
import io.nordadex.stadroid.data.ApiResult
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.exbito.app.R
import com.google.android.material.snackbar.Snackbar
import flows.collectLatestFragmentLifecycleFlow
import app.ui4.ImagePickerUtils.getRealPathFromUri
import dagger.hilt.android.AndroidEntryPoint
import app.ui3.DescriptionFormatter
import androidx.core.text.parseAsHtml
import coil.ImageLoader
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_ticket_messages.view.*
import kotlinx.coroutines.launch
import app.ext.handlePagedListShowLoading
import app.ticketing.TicketCloseAction
import app.ticketing.TicketDetailDraftWatcher
import app.ticketing.TicketDetailIndexHandler
import app.ticketing.ticketDetailViewObserver
import app.ticketing.TicketMessageAdapter
import app.ticketing.UploadResultHandler

@AndroidEntryPoint
class TicketDetailFragment : Hilt_TicketDetailFragment() {
    val viewModel: TicketDetailViewModel by viewModels()
    lateinit var adapter: TicketMessageAdapter
    @Inject
    lateinit var imageLoader: ImageLoader
    /**
     * Set from the "id" argument in onViewCreated and passed to every send and close action.
     */
    var ticketId: Long = 0L

    /**
     * Only the first picked image is used. Its file path goes into messageDraft before sendMessage
     * is called. The message text is the typed draft, or the attached_image string when the draft
     * is null or empty.
     */
    internal val attachLauncher = registerImagePicker { images ->
        if (images.isNotEmpty()) {
            viewModel.messageDraft.value =
                getRealPathFromUri(images[0], requireContext())
            viewModel.sendMessage(
                viewModel.draft.value?.takeIf { it.isNotEmpty() } ?: getString(R.string.attached_image),
                ticketId,
            )
            showUploading()
        }
    }

    override fun isVerified(): Boolean = viewModel.settings.isSemiTrustedClient()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ticket_messages, container, false)
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
    }

    override
     fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            // getLong returns 0 for a missing key, and null arguments fall back to NO_VALUE, so
            // both cases give ticket id 0.
            ticketId = arguments?.getLong("id") ?: NO_VALUE.toLong()


            lifecycleScope.launch {
                viewModel.ticketIdFlow.value = ticketId
            }

            viewModel.fetch(ticketId)

            // The adapter must exist before it is handed to the loading helper below, the refresh
            // listener and onResume, which all use it.
            adapter = TicketMessageAdapter(imageLoader, TicketCloseAction(this@TicketDetailFragment,ticketId))
            ticket_messages_list?.adapter = adapter
            ticket_messages_list?.let {
                // With reverseLayout set to true, position 0 is drawn at the bottom and the list
                // fills upward.
                it.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
            }
            adapter
                .handlePagedListShowLoading(
                    lifecycleScope,
                    ticket_messages_list, refresh_messages,
                    TicketDetailIndexHandler(this@TicketDetailFragment)
                )

            refresh_messages?.apply {
                setColorSchemeResources(R.color.colorAccent)

                setOnRefreshListener {
                    adapter.refresh()
                }
            }

            viewModel.ticket.observe(viewLifecycleOwner) {
                // The controls are hidden only for a Success whose ticket is closed. Loading and
                // error results fall into the else branch and show the input again.
                if ((it as? ApiResult.Success)?.response?.isClosed == true) {
                    ticket_closed.visibility = View.VISIBLE
                    submit_message.visibility = View.GONE
                    attach.visibility = View.GONE
                    message_input.visibility = View.GONE
                } else {
                    ticket_closed.visibility = View.GONE
                    attach.visibility = View.VISIBLE
                    message_input.visibility = View.VISIBLE
                    submit_message.visibility = View.VISIBLE
                }
            }

            // A ticket that already has a rate returns early. Otherwise a closed ticket starts the
            // rating dialog with the whole result. For example, closed with rate null opens the
            // dialog, while closed with rate 4 does nothing.
            viewModel.ticketFlow.observe(viewLifecycleOwner) {
                val result = it?.peekContent()
                val ticket = (result as? ApiResult.Success)?.response
                if (ticket?.rate != null) {
                    return@observe
                }

                if (ticket?.isClosed == true) {
                    RatingDialogLauncher(this@TicketDetailFragment).invoke(result)
                }
            }

            viewModel.apply {
                collectLatestFragmentLifecycleFlow(this@TicketDetailFragment, messagesFlow) { ticketDetailViewObserver(this@with, it) }
            }

            // Each send result is passed to UploadResultHandler together with this fragment, the
            // root view and the ticket id.
            viewModel.sendResult.observe(viewLifecycleOwner, app.ui.EventObserver(UploadResultHandler(this@TicketDetailFragment, this, ticketId)))
            // Any error reloads the paged list and shows a long snackbar.
            viewModel.error.observe(viewLifecycleOwner) {

                adapter.refresh()

                Snackbar.make(this, getString(R.string.an_error_happened_during_upload), Snackbar.LENGTH_LONG)
                        .show()
            }
            message_input.let {
                it.addTextChangedListener(TicketDetailDraftWatcher(this@TicketDetailFragment))

            }

            // The draft is read before the input is cleared, because clearing it afterwards could
            // change the draft through the text watcher. An empty draft is sent as the
            // attached_message string.
            submit_message.setOnClickListener {
                viewModel.sendMessage(
                    viewModel.draft.value?.takeIf { it.isNotEmpty() } ?: getString(R.string.attached_message),
                    ticketId
                )
                showUploading()
                message_input.setText("")
            }


            attach.setOnClickListener {
                attachLauncher.launch()
            }

        }

    }


    /**
     * Every view access is null-safe, so calling this after the view is gone does nothing.
     */
    fun showUploading() {
        this.view?.uploading_view?.visibility = View.VISIBLE
        this.view?.upload_progress?.visibility = View.VISIBLE
        this.view?.upload_title?.text = getString(R.string.uploading)
        this.view?.retry_upload?.visibility = View.GONE
    }

    /**
     * The anchor's empty href is not followed. DescriptionFormatter.setClickableSpan attaches
     * retry to the text, and LinkMovementMethod lets taps on the span reach that handler.
     */
    fun showUploadError(retry: () -> Unit) {
        this.view?.uploading_view?.visibility = View.VISIBLE
        this.view?.upload_progress?.visibility = View.GONE
        this.view?.upload_title?.movementMethod = LinkMovementMethod()
        this.view?.retry_upload?.visibility = View.VISIBLE
        val text =
            SpannableString((getString(R.string.an_error_happened_during_upload) + " <a href=\"\">${getString(R.string.try_again)}</a>").parseAsHtml())
        DescriptionFormatter.setClickableSpan(text) { retry() }
        this.view?.upload_title?.text = text
    }

    override
     fun onDetach() {
        super.onDetach()
        // Clears the action bar subtitle when the fragment leaves its activity.
        requireActivity().actionBar?.subtitle = ""
    }

    override
     fun onResume() {
        // Redraws all bound rows on every resume. This relies on adapter having been assigned in
        // onViewCreated.
        adapter.notifyDataSetChanged()
        super.onResume()
    }

    companion object {
        const val NO_VALUE = 0
    }

}
