/*
 * Shows the signed-in user's profile screen and keeps its verification card current. Each resume
 * checks for a JWT and then starts coroutines in the view model's scope that post the user,
 * evidences and verification status into LiveData. The fragment observes those LiveData on the
 * view lifecycle and fills its views from them. showVerificationState turns the user's numeric
 * state into the card's text, badge and visibility; it runs from the user observer and again from
 * the verification-status observer, using the user stored in the view model. All view lookups go
 * through findCachedViewById, which remembers results by id until onDestroyView or clearPageKeys
 * empties viewCache.
 */
package io.nordadex.stadroid.profile.presentation

import android.content.Intent
import android.net.Uri
import app.profile.repository.getMyEvidences
import app.profile.repository.getUserVerificationStatus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.coroutines.LogoutItemClickAction
import com.exbito.app.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ext.backPress
import io.nordadex.stadroid.authentication.AuthenticationActivity
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.verificationstate.VerificationStateComponent
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.User
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.nordadex.stadroid.component.verificationstate.VerificationStateModel
import app.ui4.NewBadgeManager
import app.ui4.VersionNumber
import profile.settings.ProfileSettingsAdapter

/**
 * Hilt injects badgeManager when the fragment attaches, so it is ready before onViewCreated passes
 * it to the logout list's adapter.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {
    @Inject
    lateinit var badgeManager: NewBadgeManager

    // Views already looked up, cleared when the view is destroyed
    private val viewCache = LinkedHashMap<Int, View>()

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Runs on every return to the screen, so the fetches below repeat each time; without a JWT it
     * leaves through backPress and sets nothing up.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.userSettings.getJwtToken() == null) {
            backPress(R.string.login_again)
            return
        }
        // Each fetch runs in viewModelScope, so it outlives this view and lands in LiveData that
        // the observers below pick up; postValue is needed because the status fetch runs off the
        // main thread.
        viewModel.viewModelScope.launch { viewModel.userLiveData.postValue(viewModel.meUseCase.fetchUser()) }
        viewModel.viewModelScope.launch { viewModel.evidencesLiveData.postValue(viewModel.getMyEvidencesUseCase.container.getMyEvidences()) }
        // Only the verification status fetch moves to Dispatchers.IO; the other launches use
        // viewModelScope's main dispatcher.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.verificationStatusLiveData.postValue(viewModel.getUserVerificationStatusUseCase.container.getUserVerificationStatus())
        }
        // The result of loadUser is not used here; the view model's init also calls it once.
        viewModel.viewModelScope.launch { viewModel.refreshMeUseCase.loadUser() }

        // onResume runs many times for one view, so every observer tied to viewLifecycleOwner on
        // these two LiveData is removed first; without this each resume would add another copy,
        // including the two added just below the lambdas.
        viewModel.userLiveData.removeObservers(viewLifecycleOwner)
        viewModel.evidencesLiveData.removeObservers(viewLifecycleOwner)
        // Only a Success with a non-null response stores the user and redraws the card; other
        // ApiResult kinds, such as the NetworkException set by the personal-info click, are
        // ignored here.
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer { result ->
            if (result is ApiResult.Success) {
                result.response?.let {
                    // Keeping the user lets the status observer and the end of onResume redraw the
                    // card without waiting for a new fetch.
                    viewModel.user = it
                    showVerificationState(it)
                }
            }
        })
        viewModel.evidencesLiveData.observe(viewLifecycleOwner, Observer { result ->
            if (result is ApiResult.Success) {
                // orEmpty turns a missing response, user or date into an empty string, so
                // range_of_time still gets both arguments.
                val newStartDate = result.response?.user?.startDate.orEmpty()
                val newEndDate = result.response?.user?.startDate.orEmpty()
                (findCachedViewById(R.id.start_level) as TextView).text =
                    getString(R.string.range_of_time, newStartDate, newEndDate)
            }
        })
        viewModel.evidencesLiveData.observe(viewLifecycleOwner, app.ui.observers.StateObserver(this, 9))  // the name
        viewModel.userLiveData.observe(viewLifecycleOwner, app.observers2.DispatchingObserver(this, 11))  // e-mail or phone, the verification card's click


        (findCachedViewById(R.id.user_level_guide) as ImageButton).setOnClickListener {
            // The token is checked again at click time, since it can be cleared after this resume;
            // without one the user goes to the auth destination and sees a long toast.
            if (viewModel.userSettings.hasJwtToken()) {
                findNavController().gotoUserLevelFragment()
            } else {
                findNavController().gotoHomeScreenAuthDestination()
                Toast.makeText(
                    requireContext(), getString(R.string.need_to_login_to_check_your_user_level),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Draws the card at once from the user kept by the view model, before this resume's fetch
        // returns; when no user has been loaded yet nothing happens.
        viewModel.user?.let { showVerificationState(it) }

    }

    /**
     * Runs once per view; a missing token calls backPress but, unlike onResume, does not return,
     * so the rest of the setup still runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = getString(R.string.title_activity_profile_setting)

        if (viewModel.userSettings.getJwtToken() == null) {
            backPress(R.string.login_again)
        }
        // One entry mapping the logout label to its icon; toList hands the adapter a single Pair.
        val courses = mapOf(getString(R.string.logout_from_account) to R.drawable.ic_logout)
        // this.view is the view just created; the list is looked up once for the layout manager
        // and once for the adapter, and a missing list is skipped both times.
        this.view?.findViewById<RecyclerView>(R.id.list_logout).also {
            if (it != null) {
                it.layoutManager = LinearLayoutManager(requireContext())
            }
        }
        this.view?.findViewById<RecyclerView>(R.id.list_logout).also {
            if (it != null) {
                it.adapter = ProfileSettingsAdapter(courses.toList(), badgeManager, LogoutItemClickAction(this))
            }
        }
        // The posted status value itself is ignored; any new status only redraws from
        // viewModel.user, so nothing changes until a user has been loaded.
        viewModel.verificationStatusLiveData.observe(
            viewLifecycleOwner,
            Observer { viewModel.user?.let { user -> showVerificationState(user) } }
        )
        viewModel.verificationStatusLiveData.observe(viewLifecycleOwner, observers.ObserverDispatcher(this, 16))  // the rows (banking, addresses, invite)

        (findCachedViewById(R.id.card_personal_info) as MaterialCardView).setOnClickListener {
            // A navigation failure is reported as a NetworkException on userLiveData; assigning
            // value directly works because click listeners run on the main thread.
            try {
                findNavController().gotoPersonalInfoFragment()
            } catch (e: Exception) {
                viewModel.userLiveData.value = ApiResult.NetworkException(e)
            }
        }

        (findCachedViewById(R.id.optionalUpdateLayout) as ConstraintLayout).setOnClickListener {
            // Builds a market: URI from this app's own package name and hands it to whatever app
            // handles ACTION_VIEW.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
        }
        // The update banner shows only when the server reports a newer version than this build
        (findCachedViewById(R.id.optionalUpdateLayout) as ConstraintLayout).visibility =
            if (VersionNumber("2.0.5") < VersionNumber(
                    viewModel.userSettings.getAndroidLastVersionCode() ?: ""
                )
            ) View.VISIBLE else View.GONE
    }

    /**
     * Branches set only some of the views, so anything a branch leaves alone keeps what an earlier
     * call set, for example the colors and background that state 7 applies. After the when, the
     * state view is hidden and card_complete_verification is shown for every state.
     */
    fun showVerificationState(user: User) {
        // The text shows unless a branch hides it (101, 5 and 102 do).
        (findCachedViewById(R.id.verificationText) as MaterialTextView).visibility = View.VISIBLE
        // Each lookup is cast with as to a non-null type, so a missing view or a destroyed view
        // makes the cast throw.
        when (user.state) {
            // State 0 hides the card, opens AuthenticationActivity at verify_email_fragment and
            // passes one contact: with phone null or "" the email is sent, otherwise only the
            // phone.
            0 -> {
                (findCachedViewById(R.id.verificationLayout) as ConstraintLayout).visibility = View.GONE
                requireActivity().startActivity(Intent(requireContext(), AuthenticationActivity::class.java).apply {
                    putExtra("target_fragment", "verify_email_fragment")
                    if (user.phone.isNullOrEmpty()) {
                        putExtra("email", user.email)
                    } else {
                        putExtra("phone", user.phone)
                    }
                })
                // Takes the third entry of the back stack and pops everything above it, leaving
                // that destination on top; the stack needs at least three entries or the index
                // throws.
                this.findNavController().popBackStack(this.findNavController().currentBackStack.value[2].destination.id, false)
            }

            // State 3 shows only the continue_verification_flow text, with the badge hidden.
            3 -> {
                (findCachedViewById(R.id.verificationText) as MaterialTextView).text =
                    getString(R.string.continue_verification_flow)
                (findCachedViewById(R.id.verificationState) as VerificationStateComponent).visibility = View.GONE
                (findCachedViewById(R.id.verificationLayout) as ConstraintLayout).visibility = View.VISIBLE
            }

            // Four states share this branch: 101, and the else case (5 and 102), hide the text and
            // show the pending badge, while 4 keeps the text as complete_verification with the
            // basic-level badge.
            4, 5, 101, 102 -> {
                if (user.state==101) {
                    (findCachedViewById(R.id.verificationText) as MaterialTextView).visibility = View.GONE
                    (findCachedViewById(
                        R.id.verificationState
                    ) as VerificationStateComponent).visibility = View.VISIBLE
                    (findCachedViewById(R.id.verificationState) as VerificationStateComponent).setData(
                        VerificationStateModel(
                            null,
                            getString(R.string.pending_state),
                            R.drawable.pending_background,
                            R.color.pending_kyc_border_color
                        )
                    )
                    (findCachedViewById(R.id.verificationLayout) as ConstraintLayout).visibility = View.VISIBLE
                }
               else if (user.state ==4){
                    (findCachedViewById(R.id.verificationText) as MaterialTextView).visibility = View.VISIBLE
                    (findCachedViewById(R.id.verificationText) as MaterialTextView).text =
                        getString(R.string.complete_verification)
                    (findCachedViewById(
                        R.id.verificationState
                    ) as VerificationStateComponent).visibility = View.VISIBLE
                    (findCachedViewById(
                        R.id.verificationState
                    ) as VerificationStateComponent).setData(
                        VerificationStateModel(
                            null,
                            getString(R.string.basic_verification_level),
                            R.drawable.basic_background,
                            R.color.primary_black
                        )
                    )
                    (findCachedViewById(R.id.verificationLayout) as ConstraintLayout).visibility = View.VISIBLE
                }else {
                    (findCachedViewById(R.id.verificationText) as MaterialTextView).visibility = View.GONE
                    (findCachedViewById(
                        R.id.verificationState
                    ) as VerificationStateComponent).visibility = View.VISIBLE
                    (findCachedViewById(R.id.verificationState) as VerificationStateComponent).setData(
                        VerificationStateModel(
                            null,
                            getString(R.string.pending_state),
                            R.drawable.pending_background,
                            R.color.pending_kyc_border_color
                        )
                    )
                    (findCachedViewById(R.id.verificationLayout) as ConstraintLayout).visibility = View.VISIBLE
                }
            }

            // State 6 shows both the complete_verification text and the failed badge.
            6 -> {
                (findCachedViewById(R.id.verificationState) as VerificationStateComponent).visibility = View.VISIBLE
                (findCachedViewById(R.id.verificationText) as MaterialTextView).visibility = View.VISIBLE
                (findCachedViewById(R.id.verificationText) as MaterialTextView).text =
                    getString(R.string.complete_verification)
                (findCachedViewById(R.id.verificationState) as VerificationStateComponent).setData(
                    VerificationStateModel(
                        null,
                        getString(R.string.verification_failed),
                        R.drawable.reject_background,
                        R.color.reject_kyc_border_color
                    )
                )
                (findCachedViewById(R.id.verificationLayout) as ConstraintLayout).visibility = View.VISIBLE
            }

            // These four states get the same look as the else branch: start_verification text,
            // badge hidden.
            1, 2, 11, 21 -> {
                (findCachedViewById(R.id.verificationText) as MaterialTextView).text =
                    getString(R.string.start_verification)
                (findCachedViewById(R.id.verificationState) as VerificationStateComponent).visibility = View.GONE
                (findCachedViewById(R.id.verificationLayout) as ConstraintLayout).visibility = View.VISIBLE
            }

            // State 7 hides the badge and recolors the text, the fingerprint and arrow icons and
            // the background to the complete colors.
            7 -> {
                (findCachedViewById(R.id.verificationState) as VerificationStateComponent).visibility = View.GONE
                (findCachedViewById(R.id.verificationText) as MaterialTextView).text =
                    getString(R.string.your_verification_has_been_complete)
                (findCachedViewById(R.id.verificationText) as MaterialTextView).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.complete_kyc_border_color
                    )
                )
                (findCachedViewById(R.id.fingerPrintIcon) as AppCompatImageView).setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.complete_kyc_border_color
                    )
                )
                (findCachedViewById(R.id.arrowIcon) as AppCompatImageView).setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.complete_kyc_border_color
                    )
                )
                (findCachedViewById(R.id.profileKycBackground) as ConstraintLayout).apply {
                    setBackgroundResource(R.drawable.complete_background_12dp)
                }
                (findCachedViewById(R.id.verificationLayout) as ConstraintLayout).visibility = View.VISIBLE
            }

            // State 8 never sets verificationLayout's visibility, so it keeps what an earlier call
            // left, which is GONE after a state 0 pass.
            8 -> {
                (findCachedViewById(R.id.verificationState) as VerificationStateComponent).visibility = View.GONE
                (findCachedViewById(R.id.verificationText) as MaterialTextView).text =
                    getString(R.string.advance_plus_level)
                (findCachedViewById(R.id.profileKycBackground) as ConstraintLayout).apply {
                    setBackgroundResource(R.drawable.advance_plus_background)
                }
            }

            else -> {
                (findCachedViewById(R.id.verificationText) as MaterialTextView).text =
                    getString(R.string.start_verification)
                (findCachedViewById(R.id.verificationState) as VerificationStateComponent).visibility = View.GONE
                (findCachedViewById(R.id.verificationLayout) as ConstraintLayout).visibility = View.VISIBLE
            }
        }
        (findCachedViewById(R.id.verificationStateView) as StateViewComponent).hide()
        (findCachedViewById(R.id.card_complete_verification) as MaterialCardView).visibility = View.VISIBLE
    }

    /**
     * Scoped to this fragment, so the view model and its LiveData survive view recreation and
     * configuration changes but not removal of the fragment.
     */
    val viewModel: ProfileViewModel by viewModels()
    /**
     * SimpleDateFormat keeps mutable state and uses the default locale, so this one instance
     * serves all formatting done through it.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

    /**
     * Empties the same cache as onDestroyView, so the next lookups go back to the current view.
     */
    override fun clearPageKeys() {
        viewCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so lookups after recreation do not return views from the destroyed hierarchy.
        viewCache.clear()
    }

    @JvmField
    var selectedIconRes: Int? = null

    /**
     * Returns the cached view for this id, or finds it in the current view and caches it; when
     * there is no view or no match, null is returned and nothing is cached, so a later call tries
     * again.
     */
    fun findCachedViewById(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) {
            return cached
        }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun findCachedView(id: Int): View? = findCachedViewById(id)
}
