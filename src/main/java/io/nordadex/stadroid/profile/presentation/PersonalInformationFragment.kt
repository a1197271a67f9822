/*
 * Shows the user's profile screen: contact details from the user record, identity details from the
 * evidence record, and a verification card whose look depends on the user's numeric state. Each
 * resume starts loads of both records on the nav-graph-scoped ProfileViewModel. Its two LiveData
 * streams are observed with the view lifecycle, and each success goes separately to updateViews,
 * which fills only the section for the record it received. updateViews also stores the user on the
 * view model, so updateEmailViews can show its email when SubmitEmailViewModel emits a submit
 * status. Non-success results reach updateViews as null and leave the views as they were, and all
 * view work goes through requireView, so it must run only while the fragment's view exists.
 */
package io.nordadex.stadroid.profile.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.component.verificationstate.VerificationStateModel
import dagger.hilt.android.AndroidEntryPoint
import views.isRtl
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.verificationstate.VerificationStateComponent
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.Evidence
import io.nordadex.stadroid.profile.data.model.User
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import app.ui3.formatDate
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Injection comes through the Hilt base class named in the annotation, and the layout id passed to
 * that base constructor is inflated as the fragment's view.
 */
@AndroidEntryPoint(Fragment::class)
class PersonalInformationFragment :
    Hilt_PersonalInformationFragment(R.layout.fragment_personal_information) {
    /**
     * Scoped to the R.id.profile navigation graph, so every destination in that graph shares this
     * instance while the graph is on the back stack, and a user stored here stays visible to them.
     * Reading it when that graph is not on the back stack throws.
     */
    val profileViewModel: ProfileViewModel by hiltNavGraphViewModels(R.id.profile)
    /**
     * Scoped to this fragment alone. updateViews feeds it the verified email, and its
     * submitEmailStatus drives updateEmailViews.
     */
    private val submitEmailViewModel: SubmitEmailViewModel by viewModels()

    /**
     * Runs every time the screen comes back, for example after the verification flow (the email
     * sheet does not pause it: see onViewCreated), so
     * both sections are refreshed. The complete icon is hidden first and only states 7 and 8 show
     * it again.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<ConstraintLayout>(R.id.completeIconLayout).visibility = View.GONE
        // Both loads run on the view model's scope, so they continue if the view is destroyed
        // mid-request. They are separate coroutines, so either result may land first, and
        // updateViews handles each on its own.
        profileViewModel.viewModelScope.launch { profileViewModel.getUser() }
        profileViewModel.viewModelScope.launch { profileViewModel.getEvidence() }
    }

    /**
     * Wires click targets and observers once per view. The loads started in onResume publish into
     * the LiveData observed here, and LiveData also replays its last value to a newly created
     * view, so a recreated view is filled before any reload finishes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title = getString(R.string.user_information)
        // The card can only be tapped while visible, and updateViews decides that per state: it is
        // hidden for states 5, 7 and 8 and shown for all others.
        requireView().findViewById<MaterialCardView>(R.id.verificationCardView).setOnClickListener {
            // Opens the verification flow. When the user comes back, onResume reloads both
            // records, so the card reflects any new state.
            findNavController().navigate(
                R.id.profile_to_verificationStock,
            )
        }

        // Opens email submission. The sheet is a dialog destination, so this fragment is not
        // paused: on return its back-stack entry resumes and reloads the user, so the email section
        // reflects any change.
        requireView().findViewById<MaterialTextView>(R.id.submitEmail).setOnClickListener {
            findNavController().navigate(
                R.id.personalInformationFragment_email,
            )
        }
        // getBackStackEntry throws if personalInformationFragment is not on the back stack, so
        // this screen must be reached through that destination id.
        val entry = findNavController().getBackStackEntry(R.id.personalInformationFragment)
        // Reloads only the user, not the evidence, each time the entry reaches ON_RESUME.
        val reload = LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_RESUME) profileViewModel.viewModelScope.launch { profileViewModel.getUser() } }
        entry.lifecycle.addObserver(reload)
        // The back-stack entry can outlive this view, so the reload observer is removed when the
        // view is destroyed. Without this, each recreated view would add another reload observer
        // to the same entry.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_DESTROY) entry.lifecycle.removeObserver(reload) })
        // Anything other than ApiResult.Success becomes null, and updateViews ignores a null user,
        // so loading or error results leave the last shown values in place.
        profileViewModel.userLiveData.observe(
            viewLifecycleOwner,
            { user -> updateViews(this, user = (user as? ApiResult.Success)?.response) }
        )
        // Passed as evidence with no user, so the state block in updateViews is skipped for this
        // call.
        profileViewModel.evidencesLiveData.observe(
            viewLifecycleOwner,
            { evidence -> updateViews(this, evidence = (evidence as? ApiResult.Success)?.response) }
        )
        // Fires for every status the email view model emits, including the value it holds when the
        // view is recreated.
        submitEmailViewModel.submitEmailStatus.observe(
            viewLifecycleOwner,
            { status -> updateEmailViews(status) }
        )
    }

    /**
     * A true status hides the submit link. In both cases the email text is reset from
     * profileViewModel.user, which updateViews set last, and the field is made visible. If no user
     * has arrived yet, the text becomes empty but the field still shows.
     */
    private fun updateEmailViews(status: Boolean) {
        if (status)
            requireView().findViewById<MaterialTextView>(R.id.submitEmail)?.visibility = View.GONE
        requireView().findViewById<MaterialTextView>(R.id.emailValue)?.text = profileViewModel.user?.email
        requireView().findViewById<MaterialTextView>(R.id.emailValue)?.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Fills the screen from whichever arguments are non-null: the user section, then the
         * evidence section, then the state card, which also needs the user. The two observers each
         * pass one argument, so a single call normally updates one section. Every lookup goes
         * through requireView, which throws IllegalStateException when the fragment has no view;
         * the observers are tied to the view lifecycle, which keeps that from happening for them.
         */
        @JvmStatic fun updateViews(fragment: PersonalInformationFragment, user: User? = null, evidence: Evidence? = null) {
            user?.let {
                // Stored so updateEmailViews can read the email later. Overwritten on every
                // successful user load.
                fragment.profileViewModel.user = user
                // These loading placeholders are hidden on the first success and stay hidden on
                // later ones.
                fragment.requireView().findViewById<StateViewComponent>(R.id.mobileStateView).hide()
                fragment.requireView().findViewById<StateViewComponent>(R.id.phoneStateView).hide()
                fragment.requireView().findViewById<StateViewComponent>(R.id.emailStateView).hide()

                fragment.requireView().findViewById<MaterialTextView>(R.id.phone).visibility = View.VISIBLE
                // A null phone shows the not-registered text here but an empty string in the
                // header mobile line below.
                fragment.requireView().findViewById<MaterialTextView>(R.id.phone).text =
                    it.phone ?: fragment.getString(R.string.your_specifications_have_not_been_registered)
                fragment.requireView().findViewById<TextView>(R.id.mobile).text = it.phone ?: ""

                // The verified flag shows exactly one of the email value and the submit link. For
                // example, isEmailVerified false shows the link and hides the value, though the
                // value text is still set below.
                fragment.requireView().findViewById<MaterialTextView>(R.id.emailValue).apply {
                    visibility = if (it.isEmailVerified) View.VISIBLE else View.GONE
                }
                fragment.requireView().findViewById<MaterialTextView>(R.id.submitEmail).apply {
                    visibility = if (it.isEmailVerified) View.GONE else View.VISIBLE
                }
                if (it.isEmailVerified) {
                    // Only a verified email is pushed into the email view model from here; an
                    // unverified one is never passed there.
                    fragment.submitEmailViewModel.setEmail(it.email ?: "")
                }
                fragment.requireView().findViewById<MaterialTextView>(R.id.emailValue).text = it.email ?: ""
            }
            evidence?.let {
                // Hidden together because all five belong to the evidence section and clear on the
                // same result.
                fragment.requireView().findViewById<StateViewComponent>(R.id.userNameStateView).hide()
                fragment.requireView().findViewById<StateViewComponent>(R.id.nameStateView).hide()
                fragment.requireView().findViewById<StateViewComponent>(R.id.familyStateView).hide()
                fragment.requireView().findViewById<StateViewComponent>(R.id.nationalCardStateView).hide()
                fragment.requireView().findViewById<StateViewComponent>(R.id.birthdateStateView).hide()

                fragment.requireView().findViewById<MaterialTextView>(R.id.name).visibility = View.VISIBLE
                fragment.requireView().findViewById<MaterialTextView>(R.id.lastName).visibility = View.VISIBLE
                fragment.requireView().findViewById<MaterialTextView>(R.id.nationalCode).visibility = View.VISIBLE
                fragment.requireView().findViewById<MaterialTextView>(R.id.birthDate).visibility = View.VISIBLE

                // Null parts become empty strings. Both names null gives a single space, and
                // firstName "A" with a null last name gives "A " with a trailing space.
                fragment.requireView().findViewById<TextView>(R.id.username).text = "${it.firstName
                    ?: ""
                } ${it.lastName ?: ""}"

                // The placeholder applies only to null, so an empty firstName shows empty text.
                // The colour check uses isNullOrEmpty, so null and empty both end in gray, and any
                // other value uses the title colour.
                fragment.requireView().findViewById<MaterialTextView>(R.id.name).text = it.firstName
                    ?: fragment.getString(R.string.your_specifications_have_not_been_registered)
                fragment.requireView().findViewById<MaterialTextView>(R.id.name).setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        if (it.firstName.isNullOrEmpty()) R.color.new_gray4 else R.color.title_text_body
                    )
                )
                // Same rule as the first name: placeholder only for null, gray for null or empty.
                fragment.requireView().findViewById<MaterialTextView>(R.id.lastName).text = it.lastName
                    ?: fragment.getString(R.string.your_specifications_have_not_been_registered)
                fragment.requireView().findViewById<MaterialTextView>(R.id.lastName).setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        if (it.lastName.isNullOrEmpty()) R.color.new_gray4 else R.color.title_text_body
                    )
                )
                // Null or empty codes take the placeholder. Otherwise the code is split on the
                // literal "****": "12****89" gives first piece "12" and second piece "89", shown
                // as "12****89" in left-to-right layouts and "89****12" in right-to-left ones. A
                // code without "****" has no second piece and is shown as it is. With more than
                // one "****", only the first two pieces are kept.
                fragment.requireView().findViewById<MaterialTextView>(R.id.nationalCode).text =
                    it.nationalCode?.takeIf { code -> code.isNotEmpty() }?.let { code ->
                        val secondPart = code.split("****").getOrNull(1)
                        val firstPart = code.split("****").getOrNull(0)
                        if (secondPart == null) {
                            code
                        } else if (fragment.requireContext().isRtl()) {
                            "$secondPart****$firstPart"
                        } else {
                            "$firstPart****$secondPart"
                        }
                    }
                        ?: fragment.getString(R.string.your_specifications_have_not_been_registered)
                // Colour follows the raw value, so any non-empty code uses the title colour, even
                // one that had no "****" to rearrange.
                fragment.requireView().findViewById<MaterialTextView>(R.id.nationalCode).setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        if (it.nationalCode.isNullOrEmpty()) R.color.new_gray4 else R.color.title_text_body
                    )
                )

                // Both calendar strings are built and the layout direction picks one.
                // Right-to-left shows the Persian calendar date formatted with PersianDateFormat
                // "d F Y"; otherwise the text comes from formatDate with "dd MMMM yyyy".
                it.birthday?.let { birthday ->
                    val persianDate = PersianDate(birthday)
                    val dateFormat = PersianDateFormat("d F Y")
                    val text = birthday.formatDate("dd MMMM yyyy")
                    val pText = dateFormat.format(persianDate)
                    fragment.requireView()
                        .findViewById<MaterialTextView>(R.id.birthDate).text =
                        if (fragment.requireContext().isRtl()) pText else text
                    fragment.requireView()
                        .findViewById<MaterialTextView>(R.id.birthDate).setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.title_text_body
                            )
                        )
                } ?: run {
                    // Reached only when birthday is null, because the let block ends in
                    // setTextColor and so returns a non-null Unit.
                    fragment.requireView()
                        .findViewById<MaterialTextView>(R.id.birthDate).text =
                        fragment.getString(R.string.your_specifications_have_not_been_registered)
                    fragment.requireView()
                        .findViewById<MaterialTextView>(R.id.birthDate).setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.new_gray4
                            )
                        )
                }
            }
            // Only a call that carries a user reaches here, and a null state skips the block,
            // keeping the card as it was. Every branch sets the visibility of the same nine views:
            // frame, username, profile icon, mobile, verification card, state badge, warning
            // notice, description and complete icon. Moving between states therefore leaves
            // nothing stale from the previous one, and a new branch needs to do the same.
            user?.state?.let {
                when (it) {
                    // States 1 and 2 show the start prompt with the warning notice and hide the
                    // header identity lines. Values with no branch of their own get the same look
                    // through else.
                    1, 2 -> {
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.personalInfoCard)
                            .setBackgroundResource(R.drawable.profile_frame)
                        fragment.requireView().findViewById<TextView>(R.id.username).visibility = View.GONE
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.profileIcon).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialCardView>(R.id.verificationCardView).visibility = View.VISIBLE
                        fragment.requireView().findViewById<VerificationStateComponent>(R.id.verificationState).visibility = View.GONE
                        fragment.requireView().findViewById<TextView>(R.id.mobile).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.warningNoticeLayout).visibility = View.VISIBLE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription)
                            .visibility = View.VISIBLE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.completeIconLayout).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription).text =
                            fragment.getString(R.string.start_verification_description)
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationText).text =
                            fragment.getString(R.string.start_verification)
                    }

                    // Same layout as 1 and 2, except the warning notice is hidden and the texts
                    // ask the user to continue.
                    3 -> {
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.personalInfoCard)
                            .setBackgroundResource(R.drawable.profile_frame)
                        fragment.requireView().findViewById<TextView>(R.id.username).visibility = View.GONE
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.profileIcon).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialCardView>(R.id.verificationCardView).visibility = View.VISIBLE
                        fragment.requireView().findViewById<VerificationStateComponent>(R.id.verificationState).visibility = View.GONE
                        fragment.requireView().findViewById<TextView>(R.id.mobile).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.warningNoticeLayout).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription)
                            .visibility = View.VISIBLE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.completeIconLayout).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription).text =
                            fragment.getString(R.string.continue_verification_description)
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationText).text =
                            fragment.getString(R.string.continue_verification_flow)
                    }

                    // Keeps the verification card for a retry and shows a rejected badge with the
                    // failure description.
                    6 -> {
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.personalInfoCard)
                            .setBackgroundResource(R.drawable.profile_frame)
                        fragment.requireView().findViewById<TextView>(R.id.username).visibility = View.GONE
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.profileIcon).visibility = View.GONE
                        fragment.requireView().findViewById<TextView>(R.id.mobile).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialCardView>(R.id.verificationCardView)
                            .visibility = View.VISIBLE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationText).text =
                            fragment.getString(R.string.verification_again)
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.warningNoticeLayout).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.completeIconLayout).visibility = View.GONE
                        fragment.requireView().findViewById<VerificationStateComponent>(R.id.verificationState).apply {
                            visibility = View.VISIBLE
                            setData(
                                VerificationStateModel(
                                    levelText = fragment.getString(R.string.verification_failed),
                                    levelBackground = R.drawable.reject_background,
                                    levelTextColor = R.color.reject_kyc_border_color
                                )
                            )
                        }
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription)
                            .visibility = View.VISIBLE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription).text =
                            fragment.getString(R.string.verification_failed_description)
                    }

                    // The first state that shows the profile icon, username and mobile line. The
                    // badge shows the basic level, the card offers the advance step, and no
                    // description is shown.
                    4 -> {
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.personalInfoCard)
                            .setBackgroundResource(R.drawable.profile_frame)
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.profileIcon).visibility = View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.username).visibility = View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.mobile).visibility = View.VISIBLE
                        fragment.requireView().findViewById<MaterialCardView>(R.id.verificationCardView).visibility = View.VISIBLE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationText).text =
                            fragment.getString(R.string.advance_verification)
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.warningNoticeLayout).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.completeIconLayout).visibility = View.GONE
                        fragment.requireView().findViewById<VerificationStateComponent>(R.id.verificationState).apply {
                            visibility = View.VISIBLE
                            setData(
                                VerificationStateModel(
                                    levelText = fragment.getString(R.string.basic_verification_level),
                                    levelBackground = R.drawable.basic_background,
                                    levelTextColor = R.color.primary_black
                                )
                            )
                        }
                    }

                    // Hides the card and shows the badge at the advanced level with tick_circle,
                    // plus the complete icon using the same drawable.
                    7 -> {
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.personalInfoCard)
                            .setBackgroundResource(R.drawable.profile_frame)
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.profileIcon).visibility = View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.username).visibility = View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.mobile).visibility = View.VISIBLE
                        fragment.requireView().findViewById<MaterialCardView>(R.id.verificationCardView).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription).visibility = View.GONE
                        fragment.requireView().findViewById<VerificationStateComponent>(R.id.verificationState).visibility = View.VISIBLE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.warningNoticeLayout).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.completeIconLayout).visibility = View.VISIBLE
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.completeIcon)
                            .apply { setImageResource(R.drawable.tick_circle) }
                        fragment.requireView().findViewById<VerificationStateComponent>(R.id.verificationState).apply {
                            setData(
                                VerificationStateModel(
                                    levelText = fragment.getString(R.string.advance_verification_level),
                                    levelBackground = R.drawable.complete_background_32dp,
                                    levelTextColor = R.color.complete_kyc_border_color,
                                    stateIconRes = R.drawable.tick_circle
                                )
                            )
                        }
                    }

                    // Pending: the card and header identity lines are hidden, so no verification
                    // navigation is reachable. The badge and description show the pending text.
                    5 -> {
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.personalInfoCard)
                            .setBackgroundResource(R.drawable.profile_frame)
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.profileIcon).visibility = View.GONE
                        fragment.requireView().findViewById<TextView>(R.id.username).visibility = View.GONE
                        fragment.requireView().findViewById<TextView>(R.id.mobile).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialCardView>(R.id.verificationCardView).visibility = View.GONE
                        fragment.requireView().findViewById<VerificationStateComponent>(R.id.verificationState)
                            .apply {
                                visibility = View.VISIBLE
                                setData(
                                    VerificationStateModel(
                                        levelText = fragment.getString(R.string.pending_state),
                                        levelBackground = R.drawable.pending_background,
                                        levelTextColor = R.color.pending_kyc_border_color,
                                        stateIconRes = R.drawable.pending_icon
                                    )
                                )
                            }
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.warningNoticeLayout).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.completeIconLayout).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription)
                            .visibility = View.VISIBLE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription).text =
                            fragment.getString(R.string.pending_verification_description)
                    }

                    // Like 7, but with the advance_plus frame and verify_tick on both the badge
                    // and the complete icon.
                    8 -> {
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.personalInfoCard)
                            .setBackgroundResource(R.drawable.advance_plus_background)
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.profileIcon).visibility = View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.username).visibility = View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.mobile).visibility = View.VISIBLE
                        fragment.requireView().findViewById<MaterialCardView>(R.id.verificationCardView).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription).visibility = View.GONE
                        fragment.requireView().findViewById<VerificationStateComponent>(R.id.verificationState)
                            .apply {
                                visibility = View.VISIBLE
                                setData(
                                    VerificationStateModel(
                                        levelText = fragment.getString(R.string.advance_plus_verification_level),
                                        levelBackground = R.drawable.complete_background_32dp,
                                        levelTextColor = R.color.complete_kyc_border_color,
                                        stateIconRes = R.drawable.verify_tick
                                    )
                                )
                            }
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.warningNoticeLayout).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.completeIconLayout).visibility = View.VISIBLE
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.completeIcon)
                            .apply { setImageResource(R.drawable.verify_tick) }
                    }

                    else -> {
                        // Any state not listed, such as 0 or 9, falls here and gets the same views
                        // and texts as 1 and 2.
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.personalInfoCard)
                            .setBackgroundResource(R.drawable.profile_frame)
                        fragment.requireView().findViewById<TextView>(R.id.username).visibility = View.GONE
                        fragment.requireView().findViewById<AppCompatImageView>(R.id.profileIcon).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialCardView>(R.id.verificationCardView)
                            .visibility = View.VISIBLE
                        fragment.requireView().findViewById<VerificationStateComponent>(R.id.verificationState)
                            .visibility = View.GONE
                        fragment.requireView().findViewById<TextView>(R.id.mobile).visibility = View.GONE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.warningNoticeLayout)
                            .visibility = View.VISIBLE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription)
                            .visibility = View.VISIBLE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.completeIconLayout).visibility = View.GONE
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationDescription).text =
                            fragment.getString(R.string.start_verification_description)
                        fragment.requireView().findViewById<MaterialTextView>(R.id.verificationText).text =
                            fragment.getString(R.string.start_verification)
                    }
                }
            }
        }
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
    /**
     * Same lookup as findCachedView. Both return null when the fragment has no view instead of
     * throwing like requireView.
     */
    fun findViewCached(id: Int): View? = view?.findViewById(id)
    /**
     * Returns the nav-graph-scoped instance, so callers share state with updateViews, including
     * the stored user.
     */
    fun getViewModel() = profileViewModel   // the name its Java dispatchers call
}
