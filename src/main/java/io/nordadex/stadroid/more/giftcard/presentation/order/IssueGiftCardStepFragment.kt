/*
 * Runs the final gift card order step, where issuance is confirmed with codes sent by SMS or
 * e-mail. Each view model flow (dialogEvents, snackbarEvents, successEvents, userResults,
 * secondFactorResult) is handed, per emission, to a freshly built observer object that receives
 * this fragment. Those observers can then use its views, timers and helpers. Each code channel's
 * container switches between a send button, a confirmation input with a countdown, and a resend
 * link. startCountdown keeps one tracked timer per channel in smsTimer and emailTimer, and
 * cancelTimers stops all of them when the view is destroyed and again on detach.
 */
package io.nordadex.stadroid.more.giftcard.presentation.order

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import app.databinding.FragmentIssueCardStepBinding
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.security.presentation.secondfactor.showErrorOrSuccess
import app.giftcard.coroutines.CodeCountdownTimer
import app.giftcard.coroutines.IssueGiftCardCodeSentObserver
import app.giftcard.coroutines.IssueGiftCardQuoteObserver
import app.giftcard.coroutines.IssueGiftCardResetObserver
import app.giftcard.coroutines.IssueGiftCardResultObserver
import app.giftcard.coroutines.IssueGiftCardUserObserver
import app.giftcard.coroutines.SmsOtpClickListener
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.SmsListener
import app.ui3.DescriptionFormatter
import android.transition.TransitionManager as TransitionUtils
import flows.collectLatestFragmentLifecycleFlow
import flows.collectLifecycleFlow

class IssueGiftCardStepFragment : Hilt_IssueGiftCardStepFragment() {
  internal lateinit var viewDataBinding: FragmentIssueCardStepBinding
  /**
   * Created in onCreate with the activity's result registry and observed on the fragment
   * lifecycle, so one listener spans the fragment's whole life rather than each view.
   */
  lateinit var smsListener: SmsListener
  @JvmField var smsTimer: CountDownTimer? = null
  @JvmField var emailTimer: CountDownTimer? = null
  internal var otpTimer: CountDownTimer? = null
  private var otpContainer: ViewGroup? = null
  private var resendContainer: ViewGroup? = null
  // The SMS/2FA and e-mail code views (two_factor_code, email_otp_input) the step's observers read.
  val twoFactorCodeView get() = viewDataBinding.dividerEnd as ViewGroup
  /**
   * Both getters read the lateinit binding on every call, so they only work between onCreateView
   * and the end of the view's life.
   */
  val emailCodeView get() = viewDataBinding.dividerTop as ViewGroup

