/*
 * Activity hosting the profile settings navigation graph and acting as ProfileFragment's listener.
 * The "target" extra names a destination to open at start, with all extras passed as its
 * arguments. The "inclusive" extra makes back finish the activity outright. Titles set on the
 * activity are mirrored into the custom title view, and logout shows a message and then closes the
 * activity.
 */
package io.nordadex.stadroid.profile

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.google.android.material.card.MaterialCardView
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.BaseActivity
import snackbar.showMessage

class ProfileSettingActivity : BaseActivity(), ProfileFragment.OnProfileInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_setting)
        setSupportActionBar(findViewById(R.id.toolbar))

        curveCornerOfContainerLayout(findViewById<MaterialCardView>(R.id.container_holder))

        // Toolbar
        supportActionBar?.run {
            p(false)
            n(true)
            o(true)
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        }

        intent.extras?.apply {
            // Any navigation error, including an unknown target id, is swallowed so the activity
            // still opens.
            if (containsKey("target")) {
                try {
                    findNavController(com.exbito.app.R.id.container).navigate(
                        intent.extras?.getInt("target")!!,
                        intent.extras
                    )
                } catch (e: Exception) {
                }
            }
        }
    }


    override fun onBackPressed() {
        // Falls back to false when there are no extras or no such key.
        val inclusive: Boolean = intent.extras?.getBoolean("inclusive", false) ?: false
        if (inclusive) {
            finish()
        } else {
            super.onBackPressed()
        }
    }


    override fun setTitle(sequence: CharSequence?) {
        super.setTitle(sequence)
        // The lookup is nullable, so a layout without activity_title keeps only the standard
        // title.
        findViewById<TextView>(R.id.activity_title)?.text = sequence
    }

    override fun onLogout() {
        // Reports the logout through a message on the toolbar, then closes this activity.
        findViewById<Toolbar>(R.id.toolbar).showMessage(getString(R.string.logged_out))
        finish()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
