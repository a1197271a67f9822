/*
 * Shows a ticket attachment full screen by loading the ATTACHMENT_ADDRESS extra into
 * img_attachment with Glide. If the intent or the address is missing, it shows a no_attachment
 * toast and finishes. The back button also finishes the activity.
 */
package io.nordadex.stadroid.more.support.ticketing

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.exbito.app.R

class TicketAttachmentViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_attachment_viewer)
        findViewById<ImageButton>(R.id.back).setOnClickListener { finish() }

        if (intent != null) {
            val address = intent?.extras?.getString("ATTACHMENT_ADDRESS")
            // Glide's into returns a non-null target, so target is null only when there is no
            // address. A failed download does not trigger the toast.
            val target = if (address != null) {
                Glide.with(this).load(address).into(findViewById<ImageView>(R.id.img_attachment))
            } else {
                null
            }
            if (target == null) {
                Toast.makeText(this, R.string.no_attachment, Toast.LENGTH_LONG).show()
                finish()
            }
        } else {
            Toast.makeText(this, R.string.no_attachment, Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
