/*
 * Hosts the detail screen for one notification. On first creation it takes the "notification"
 * string extra from the launching intent and passes it unchanged to a NotificationDetailFragment
 * placed in the detail container. The back button leaves the screen, and the home menu item
 * navigates up to NotificationListActivity.
 */
package io.nordadex.stadroid.notification

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageButton
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.BaseActivity

class NotificationDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_detail)
        findViewById<ImageButton>(R.id.back).setOnClickListener { onBackPressed() }
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, so this check stops a new one being built each time.
        if (savedInstanceState == null) {
            val fragment = NotificationDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("notification", intent.getStringExtra("notification"))
                }
            }
            supportFragmentManager.beginTransaction().apply {
                b(R.id.notification_detail_container, fragment)
                i()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returning true marks home as handled. Any other item falls through to the
            // superclass.
            android.R.id.home -> {
                navigateUpTo(Intent(this, NotificationListActivity::class.java))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
