/*
 * Lists the advanced verification methods (AR, VR and classic) and routes the user from them by
 * the current verification state. Both view models are scoped to the real_kyc navigation graph, so
 * they are shared with the other screens of that graph. On view creation the method rows are bound
 * once from a snapshot of methodsState. flowState is then observed to pick the AR row's
 * destination or surface errors, and the first banner configured for the verification page is
 * shown. refresh runs on every onResume, not only on first creation.
 */
package io.nordadex.stadroid.kyc.presentation.advance

import alertbanner.AlertBannerModel
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.advance.BannerLinkHandler
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import extensions.toBannerType
import io.nordadex.stadroid.component.alertbanner.AlertBannerComponent
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import java.text.SimpleDateFormat

@AndroidEntryPoint
class AdvanceVerificationFlowFragment : Hilt_AdvanceVerificationFlowFragment(R.layout.fragment_advance_verification_flow) {

    val newVerificationViewModel: NewVerificationViewModel by hiltNavGraphViewModels(
        R.id.real_kyc,
    )

    val verificationViewModel: VerificationViewModel by hiltNavGraphViewModels(
        R.id.real_kyc,
    )

    internal val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
    /**
     * Compared in startVerification with the chosen route's method to choose between direct
     * navigation and a flow change; while it is null, any route with a non-null method goes to
     * changeKycFlow.
     */
    var pendingRoute: String? = null

