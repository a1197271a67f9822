/*
 * Runs the identity-verification screen, with two navigation hosts: the onboarding host shows
 * first, and the real_kyc host takes over when the view model emits showRealKyc. onCreate shows
 * the progress bar, asks VerificationViewModel to refresh and subscribes to its LiveData streams.
 * Each step id from step or nextStep goes through onStepChanged, which restyles the step indicator
 * and then navigates navController to that id. navController is shared state: it is bound to the
 * onboarding host first and rebound in showNavHost, so which graph a step id must belong to
 * depends on whether showRealKyc has fired yet.
 */
package io.nordadex.stadroid.kyc.presentation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.exbito.app.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ui3.createStyledDialog
import views.show
import io.nordadex.stadroid.main.presentation.MainActivity

/**
 * Hilt injects through the generated Hilt_KycActivity base class, which the activity extends
 * directly.
 */
@AndroidEntryPoint
class KycActivity : Hilt_KycActivity() {
    /**
     * The viewModels() delegate creates the view model on first access, scoped to this activity,
     * so it survives configuration changes and the observers in onCreate re-attach to the same
     * instance.
     */
    val verificationViewModel: VerificationViewModel by viewModels()

    /**
     * This is lateinit, so any step emission handled before onCreate binds it would throw
     * UninitializedPropertyAccessException; it is reassigned in showNavHost.
     */
    lateinit var navController: NavHostController

    /**
     * Holds the last destination id passed to onStepChanged; it stays null until the first step
     * arrives.
     */
    internal var currentStep: Int? = null

    internal var isNavigating = false

    // Read by the verification-status observer (app.observer.ResultObserver); nothing in the tree sets it yet.
    var isOnboardingStarted = false

