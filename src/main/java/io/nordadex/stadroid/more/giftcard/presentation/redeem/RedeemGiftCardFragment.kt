/*
 * Drives the gift card redeem screen, where the card number and one-time code go into a layout
 * bound to a RedeemGiftCardViewModel shared across the redeemGiftCardGraph navigation graph.
 * onViewCreated starts collecting the view model's sendCodeEvents and redeemEvents into observer
 * objects that are given this fragment. It then sets the OTP block to its first state, where only
 * the request button shows. Both buttons check the card number length before calling requestCode
 * or redeem. updateOtpViews lets other code switch the OTP block between showing the resend link
 * and showing the timer with the phone hint, once the view exists.
 */
package io.nordadex.stadroid.more.giftcard.presentation.redeem

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RedeemGiftCardBinding
import flows.collectLifecycleFlow
import app.giftcard.GiftCardCodeWatcher
import app.giftcard.RedeemClickHandler
import app.giftcard.RedeemGiftCardButtonObserver
import app.giftcard.RedeemGiftCardStateObserver
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.SmsListener
import kotlinx.coroutines.launch
import app.ui3.DescriptionFormatter

@AndroidEntryPoint
class RedeemGiftCardFragment : Hilt_RedeemGiftCardFragment() {


    /**
     * This is lazy because findNavController only works once the fragment is attached. The graph's
     * back stack entry owns the view model store, so every fragment that asks for the view model
     * this way gets the same shared instance until the graph is popped.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.redeemGiftCardGraph)
    }
    /**
     * Hilt builds the view model against the graph entry rather than the fragment, so the card
     * number and code typed here survive navigation within the graph.
     */
    val viewModel: RedeemGiftCardViewModel by createViewModelLazy(RedeemGiftCardViewModel::class, { backStackEntry.viewModelStore }, factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) })
    lateinit var viewDataBinding: RedeemGiftCardBinding
    lateinit var smsListener: SmsListener

    /**
     * The timer is nullable and is cancelled in onDetach, so any countdown stored here stops once
     * the fragment leaves its activity.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is created in onCreate with the activity's result registry, before the
        // fragment starts, and is added as an observer so it receives this fragment's lifecycle
        // events.
        smsListener = SmsListener(requireActivity().activityResultRegistry)
        lifecycle.addObserver(smsListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = RedeemGiftCardBinding.inflate(layoutInflater)
        // The view model and the view lifecycle owner must both be set for the layout's binding
        // expressions to read state, and to stop updating when the view is destroyed.
        viewDataBinding.viewModel = viewModel
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The title is set in onResume so it is restored each time the screen returns to the
        // front; the two strings are joined with a single space.
        setToolbarTitle("${getString(R.string.redeem_gift_card)} ${getString(R.string.brand_name)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer is handed this fragment so it can act on the views, and collection is tied
        // to the fragment through collectLifecycleFlow.
        collectLifecycleFlow(viewModel.sendCodeEvents, RedeemGiftCardStateObserver(this)::handle)
        collectLifecycleFlow(viewModel.redeemEvents, RedeemGiftCardButtonObserver(this)::handle)

        // Animates the visibility changes made below; passing null as the transition uses the
        // default one.
        TransitionManager.beginDelayedTransition(this.view as ViewGroup, null)

        val emailConfirmationBlock = viewDataBinding.redeemOtpInput.findViewById<TextInputLayout>(R.id.confirmation_code)
        emailConfirmationBlock.hint = getString(R.string.code_send_to_mobile)

        val smsConfirmationButton = viewDataBinding.redeemOtpInput.findViewById<MaterialButton>(R.id.enable_otp)
        smsConfirmationButton.text = getString(R.string.sms_code_to_my_phone)

        // Initial state: only the button that requests the SMS code is shown
        viewDataBinding.redeemOtpInput.findViewById<TextInputLayout>(R.id.confirmation_code)?.run { visibility = View.GONE }
        viewDataBinding.redeemOtpInput.findViewById<LinearLayout>(R.id.layout_timer)?.run { visibility = View.GONE }
        viewDataBinding.redeemOtpInput.findViewById<TextView>(R.id.resend_code)?.run { visibility = View.GONE }
        viewDataBinding.redeemOtpInput.findViewById<MaterialButton>(R.id.enable_otp)?.run { visibility = View.VISIBLE }
        viewDataBinding.redeemOtpInput.findViewById<TextView>(R.id.phoneNumberHint)?.run { visibility = View.GONE }
        // A LinkMovementMethod is required for the click span added below to react to taps.
        viewDataBinding.redeemOtpInput.findViewById<TextView>(R.id.resend_code)?.movementMethod = LinkMovementMethod.getInstance()
        val resentText = getString(R.string.resend_email_code)
        val formattedResentText = DescriptionFormatter.format(resentText)
        val description = SpannableString(formattedResentText)
        // Tapping the span runs RedeemClickHandler with 0. The spanned text is assigned to
        // resend_code only after the span is attached.
        DescriptionFormatter.applyClickSpan(description) { RedeemClickHandler(this).invoke(0) }
        (viewDataBinding.redeemOtpInput.findViewById<TextInputLayout>(R.id.confirmation_code)?.editText as? OtpTextInputEditText)
                ?.addTextChangedListener(GiftCardCodeWatcher(this))
        viewDataBinding.redeemOtpInput.findViewById<TextView>(R.id.resend_code)?.text = description
        // The block is shown only after its children are configured, so its first visible state is
        // the request-only one.
        viewDataBinding.redeemOtpInput.isVisible = true

        // Redeem is blocked, and a field error is shown, unless the card number passes
        // validateGiftCardNumber.
        viewDataBinding.buttonRedeem.setOnClickListener { if (validateGiftCardNumber()) viewModel.redeem() }



        // The code is requested only for a 16-digit card number; the result reaches the observer
        // collecting sendCodeEvents.
        viewDataBinding.redeemOtpInput.findViewById<MaterialButton>(R.id.enable_otp)?.setOnClickListener {
            if (validateGiftCardNumber()) viewModel.requestCode()
        }
    }

    /**
     * Checks length only. A null value gives null != 16 and so fails, "1234" fails, and any 16
     * characters pass. The result is read back from the error just set, so true means the error
     * was cleared.
     */
    fun validateGiftCardNumber(): Boolean {
        if (viewModel.cardNumberState.value?.length != 16) {
            viewDataBinding.inputCode.error = getString(R.string.error_gift_card_number)
        } else {
            viewDataBinding.inputCode.error = null
        }
        return viewDataBinding.inputCode.error == null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAG = 0
        @JvmStatic
        fun updateOtpViews(redeemGiftCardFragment: RedeemGiftCardFragment, status: Boolean) {
            // Returns early when the fragment is detached or its view is destroyed, because the
            // lateinit binding and the view would then be missing or stale.
            if (!redeemGiftCardFragment.isAdded || redeemGiftCardFragment.view == null) return
            TransitionManager.beginDelayedTransition(redeemGiftCardFragment.view as ViewGroup, null)

            // With status true the resend link shows and the timer and phone hint hide; with false
            // it is the reverse. The code field and the request button are left as they are.
            redeemGiftCardFragment.viewDataBinding.redeemOtpInput.findViewById<TextView>(R.id.resend_code)?.isVisible = status
            redeemGiftCardFragment.viewDataBinding.redeemOtpInput.findViewById<LinearLayout>(R.id.layout_timer)?.isVisible = !status
            redeemGiftCardFragment.viewDataBinding.redeemOtpInput.findViewById<TextView>(R.id.phoneNumberHint)?.isVisible = !status
        }
    }
}
