/*
 * Runs a fixed-phone verification step: the user enters a number, requests a code and types the
 * one-time code, which is verified through VerificationViewModel. The three producer classes take
 * the view model's store, factory and extras from the host activity, so the fragment shares one
 * instance with the activity. Send and verify results come back as LiveData bound to the view
 * lifecycle and go to observer classes. setResendVisible swaps the resend link and the timer row.
 */
package io.nordadex.stadroid.kyc.presentation

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.transition.TransitionManager
import app.kyc.async.EvidenceIrFixedPhoneTextWatcher
import app.observers.FragmentObserver2
import app.observers.ResultObserver
import app.observers2.DispatchingObserver
import colors.ColorResources as ColorResolver
import app.ui.clicks.ActionClickListener
import app.ui3.DescriptionFormatter
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.text.SimpleDateFormat

@AndroidEntryPoint
class EvidenceIrFixedPhoneFragment :
    Hilt_EvidenceIrFixedPhoneFragment(R.layout.fragment_fixed_phone_verification) {
    /**
     * Store, extras and factory all come from requireActivity(), so the first read of viewModel
     * must happen while the fragment is attached, or requireActivity() throws
     * IllegalStateException.
     */
    val viewModel: VerificationViewModel by createViewModelLazy(
        VerificationViewModel::class,
        ViewModelStoreProducer(this),
        CreationExtrasProducer(this),
        ViewModelFactoryProducer(this),
    )
    val startDate = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

    /**
     * Cancelled in onDetach; the null-safe call makes detaching before any timer exists a no-op.
     */
    @JvmField
    var timer: CountDownTimer? = null
    @JvmField
    var phoneNumber: String? = null

    override fun onDetach() {
        super.onDetach()
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextInputLayout>(R.id.tel_number)
            ?.editText
            ?.addTextChangedListener(EvidenceIrFixedPhoneTextWatcher(this))

        viewModel.evidenceIrFixedPhoneResult.observe(viewLifecycleOwner, DispatchingObserver(view, 3))
        // LinkMovementMethod lets the clickable span attached below receive taps; without it the
        // resend text would not react.
        view.findViewById<TextView>(R.id.resend_code)
            .movementMethod = LinkMovementMethod.getInstance()

        val sourceText = getString(R.string.resend_email_code)
        val formattedDescription = DescriptionFormatter.fromHtml(sourceText)
        val descriptionBuilder = SpannableString(formattedDescription)

        view.findViewById<TextView>(R.id.page_message).text = DescriptionFormatter.highlightBullets(
            getString(R.string.evidence_ir_fixed_phone_verification_description),
            requireContext(),
            ColorResolver.getColor(resources, R.color.warning_bullet),
            4,
        )

        // A tap sends a new code, using an empty string if phoneNumber was never set, then hides
        // the link and shows the timer row.
        DescriptionFormatter.setLinkClickListener(descriptionBuilder) {
            viewModel.sendEvidenceIrFixedPhoneCode(phoneNumber ?: "")
            setResendVisible(false)
        }

        view.findViewById<TextView>(R.id.resend_code)?.text = descriptionBuilder

        view.findViewById<TextInputLayout>(R.id.tel_number)
            .helperText = getString(R.string.evidence_ir_tel_sample)

        view.findViewById<MaterialButton>(R.id.button_next)
            .setOnClickListener(ActionClickListener(view, this, 3))

        (view.findViewById<TextInputLayout>(R.id.confirmation_code)
            .editText as OtpTextInputEditText)
            .apply {
                // When the watcher delivers the finished code, verification is requested with the
                // current phoneNumber, also falling back to an empty string.
                addTextChangedListener(
                    OtpTextInputEditText.CompleteTextWatcher(
                        this,
                        { finalValue ->
                            viewModel.verifyEvidenceIrFixedPhone(phoneNumber ?: "", finalValue)
                        },
                    ),
                )
            }

        viewModel.sendEvidenceIrFixedPhoneCodeResult.observe(
            viewLifecycleOwner,
            ResultObserver(view, this),
        )

        viewModel.verifyEvidenceIrFixedPhoneResult.observe(viewLifecycleOwner, FragmentObserver2(this, view, 1))
    }

    fun setResendVisible(flag: Boolean) {
        // Animates the change; if the fragment has no view, or the view is not a ViewGroup, the
        // method returns without changing anything.
        TransitionManager.beginDelayedTransition(view as? ViewGroup ?: return, null)
        // Exactly one of the two is visible: true shows the resend link and hides the timer, false
        // does the opposite.
        view?.findViewById<TextView>(R.id.resend_code)?.visibility = if (flag) {
            View.VISIBLE
        } else {
            View.GONE
        }
        view?.findViewById<LinearLayout>(R.id.layout_timer)?.visibility = if (flag) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Caches looked-up views by id; cleared in onDestroyView so a recreated view never receives
     * views from the old hierarchy.
     */
    var viewCache : LinkedHashMap<Int,View> = LinkedHashMap<Int,View>()

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Returns the cached otpLoading view if present, otherwise finds it in the current view and
     * caches it; returns null when there is no view or no such child.
     */
    fun findOtpLoadingView(otpLoading: Int): View? {
        viewCache[R.id.otpLoading]?.also { return it }
        view?.findViewById<View>(R.id.otpLoading)?.also {
            viewCache[R.id.otpLoading] = it
            return it
        }
        return null
    }

    companion object {
        const val defaultFlag = 0
    }
}