    /**
     * Keyed by view id; the content view is set only once in onCreate, so cached views stay
     * attached for the activity's life.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * A view is cached only when findViewById finds it.
     */
    fun getCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            // The non-local return leaves getCachedView with null and stores nothing, so a missing
            // id is searched again next time; every caller casts with a non-null as, so a missing
            // view throws at the call site.
            findViewById<View>(viewId) ?: return null
        }
    }

    /**
     * Hides the onboarding host and the MotionLayout, shows the second host with its step row and
     * barrier, then moves navController over to that host.
     */
    fun showNavHost() {
        (getCachedView(R.id.nav_host_onboarding_container) as FragmentContainerView).visibility = View.GONE
        (getCachedView(R.id.nav_host_container) as FragmentContainerView).visibility = View.VISIBLE
        (getCachedView(R.id.layout_steps) as MotionLayout).visibility = View.GONE
        (getCachedView(R.id.stepLayout) as ConstraintLayout).visibility = View.VISIBLE
        (getCachedView(R.id.barrier) as Barrier).visibility = View.VISIBLE
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = navHostFragment.navController as NavHostController
        // setGraph runs again on every showRealKyc emission, replacing whatever graph and back
        // stack that controller had.
        navController.setGraph(R.navigation.real_kyc)
    }

    /**
     * The positive button leads to navigateToMain, which also finishes this activity; the dialog
     * itself is then dismissed.
     */
    fun showCompletionDialog() {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(R.string.onboarding_verification_completed)
        builder.setMessage(R.string.onboarding_verification_complete_description)
        val dialog = builder.setPositiveButton(R.string.i_understand) { dialog, which ->
            navigateToMain()
            dialog.dismiss()
        }
        dialog.createStyledDialog()
    }

    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Only a RESULT_OK result with request code 4523 triggers a refresh; every other result is
     * ignored apart from the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 4523) {
                verificationViewModel.refresh()
                return
            }
        }
    }

    /**
     * setContentView must come before any getCachedView call, since the cache fills from
     * findViewById on this content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kyc)
        // curveCornerOfContainerLayout is called without a receiver, so it must resolve to an
        // inherited member or to an extension or top-level function in scope.
        curveCornerOfContainerLayout(getCachedView(R.id.nav_host_container) as FragmentContainerView)
        // The navigation icon closes the activity outright, whatever the help icon suggests.
        setSupportActionBar(getCachedView(R.id.toolbar) as Toolbar)
        (getCachedView(R.id.toolbar) as Toolbar).setNavigationIcon(R.drawable.ic_round_help_outline_auto_mirror)
        (getCachedView(R.id.toolbar) as Toolbar).setNavigationOnClickListener { finish() }

        // Scales from 0 to full size on both axes around the view's centre (pivot 0.5 relative to
        // itself), over 500 ms.
        val scaleAnimation = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 500
        (getCachedView(R.id.supportIcon) as MaterialCardView).startAnimation(scaleAnimation)
        (getCachedView(R.id.supportIcon) as MaterialCardView).setOnClickListener {
        }

        (getCachedView(R.id.nav_host_onboarding_container) as FragmentContainerView).visibility = View.VISIBLE
        (getCachedView(R.id.layout_steps) as MotionLayout).visibility = View.GONE
        (getCachedView(R.id.stepLayout) as ConstraintLayout).visibility = View.GONE

        // The controller is bound before any observer is registered, because step emissions
        // immediately call navigate on it.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_onboarding_container) as NavHostFragment
        navController = navHostFragment.navController as NavHostController
        (getCachedView(R.id.progress_bar) as View).show()
        // The progress bar is shown first, so it is already visible while the refresh runs.
        verificationViewModel.refresh()

        verificationViewModel.title.observe(this) { setTitle(it) }
        verificationViewModel.step.observe(this) { onStepChanged(it) }
        // The emitted value is ignored; any emission switches to the real_kyc host.
        verificationViewModel.showRealKyc.observe(this) { showNavHost() }

        // Each emission builds and shows a new dialog.
        verificationViewModel.verificationCompleted.observe(this) { showCompletionDialog() }
        verificationViewModel.userRefresh.observe(this) { }
        verificationViewModel.flowRefresh.observe(this) { }
        verificationViewModel.evidenceRefresh.observe(this) { }

        verificationViewModel.openMain.observe(this) { navigateToMain() }

        verificationViewModel.close.observe(this) { finish() }

        // nextStep and step share one handler, so either stream can move the flow.
        verificationViewModel.nextStep.observe(this) { onStepChanged(it) }
        verificationViewModel.reviewResult.observe(this, app.ui.observers.StateObserver(this, 2))
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_onboarding, menu)
        return true
    }

    /**
     * The close item returns to MainActivity only when the launching intent carried "from" =
     * "from_welcome_activity"; otherwise it just finishes. It returns true to consume the event,
     * and all other items go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_close) {
            if (intent?.getStringExtra("from") == "from_welcome_activity") {
                navigateToMain()
            } else {
                finish()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each branch only updates the indicator views; a step id with no branch skips straight to
     * recording and navigating. Example: for evidenceFragment, layout_steps gets transition
     * complete_verification_step_2_to_3 and animates to its end, then
     * navController.navigate(evidenceFragment) runs.
     */
    fun onStepChanged(step: Int) {
        when (step) {
            // Only resets the divider tint to the neutral divider colour.
            R.id.onboardingFinnotech1Fragment -> {
                (getCachedView(R.id.kycDivider) as AppCompatImageView).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.divider
                    )
                )
            }

            // Marks personal info as done (blue text, cleared label, ellipse_7 marker, blue
            // divider) and shows banking info as pending, with the body text colour and the
            // dot_line_background marker.
            R.id.onboardingFinnotech2Fragment -> {
                (getCachedView(R.id.kycPersonalInfo) as MaterialTextView).setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.blue
                    )
                )
                (getCachedView(R.id.kycPersonalInfoText) as MaterialTextView).text = ""
                (getCachedView(R.id.kycPersonalInfoLogo) as AppCompatImageView).setBackgroundResource(
                    R.drawable.ellipse_7
                )
                (getCachedView(R.id.kycDivider) as AppCompatImageView).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.blue
                    )
                )
                (getCachedView(R.id.kycDivider) as AppCompatImageView).setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.blue
                    )
                )
                (getCachedView(R.id.kycBankingInfo) as MaterialTextView).setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.title_text_body
                    )
                )
                (getCachedView(R.id.kycBankingInfoText) as MaterialTextView).setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.title_text_body
                    )
                )
                (getCachedView(R.id.kycBankingInfoLogo) as AppCompatImageView).setBackgroundResource(
                    R.drawable.dot_line_background
                )
                (getCachedView(R.id.kycBankingInfoLogo) as AppCompatImageView).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.title_text_body
                    )
                )
            }

            // Selects the transition but pins it at its start, with no animation.
            R.id.onboardingFinnotech0Fragment -> {
                (getCachedView(R.id.layout_steps) as MotionLayout).setTransition(R.id.fast_verification_step_1_to_2)
                (getCachedView(R.id.layout_steps) as MotionLayout).setProgress(0f)
            }

            R.id.evidenceFragment -> {
                (getCachedView(R.id.layout_steps) as MotionLayout).setTransition(R.id.complete_verification_step_2_to_3)
                (getCachedView(R.id.layout_steps) as MotionLayout).transitionToEnd()
            }

            R.id.evidenceIrAddresseFragment -> {
                (getCachedView(R.id.layout_steps) as MotionLayout).setTransition(R.id.complete_verification_step_1_to_2)
                (getCachedView(R.id.layout_steps) as MotionLayout).transitionToEnd()
            }

            // Jumps to address_step within the 1-to-2 transition, then sets the progress to 0.
            R.id.evidenceIrFixedPhoneFragment -> {
                (getCachedView(R.id.layout_steps) as MotionLayout).setTransition(R.id.complete_verification_step_1_to_2)
                (getCachedView(R.id.layout_steps) as MotionLayout).transitionToState(R.id.address_step)
                (getCachedView(R.id.layout_steps) as MotionLayout).setProgress(0f)
            }

            R.id.evidenceIrEmailFragment -> {
                (getCachedView(R.id.layout_steps) as MotionLayout).setTransition(R.id.complete_verification_step_0_to_1)
                (getCachedView(R.id.layout_steps) as MotionLayout).transitionToState(R.id.fixed_phone_step)
                (getCachedView(R.id.layout_steps) as MotionLayout).setProgress(0f)
            }

            R.id.needToCompleteVerificationFragment -> {
                (getCachedView(R.id.layout_steps) as MotionLayout).setTransition(R.id.fast_verification_step_1_to_2)
                (getCachedView(R.id.layout_steps) as MotionLayout).transitionToEnd()
            }

            // Marks both personal info and banking info as done, with blue text, cleared labels
            // and the ellipse_7 markers.
            R.id.verificationAlmostCompletedFragment -> {
                (getCachedView(R.id.kycPersonalInfo) as MaterialTextView).setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.blue
                    )
                )
                (getCachedView(R.id.kycPersonalInfoText) as MaterialTextView).text = ""
                (getCachedView(R.id.kycPersonalInfoLogo) as AppCompatImageView).setBackgroundResource(
                    R.drawable.ellipse_7
                )
                (getCachedView(R.id.kycDivider) as AppCompatImageView).setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.blue
                    )
                )
                (getCachedView(R.id.kycDivider) as AppCompatImageView).setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.blue
                    )
                )
                (getCachedView(R.id.kycBankingInfo) as MaterialTextView).setTextColor(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.blue
                    )
                )
                (getCachedView(R.id.kycBankingInfoText) as MaterialTextView).text = ""
                (getCachedView(R.id.kycBankingInfoLogo) as AppCompatImageView).setBackgroundResource(
                    R.drawable.ellipse_7
                )
            }

            // Same transition as the next step but held at progress 0, so the company row starts
            // on its first stage.
            R.id.companyCommonInfoStep -> {
                (getCachedView(R.id.layout_steps) as MotionLayout).setTransition(R.id.company_verification_step_1_to_2)
                (getCachedView(R.id.layout_steps) as MotionLayout).setProgress(0f)
            }

            R.id.companyRegisteredInfoStep -> {
                (getCachedView(R.id.layout_steps) as MotionLayout).setTransition(R.id.company_verification_step_1_to_2)
                (getCachedView(R.id.layout_steps) as MotionLayout).transitionToEnd()
            }

            R.id.companyBankAccountStep -> {
                (getCachedView(R.id.layout_steps) as MotionLayout).setTransition(R.id.company_verification_step_2_to_3)
                (getCachedView(R.id.layout_steps) as MotionLayout).transitionToEnd()
            }
        }

        // currentStep is updated before navigating, so it holds the requested id even if navigate
        // throws; NavController.navigate throws IllegalArgumentException for an id unknown to the
        // current graph.
        currentStep = step
        navController.navigate(step)
    }

    /**
     * Writes to the custom toolbar_title view and does not call super, so the title LiveData at
     * 118 reaches that view and not the action bar's own title.
     */
    override fun setTitle(title: CharSequence?) {
        (getCachedView(R.id.toolbar_title) as TextView).text = title
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