  val viewModel: GiftCardViewModel by hiltNavGraphViewModels(R.id.orderGiftCardGraph)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    smsListener = SmsListener(requireActivity().activityResultRegistry)
    lifecycle.addObserver(smsListener)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    viewDataBinding = FragmentIssueCardStepBinding.inflate(layoutInflater).apply {
      setViewModel(this@IssueGiftCardStepFragment.viewModel)
      lifecycleOwner = viewLifecycleOwner
    }
    return viewDataBinding.root
  }

  override fun onDetach() {
    super.onDetach()
    // Timers are cancelled on detach as well as in onDestroyView, so a countdown does not outlive
    // the view; setTimerVisibility checks isAdded and the view for late callbacks.
    cancelTimers()
  }

  override fun onResume() {
    super.onResume()
    requireView().requestLayout()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    otpContainer = viewDataBinding.dividerEnd as ViewGroup
    resendContainer = viewDataBinding.dividerTop as ViewGroup

    // A new observer bound to this fragment is built for each emission and invoked with that
    // event.
    collectLatestFragmentLifecycleFlow(viewModel.dialogEvents) {
      IssueGiftCardQuoteObserver(this)(it)
    }

    collectLatestFragmentLifecycleFlow(viewModel.snackbarEvents) {
      IssueGiftCardResultObserver(this)(it)
    }

    collectLifecycleFlow(viewModel.successEvents) {
      IssueGiftCardResetObserver(this)(it)
    }

    collectLifecycleFlow(viewModel.userResults) {
      // The unchecked cast lets the observer accept the result whatever its type parameter, and
      // the payload type is not checked at runtime.
      @Suppress("UNCHECKED_CAST") IssueGiftCardUserObserver(this)(it as ApiResult<Any?>)
    }

    collectLifecycleFlow(viewModel.secondFactorResult) { result ->
      // A code sent starts its channel's countdown and shows its input.
      @Suppress("UNCHECKED_CAST") IssueGiftCardCodeSentObserver(this)(result as ApiResult<Any?>)
    }
  }

  /**
   * Null timers are skipped, so calling this from both onDestroyView and onDetach is harmless.
   */
  internal fun cancelTimers() {
    smsTimer?.cancel()
    emailTimer?.cancel()
    otpTimer?.cancel()
  }

  /**
   * With enable true, the container shows only the send button, labelled for SMS when keyItem is
   * "sms" and for e-mail for any other value. The input, timer and resend link are hidden. With
   * enable false, only the timer is hidden. In both cases the container itself becomes visible.
   */
  internal fun showOtpView(view: ViewGroup, keyItem: String, enable: Boolean) {
    // Animates the visibility changes below the fragment's root view.
    TransitionUtils.beginDelayedTransition(this.view as ViewGroup, null)
    view.apply {
      if (enable) {
        findViewById<TextInputLayout>(R.id.confirmation_code)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.layout_timer)?.visibility = View.GONE
        findViewById<TextView>(R.id.resend_code)?.visibility = View.GONE
        findViewById<MaterialButton>(R.id.enable_otp)?.visibility = View.VISIBLE
        findViewById<MaterialButton>(R.id.enable_otp)?.text =
          if (keyItem == "sms") getString(R.string.send_sms_otp_code)
          else getString(R.string.send_email_otp_code)
        findViewById<MaterialButton>(R.id.enable_otp)?.setOnClickListener(
          SmsOtpClickListener(
            keyItem,
            this@IssueGiftCardStepFragment,
            view
          )
        )
        // The resend link is prepared while still hidden. Clicking it asks the view model for a
        // new code on the same channel and calls setTimerVisibility(false), which hides the link
        // and shows the timer again.
        findViewById<TextView>(R.id.resend_code)?.apply {
          movementMethod = LinkMovementMethod.getInstance()
          val resendText = getString(R.string.resend_email_code)
          val spannable = DescriptionFormatter.format(resendText)
          val spannableString = SpannableString(spannable)
          DescriptionFormatter.addClickableSpan(spannableString) {
            viewModel.scheduleSecondFactor(keyItem)
            setTimerVisibility(this@IssueGiftCardStepFragment, view, false)
          }
          text = spannableString
        }
      } else {
        findViewById<LinearLayout>(R.id.layout_timer)?.visibility = View.GONE
      }

      visibility = View.VISIBLE
    }
  }

  override fun onDestroyView() {
    cancelTimers()
    super.onDestroyView()
  }

  companion object {
    // SMS codes run on a one minute countdown, other factors on two minutes.
    fun startCountdown(fragment: IssueGiftCardStepFragment, v: ViewGroup, keyItem: String) {
      // Gives 60000 ms for "sms" and 120000 ms for any other key.
      val millis: Long = if (keyItem == "sms") 1 * 60 * 1000 else 2 * 60 * 1000
      v.findViewById<LinearLayout>(R.id.layout_timer)
        ?.visibility = View.VISIBLE

      // Only "sms" and "email" replace a previous timer. A timer for any other key is never
      // stored, so cancelTimers does not reach it.
      when (keyItem) {
        "sms" -> {
          fragment.smsTimer?.cancel()
        }
        "email" -> {
          fragment.emailTimer?.cancel()
        }
      }

      val timer = CodeCountdownTimer(
        millis,
        v,
        fragment,
      )
      // The progress maximum is the duration in milliseconds, such as 60000 for SMS, and it fits
      // in an Int.
      v.findViewById<ProgressBar>(R.id.progress_timer)?.max = millis.toInt()
      v.findViewById<TextInputLayout>(R.id.confirmation_code)?.visibility = View.VISIBLE
      v.findViewById<MaterialButton>(R.id.enable_otp)?.visibility = View.GONE

      // CountDownTimer.start returns the same timer, so the stored reference is the running
      // countdown.
      val startedTimer = timer.start()
      when (keyItem) {
        "sms" -> fragment.smsTimer = startedTimer
        "email" -> fragment.emailTimer = startedTimer
      }
    }

    @JvmStatic fun setTimerVisibility(
      fragment: IssueGiftCardStepFragment,
      v: ViewGroup?,
      isOTPEnabled: Boolean
    ) {
      // Does nothing once the fragment is no longer added or its view is gone, since a late timer
      // callback may arrive after either.
      if (fragment.isAdded && fragment.view != null) {
        // The fragment root is the transition scene, so all changes below it animate together.
        val sceneRoot = fragment.view as ViewGroup
        TransitionUtils.beginDelayedTransition(sceneRoot, null)

        // When isOTPEnabled is true, the resend link is shown and the timer hidden. When false,
        // the reverse happens, so only one of the two is visible.
        v?.findViewById<TextView>(R.id.resend_code)?.visibility =
          if (isOTPEnabled) View.VISIBLE else View.GONE

        v?.findViewById<LinearLayout>(R.id.layout_timer)
          ?.visibility = if (isOTPEnabled) View.GONE else View.VISIBLE
      }
    }
  }
}
