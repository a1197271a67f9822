/*
 * Builds the form for a new support ticket. onViewCreated wires text watchers, a department picker
 * and the attachment and submit buttons to helper classes. It also observes NewTicketViewModel for
 * errors, submit availability, state and the created ticket. A picked image returns through
 * onActivityResult under request code 101, is stored in attachmentPath and previewed with Glide. A
 * created ticket sets ticketCreated and navigates to the ticket detail, so onResume later calls
 * close().
 */
package io.nordadex.stadroid.more.support.ticketing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.x_2
import androidx.navigation.NavController
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import imagepicker.PickedImage
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.Ticket
import io.nordadex.stadroid.data.sessionManager
import io.nordadex.stadroid.profile.BaseSettingFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.io.File
import java.util.HashMap
import navigation.NavigationHelper
import textutils.TextSpanHelper
import ticketing.ContentFieldWatcher
import ticketing.ContentWatcher
import ticketing.ErrorObserver
import ticketing.NewTicketClickListener
import ticketing.NewTicketDepartmentListener
import ticketing.NewTicketFaqListener
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketViewModel
import ticketing.SubmitEnabledObserver
import ticketing.TitleFieldWatcher
import ticketing.TitleWatcher
import views.SnackbarUtil
import views.show

class NewTicketFragment : BaseSettingFragment() {
    lateinit var viewModel: NewTicketViewModel

    /**
     * This is read from sessionManager on every access, so it follows the current session rather
     * than a value captured at creation.
     */
    override val isSemiTrustedClient: Boolean
        get() = sessionManager.isSemiTrustedClient

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_ticket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(NewTicketViewModel::class.java)

        // This local val is what the anonymous observer below captures.
        val viewModel = this.viewModel

        viewModel.error.observe(viewLifecycleOwner, ErrorObserver(this))

        // The title and content fields each get two watchers: TitleWatcher and ContentWatcher
        // here, and TitleFieldWatcher and ContentFieldWatcher further down. Both run on every
        // edit, in the order they were added.
        val title: TextInputLayout? = this.view?.findViewById<View>(R.id.ticket_title) as TextInputLayout?
        title?.editText?.addTextChangedListener(TitleWatcher(this))

        val content: TextInputLayout? = this.view?.findViewById<View>(R.id.ticket_content) as TextInputLayout?
        content?.editText?.addTextChangedListener(ContentWatcher(this))

