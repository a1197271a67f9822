/*
 * Runs a multi-step verification flow. It builds the screen, attaches observers to the view
 * model's user status, current step, completion and error streams, then calls refresh so the view
 * model can drive the screen. Step changes go through showStep, which selects a transition on the
 * step layout and swaps the fragment in the container. Completion goes through
 * showCompletionDialog, whose button leads to goHome. The close menu item either finishes or goes
 * home, and a successful result for request 4523 triggers another refresh.
 */
package io.nordadex.stadroid.verification

import a10.a_2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import common.LoadingObserver
import views.show
import im.crisp.client.b.e.b.i_2
import io.nordadex.stadroid.MainActivity
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.BaseActivity
import java.util.NoSuchElementException
import kotlinx.android.synthetic.main.activity_onboarding.*
import screens.VerificationEventObserver
import screens.VerificationObserver
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import utils.showDialog

class VerificationActivity : BaseActivity() {
    lateinit var viewModel: VerificationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        container.curveCornerOfContainerLayout()


        // set a toolbar to act as the activity's app bar
        setSupportActionBar(toolbar)

        // user interacts with the app bar's button
        toolbar.setNavigationIcon(R.drawable.ic_round_help_outline_auto_mirror)
        toolbar.setNavigationOnClickListener(i_2(this))

        // The view model is scoped to this activity, so it survives configuration changes, and it
        // must be assigned before the observers and refresh below because each of them reads this
        // field.
        viewModel = ViewModelProvider(this).get(VerificationViewModel::class.java)
        // The four streams share one observer class and differ only by the second argument: 0 for
        // user status, 1 for current step, 2 for completion and 3 for error.
        viewModel.userStatus.observe(this, VerificationObserver(this, 0))
        viewModel.currentStep.observe(this, VerificationObserver(this, 1))
        viewModel.verificationCompleted.observe(this, VerificationObserver(this, 2))
        viewModel.error.observe(this, VerificationObserver(this, 3))
        // The progress bar is made visible before refresh is called, and loading is observed only
        // after that call.
        progress_bar.show()

        viewModel.refresh()
        viewModel.loading.observe(this, LoadingObserver)

        // Messages and warnings both go to the same observer object rather than to a new instance
        // per stream.
        viewModel.message.observe(this, VerificationEventObserver)
        viewModel.warning.observe(this, VerificationEventObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_onboarding, menu)
        return true
    }

    /**
     * MainActivity and an empty array are passed to a_2.d, then this activity finishes so it is
     * removed from the back stack.
     */
    fun goHome() {
        a_2.d(this, MainActivity::class.java, arrayOf())
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close -> {
                // Only the exact extra value from_welcome_activity leads to goHome. A missing
                // intent, a missing extra or any other value just finishes, returning to whatever
                // screen lies below.
                val from = intent?.getStringExtra("from")
                if (from == "from_welcome_activity") {
                    goHome()
                } else
                    finish()
                // Returning true marks the item as handled, so the superclass does not also
                // process it.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showCompletionDialog() {

        // The builder itself is handed to showDialog. The positive button runs goHome before
        // dismissing, so confirming always leaves the verification flow.
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.onboarding_verification_completed)
            .setMessage(R.string.onboarding_verification_complete_description)
            .setPositiveButton(R.string.i_understand) { dialog, _ ->
                goHome()
                dialog.dismiss()
            }
        dialog.showDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match. A cancelled result or any other request code leaves the current
        // state untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4523) {
                viewModel.refresh()
            }
        }
    }

    fun <T : Fragment> showStep(step: Int, cls: Class<T>) {
        // The check runs before any UI change, so a rejected step leaves both the step layout and
        // the fragment as they were.
        if (step !in 0..6) throw NoSuchElementException("Please send a step between 1 to 5")
        // step 1 resets the progress, later steps animate along the transition of the previous step
        when (step) {
            // For steps 2 to 5 the transition chosen is the one numbered below the step. For
            // example, step 3 selects trans2 and then calls U.
            1 -> {
                layout_steps.setTransition(R.id.trans1)
                layout_steps.G(0F)
            }
            2 -> {
                layout_steps.setTransition(R.id.trans1)
                layout_steps.U()
            }
            3 -> {
                layout_steps.setTransition(R.id.trans2)
                layout_steps.U()
            }
            4 -> {
                layout_steps.setTransition(R.id.trans3)
                layout_steps.U()
            }
            5 -> {
                layout_steps.setTransition(R.id.trans4)
                layout_steps.U()
            }
        }

        // The fragment is created through newInstance, so cls needs an accessible no-argument
        // constructor. It replaces whatever is in the container and is tagged with the step number
        // as text, e.g. "3".
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out)
            .replace(com.exbito.app.R.id.container, cls.newInstance(), step.toString())
            .commit()
    }

    companion object {
        const val NONE = 0
    }
}