    override fun onResume() {
        super.onResume()
        // Because this runs on each resume, coming back from a screen opened here asks the view
        // model to reload again.
        verificationViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar belongs to the activity and outlives this fragment; hiding and blanking its
        // type label undoes the "AR" label that the AR row's click sets before navigating away.
        requireActivity()
            .findViewById<Toolbar>(R.id.toolbar)
            .findViewById<TextView>(R.id.toolbar_type)
            .visibility = View.GONE
        requireActivity()
            .findViewById<Toolbar>(R.id.toolbar)
            .findViewById<TextView>(R.id.toolbar_type).text = ""
        // Read once, not observed, so a later change such as the null posted by
        // AdvanceMethodCompleteFragment only takes effect when the view is created again; when the
        // value is null every row keeps its layout defaults.
        val methodsState = newVerificationViewModel.methodsState.value
        // Each row's visibility follows the same isEnabled flag as its enabled state, so a
        // disabled method is hidden rather than greyed out. Each row's description and its
        // completion and waiting estimates go into shared string templates.
        if (methodsState != null) {
            // disable or enable each method
            (findChildView(R.id.arLayout) as ConstraintLayout).isEnabled =
                methodsState.ar.isEnabled
            (findChildView(R.id.vrLayout) as ConstraintLayout).isEnabled =
                methodsState.vr.isEnabled
            (findChildView(R.id.classicLayout) as ConstraintLayout).isEnabled =
                methodsState.classic.isEnabled

            // show or hide each method
            (findChildView(R.id.arLayout) as ConstraintLayout).isVisible =
                methodsState.ar.isEnabled
            (findChildView(R.id.vrLayout) as ConstraintLayout).isVisible =
                methodsState.vr.isEnabled
            (findChildView(R.id.classicLayout) as ConstraintLayout).isVisible =
                methodsState.classic.isEnabled

            (findChildView(R.id.alphaRealityDescription) as MaterialTextView).text =
                methodsState.ar.description
            (findChildView(R.id.alphaVerificationTime) as MaterialTextView).text =
                getString(
                    R.string.alpha_reality_verification_time,
                    methodsState.ar.completionEstimation,
                )

            (findChildView(R.id.alphaWaitingTime) as MaterialTextView).text =
                getString(
                    R.string.waiting_kyc_flow_time_text,
                    methodsState.ar.waitEstimation.toString(),
                )

            (findChildView(R.id.videoRecordingDescription) as MaterialTextView).text =
                methodsState.vr.description
            (findChildView(R.id.videoRecordingVerificationTime) as MaterialTextView).text =
                getString(
                    R.string.alpha_reality_verification_time,
                    methodsState.vr.completionEstimation.toString(),
                )
            (findChildView(R.id.vrWaitingTime) as MaterialTextView).text =
                getString(
                    R.string.waiting_kyc_flow_time_text,
                    methodsState.vr.waitEstimation.toString(),
                )

            (findChildView(R.id.classicDescription) as MaterialTextView).text =
                methodsState.classic.description
            (findChildView(R.id.classicVerificationTime) as MaterialTextView).text =
                getString(
                    R.string.alpha_reality_verification_time,
                    methodsState.classic.completionEstimation.toString(),
                )
            (findChildView(R.id.classicWaitingTime) as MaterialTextView).text =
                getString(
                    R.string.waiting_kyc_flow_time_text,
                    methodsState.classic.waitEstimation.toString(),
                )
        }
        requireActivity().title = getString(R.string.advance_verification)
        // The user's evidence (loaded by refresh) wires the three method options.
        verificationViewModel.evidenceState.observe(viewLifecycleOwner, observers.ObserverDispatcher(this, 3))
        // Tied to the view lifecycle, this observer is removed with the view and added again for
        // each new one, and LiveData then delivers the latest value to it.
        verificationViewModel.flowState.observe(viewLifecycleOwner) {
            when (it) {
                is SingleState.Loading -> {
                }

                is SingleState.Error -> {
                    // Only an error whose title is exactly this string reveals the
                    // waiting-time-exceeded panel; any other error becomes a snackbar and leaves
                    // the panel as it was.
                    if (it.title == "KycServiceRateLimitError") {
                        (findChildView(R.id.waitingTimeExceededLayout) as ConstraintLayout).isVisible = true
                    } else {
                        it.showSnack(requireView())
                    }
                }

                is VerificationFlowState -> {
                    // Stays null only if next.screen matches none of the branches below, and the
                    // AR click then does nothing.
                    var destination: Int? = null
                    // Every screen except InProgress also hides the waiting-time-exceeded panel,
                    // so a rate-limit notice stays up while verification is in progress.
                    when (it.next.screen) {
                        VerificationScreen.Filled -> {
                            findChildView(R.id.waitingTimeExceededLayout)?.isVisible = false
                            destination = R.id.global_verification_filled
                        }

                        VerificationScreen.Verified -> {
                            findChildView(R.id.waitingTimeExceededLayout)?.isVisible = false
                            destination = R.id.global_verification_verified
                        }
                        VerificationScreen.Created -> {
                            findChildView(R.id.waitingTimeExceededLayout)?.isVisible = false
                            destination = R.id.global_verification_created
                        }
                        VerificationScreen.InProgress -> {
                            destination = R.id.global_verification_pending
                        }
                        VerificationScreen.RefreshNextTime -> {
                            findChildView(R.id.waitingTimeExceededLayout)?.isVisible = false
                            destination = R.id.global_verification_refresh
                        }
                        VerificationScreen.Rejected -> {
                            findChildView(R.id.waitingTimeExceededLayout)?.isVisible = false
                            destination = R.id.global_verification_rejected
                        }
                        VerificationScreen.RejectedCanRetry -> {
                            findChildView(R.id.waitingTimeExceededLayout)?.isVisible = false
                            destination = R.id.global_verification_rejected_again
                        }
                    }

                    // The listener is replaced on each flow state, so a click navigates to the
                    // destination taken from the latest state and then labels the toolbar "AR".
                    findChildView(R.id.arLayout)?.setOnClickListener {
                        destination?.let { route ->
                            findNavController().navigate(route)
                            requireActivity().findViewById<Toolbar>(R.id.toolbar)
                                .findViewById<TextView>(R.id.toolbar_type)
                                .visibility = View.VISIBLE
                            requireActivity().findViewById<Toolbar>(R.id.toolbar)
                                .findViewById<TextView>(R.id.toolbar_type).text = "AR"
                        }
                    }

                    findChildView(R.id.vrLayout)?.setOnClickListener {
                    }

                    findChildView(R.id.classicLayout)?.setOnClickListener {
                    }
                }
            }
        }

        // A null banner config or no entry whose pages include "verification" leaves flowBanner
        // with its layout visibility.
        val banners = newVerificationViewModel.tokenStore.getAppsBannersConfig()?.filter {
            it.pages.contains("verification")
        }

        // Only the first matching banner is used, and only when its type maps to a banner type;
        // later matches are never tried.
        val firstBanner = banners?.getOrNull(0)
        val bannerType = firstBanner?.type?.toBannerType()
        if (firstBanner != null && bannerType != null) {
            (findChildView(R.id.flowBanner) as AlertBannerComponent)
                .bindBanner(
                    AlertBannerModel(
                        message = firstBanner.content,
                        androidLink = firstBanner.cta?.androidLink,
                        type = bannerType,
                        iconURL = firstBanner.icon,
                    ),
                    BannerLinkHandler(firstBanner, this),
                )
            (findChildView(R.id.flowBanner) as AlertBannerComponent).isVisible = true
        }
    }

    /** Opens the method's first screen when it is already the user's method (pendingRoute); otherwise asks for the switch, whose result opens it. */
    fun startVerification(route: KYCRoutes) {
        // Stored in the shared view model before branching, so the chosen method is recorded even
        // when only changeKycFlow is called.
        verificationViewModel.verificationMethod.value = route.method
        if (pendingRoute == route.method) findNavController().navigate(route.action) else newVerificationViewModel.changeKycFlow(route.method)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    private val viewCache = mutableMapOf<Int, View?>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so clearing makes the next view's
        // lookups call findViewById again.
        viewCache.clear()
    }

    /**
     * Only successful lookups are cached; an id that is not found returns null and is searched
     * again on the next call.
     */
    fun findChildView(viewId: Int): View? {
        return viewCache[viewId] ?: view?.findViewById<View?>(viewId)?.also {
            viewCache[viewId] = it
        }
    }
}
