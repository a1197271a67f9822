// Stands in for kotlinx.android.synthetic (the removed Kotlin Android Extensions plugin): the views of
// layout fragment_ticket_messages on a View holding it that the app reads, each looked up by its id.
package kotlinx.android.synthetic.main.fragment_ticket_messages.view

import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.exbito.app.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

val View.ticket_messages_list get() = findViewById<RecyclerView>(R.id.ticket_messages_list)
val View.refresh_messages get() = findViewById<SwipeRefreshLayout>(R.id.refresh_messages)
val View.ticket_closed get() = findViewById<View>(R.id.ticket_closed)
val View.submit_message get() = findViewById<ImageButton>(R.id.submit_message)
val View.attach get() = findViewById<ImageButton>(R.id.attach)
val View.message_input get() = findViewById<TextInputEditText>(R.id.message_input)
val View.uploading_view get() = findViewById<View>(R.id.uploading_view)
val View.upload_progress get() = findViewById<ProgressBar>(R.id.upload_progress)
val View.upload_title get() = findViewById<MaterialTextView>(R.id.upload_title)
val View.retry_upload get() = findViewById<AppCompatImageView>(R.id.retry_upload)