        viewModel.submitEnabled.observe(viewLifecycleOwner, SubmitEnabledObserver(this))
        viewModel.state.observe(viewLifecycleOwner, x_2(this, view))
        // The emitted value is cast to Ticket?, so a non-null value of another type throws
        // ClassCastException. A null value is handled as a failed creation.
        viewModel.createdTicket.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any?) {
                val ticketModel = t as Ticket?
                if (ticketModel != null) {
                    // This is set before navigating so that onResume calls close() when the user
                    // comes back from the detail screen.
                    ticketCreated = true
                    val controller: NavController = NavigationHelper.findNavController(this@NewTicketFragment)
                    // Example: a ticket with id 42 reaches the detail fragment as the Int argument
                    // ticket_id = 42. The cast throws if Ticket.id is not an Int.
                    val arguments = HashMap<String, Any>()
                    arguments["ticket_id"] = ticketModel.id
                    val bundle = Bundle()
                    if (arguments.containsKey("ticket_id")) {
                        bundle.putInt("ticket_id", arguments["ticket_id"] as Int)
                    }
                    controller.navigate(R.id.action_new_ticket_fragment_to_ticket_detail_fragment, bundle)
                } else {
                    val requiredView = requireView()
                    SnackbarUtil.show(requiredView, "requireView()", R.string.error_create_ticket, requiredView)
                    // The submit button is shown again so the user can resubmit after the failure.
                    view.findViewById<MaterialButton>(R.id.submit_message).show()
                    // This runs only when an attachment path is set. The attachment card switches
                    // to its error layout, the add and remove buttons are hidden, and try_again
                    // gets listener action 3.
                    if (!viewModel.attachmentPath.value.isNullOrEmpty()) {
                        this@NewTicketFragment.view?.findViewById<MaterialButton>(R.id.add_attachment)?.visibility = View.GONE
                        this@NewTicketFragment.view?.findViewById<ImageButton>(R.id.remove_attachment)?.visibility = View.GONE
                        this@NewTicketFragment.view?.findViewById<MaterialCardView>(R.id.layout_attachment)?.visibility = View.VISIBLE
                        this@NewTicketFragment.view?.findViewById<LinearLayout>(R.id.state_error)?.visibility = View.VISIBLE
                        this@NewTicketFragment.view?.findViewById<LinearLayout>(R.id.state_normal)?.visibility = View.GONE

                        this@NewTicketFragment.view?.findViewById<MaterialTextView>(R.id.try_again)
                            ?.setOnClickListener(NewTicketClickListener(this@NewTicketFragment, 3))
                    }
                }
            }
        })

        // LinkMovementMethod is needed for the clickable span added by applyClickListener to
        // receive taps in the TextView.
        val onFaqClickListener = NewTicketFaqListener(this)
        view.findViewById<MaterialTextView>(R.id.faq).movementMethod = LinkMovementMethod.getInstance()
        val faq1 = this.getString(R.string.please_read_faq)
        val pleaseReadFAQ = SpannableString.valueOf(TextSpanHelper.format(faq1))

        TextSpanHelper.applyClickListener(pleaseReadFAQ, onFaqClickListener)
        view.findViewById<MaterialTextView>(R.id.faq).text = pleaseReadFAQ

        // This cast assumes the departments field wraps an AutoCompleteTextView. A null or
        // different editText throws here.
        val textView = (view).findViewById<TextInputLayout>(R.id.departments).editText as AutoCompleteTextView
        textView.setOnItemClickListener(NewTicketDepartmentListener(this))

        (view).findViewById<TextInputLayout>(R.id.ticket_title).editText?.addTextChangedListener(TitleFieldWatcher(this))

        (view).findViewById<TextInputLayout>(R.id.ticket_content).editText?.addTextChangedListener(ContentFieldWatcher(this))

        (view).findViewById<MaterialButton>(R.id.add_attachment).setOnClickListener(NewTicketClickListener(this, 1))

        // One listener class serves every button, told apart by number: 0 removes the attachment,
        // 1 adds one, 2 submits and 3 tries again.
        view.findViewById<Button>(R.id.submit_message)?.setOnClickListener(NewTicketClickListener(this, 2))
    }

    /**
     * Only request code 101 with RESULT_OK and non-null data is handled. Only the first entry of
     * the ImagePickerImages list is used, and an empty list or a null path leaves the form
     * unchanged. super is called for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == imagePickRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val photoSources: kotlin.collections.ArrayList<PickedImage>? = data.getParcelableArrayListExtra(
                    "ImagePickerImages")
                val path = photoSources?.firstOrNull()?.path

                if (path != null) {
                    // The path is stored first because the preview, file name and size below all
                    // read it back from attachmentPath.
                    viewModel.attachmentPath.value = path
                    this.view?.findViewById<MaterialButton>(R.id.add_attachment)?.visibility = View.GONE
                    this.view?.findViewById<MaterialCardView>(R.id.layout_attachment)?.visibility = View.VISIBLE
                    this.view?.findViewById<LinearLayout>(R.id.state_error)?.visibility = View.GONE
                    this.view?.findViewById<LinearLayout>(R.id.state_normal)?.visibility = View.VISIBLE

                    this.view?.findViewById<ShapeableImageView>(R.id.attached_image)?.let {
                        Glide.with(this@NewTicketFragment)
                            .load(viewModel.attachmentPath.value)
                            .into(it)
                    }
                    val file = File(viewModel.attachmentPath.value!!)
                    this.view?.findViewById<TextView>(R.id.file_name)?.setText(file.name)
                    // Integer division by 1000: a 2,560,000-byte file shows "2560 KB", and any
                    // file under 1000 bytes shows "0 KB".
                    this.view?.findViewById<TextView>(R.id.file_size)?.setText("${(file.length() / 1000)} KB")

                    this.view?.findViewById<ImageButton>(R.id.remove_attachment)
                        ?.setOnClickListener(NewTicketClickListener(this, 0))
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Once a ticket has been created, every resume calls close() before super.onResume runs.
     */
    override fun onResume() {
        if (ticketCreated) {
            close()
        }
        super.onResume()
    }

    /**
     * This is false until createdTicket delivers a non-null ticket, and nothing here resets it.
     */
    private var ticketCreated = false

    /**
     * onActivityResult checks this code before reading picked images.
     */
    private val imagePickRequestCode = 101
}
