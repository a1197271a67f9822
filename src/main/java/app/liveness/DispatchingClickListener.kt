package app.liveness

import views.simpleDateFormat
import app.util.AppHelpers as EventLogger
import views.findCachedViewById
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.alpha.livenesssdk.LivenessFragment
import com.arcaptcha.andsdk.ArcaptchaDialog
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity

import androidx.navigation.NavDeepLinkRequest

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.legalentitie.CompanyBankAccountStep
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment
import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment
import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.AlphaRealityVideoOnboardingFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.NationalCardSerialNumberFragment
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicOnboardingFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.RecordingVideoFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingRequirementFragment
import io.nordadex.stadroid.main.presentation.NeedToVerificationDialogFragment
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment
import io.nordadex.stadroid.more.charity.presentation.CharityFragment
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorDisableFragment
import io.nordadex.stadroid.ui.widget.DatePickerFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.TransferNetworkFragment
import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayInfoFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.coroutines.launch

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import app.ui4.TrackedEvent
import app.ui4.ImagePickerUtils
import app.charity.CharitySearchHandler
import app.banking.ui.digitsOrNull
import app.ui3.styleDialogButtons
import app.ui3.addStepToPrice
import app.util3.AppHelpers
import app.kyc.ui.LevelViewHolder
import wallet.fiat.coroutines.sendManualTransactionCoroutine
import androidx.navigation.fragment.NavHostFragment

// Dispatches a click to one of several screens, chosen by [kind]; [target] is the screen or holder it acts on.
class DispatchingClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> { // Toggles liveness video recording
                val f = target as LivenessFragment
                if (f.isRecording) {
                    f.view?.findViewById<TextView>(R.id.recordText)?.text = "شروع"
                    f.view?.findViewById<ImageView>(R.id.recordButton)?.setImageResource(R.drawable.record_icon)
                    f.view?.findViewById<TextView>(R.id.recording)?.visibility = View.GONE
                    f.view?.findViewById<View>(R.id.framePlaceholder)?.background =
                        ContextCompat.getDrawable(f.requireContext(), R.drawable.rectframe)
                    Handler(Looper.getMainLooper()).postDelayed({ f.stopRecording() }, 1000L)
                } else {
                    f.startTime = System.currentTimeMillis()
                    try { f.startRecording() } catch (_: Exception) { return }
                    f.countdownTimer.start()
                    f.view?.findViewById<TextView>(R.id.recordText)?.text = "پایان"
                    f.view?.findViewById<ImageView>(R.id.recordButton)?.setImageResource(R.drawable.stop_icon)
                    f.view?.findViewById<TextView>(R.id.recording)?.visibility = View.VISIBLE
                    f.view?.findViewById<View>(R.id.framePlaceholder)?.background =
                        ContextCompat.getDrawable(f.requireContext(), R.drawable.rectframe_recording)
                }
                f.isRecording = !f.isRecording
            }
            1 -> {
                val d = target as ArcaptchaDialog
                d.dismiss()
            }
            2 -> { // Resets the track selection to automatic
                // ExoPlayer's own click (StyledPlayerControlView$AudioTrackSelectionAdapter
                // .lambda$onBindViewHolderAtZeroPosition$0, package-private in exoplayer-ui), merged here by
                // R8; the served library runs it itself and no app code creates this kind.
            }
            3 -> { // Clears the search field
                // Material's own click (textfield.ClearTextEndIconDelegate.lambda$new$0, its end-icon listener:
                // editText.text.clear(), refreshIconState(), package-private), merged here by R8; the
                // served library runs it itself and no app code creates this kind.
            }
            4 -> { // Opens the app's system settings
                val act = target as ImagePickerActivity
                act.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", act.packageName, null)
                    ).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    }
                )
            }
            5 -> { // Opens KYC
                val f = target as DashboardHeaderFragment
                f.startActivity(Intent(f.requireContext(), KycActivity::class.java))
            }
            6 -> { // Shows the legal KYC completion dialog
                val f = target as CompanyBankAccountStep
                val builder = MaterialAlertDialogBuilder(f.requireContext(), 0)
                    .setTitle(f.getString(R.string.legal_kyc_complete_dialog_title))
                    .setMessage(f.getString(R.string.legal_kyc_complete_dialog_msg))
                    .setPositiveButton(R.string.i_understand) { _, _ -> f.requireActivity().finish() }
                builder.show().styleDialogButtons()
            }
            7 -> { // Pastes a code from the clipboard
                val f = target as OnboardingFinnotech0Fragment
                val clip = f.requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clip.primaryClip?.getItemAt(0)?.coerceToText(f.requireContext())?.toString()?.let { pasted ->
                    pasted.digitsOrNull()?.let { code ->
                        f.view?.findViewById<View>(R.id.sms_otp_input_step0)
                            ?.findViewById<TextInputLayout>(R.id.two_factor_code)
                            ?.editText?.setText(code)
                    }
                }
                AppHelpers.hideKeyboard(f.requireActivity())
            }
            8 -> { // Shows the national card upload guide and logs it
                val f = target as UploadIdCardFragment
                val dialogView = f.layoutInflater.inflate(
                    R.layout.evidence_ir_dialog_upload_evidence_guide,
                    f.view as ViewGroup, false
                )
                val builder = MaterialAlertDialogBuilder(f.requireContext(), 0).setView(dialogView)
                dialogView.findViewById<MaterialTextView>(R.id.dialog_content).text =
                    f.getString(R.string.evidence_ir_national_card_guide)
                val dialogBuilder = builder.setPositiveButton(R.string.i_understand) { dialog, _ -> dialog.dismiss() }
                dialogBuilder.show().styleDialogButtons()
                val jd = f.simpleDateFormat.format(Calendar.getInstance().time)
                EventLogger.log(
                    "TimeStamp", jd,
                    TrackedEvent.FullKycStep3EnterSeeUploadingNationalCardGuidanceButton
                )
            }
            9 -> { // Picks a selfie picture and logs it
                val f = target as UploadSelfieFragment
                ImagePickerUtils.launchCameraOrPicker(
                    f.imagePickerLauncher,
                    f.requireContext(),
                    f.evidenceStepsFragment.pickerOptions()
                )
                val jd = f.simpleDateFormat.format(Calendar.getInstance().time)
                EventLogger.log(
                    "TimeStamp", jd,
                    TrackedEvent.FullKycStep3EnterSelfieSelectPictureButton
                )
            }
            10 -> { // Goes to the previous onboarding page
                val f = target as AlphaRealityVideoOnboardingFragment
                val vp = f.findCachedViewById(R.id.onboardingViewPager) as ViewPager2
                if (vp.currentItem - 1 >= 0)
                    vp.currentItem = vp.currentItem - 1
            }
            11 -> { // Submits the national card serial number
                val f = target as NationalCardSerialNumberFragment
                val model = f.viewModel
                val input = (f.findCachedViewById(R.id.serialNumber) as TextInputLayout).editText
                val serial = input?.text.toString().trim()
                model.serialNumber = serial
                f.viewModel.changeStep(1)
                val jd = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().time)
                AppHelpers.logEvent(
                    TrackedEvent.EnterArStep1Button,
                    mapOf("TimeStamp" to jd, "Status" to "Success")
                )
            }
            12 -> {
                val f = target as ClassicOnboardingFragment
                f.newVerificationViewModel.setStepIndex(0)
                val jd = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().time)
                EventLogger.log(
                    "TimeStamp", jd,
                    TrackedEvent.EnterChangeUploadedIdentityEvidence
                )
            }
            13 -> { // Resets the recording UI
                val f = target as RecordingVideoFragment
                f.newVerificationViewModel.videoFile = null
                f.newVerificationViewModel.bankStatementFile = null
                f.setReviewMode(false)
                (f.findCachedViewById(R.id.recordingTime) as MaterialTextView).visibility = View.GONE
                (f.findCachedViewById(R.id.recordingVideo) as MaterialTextView).visibility = View.GONE
                (f.findCachedViewById(R.id.recordIcon) as AppCompatImageView).setImageResource(R.drawable.record_circle)
                (f.findCachedViewById(R.id.recordButton) as Button).text = f.getString(R.string.start_video_recording)
                val jd = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().time)
                EventLogger.log(
                    "TimeStamp", jd,
                    TrackedEvent.EnterVrRecordAgainButton
                )
            }
            14 -> {
                val f = target as VideoRecordingRequirementFragment
                val nav = NavHostFragment.findNavController(f)
                nav.popBackStack(R.id.advanceVerificationFlowFragment, false)
            }
            15 -> {
                val lvh = target as LevelViewHolder
                lvh.onLevelClick.invoke(Pair(lvh.absoluteAdapterPosition, null))
            }
            16 -> {
                val f = target as NeedToVerificationDialogFragment
                f.dialog?.dismiss()
                NavHostFragment.findNavController(f).navigateUp(); f.requireContext().startActivity(Intent(f.requireContext(), KycActivity::class.java))
            }
            17 -> {
                val f = target as NewTelreNexFragment
                f.walletViewModel.refresh()
                f.telreNexViewModel.getPnlSummary()
            }
            18 -> { // Moves the buy order price by one price step
                val f = target as HorizontalTradeFragment
                val priceStep: BigDecimal = (f.viewModel.market.value as Market?)?.priceStep ?: f.defaultPriceStep
                val buyOrderPrice = f.viewModel.buyOrderPrice
                val current: BigDecimal = f.viewModel.buyOrderPrice.value
                    ?: (f.viewModel.marketStatus.value as MarketStatus?)?.last
                    ?: BigDecimal.ZERO
                buyOrderPrice.value = addStepToPrice(current, priceStep)
            }
            19 -> { // Opens the cryptocurrency filter
                val f = target as CharityFragment
                val selected = f.viewModel.currencySymbolFlow.value as String?
                val listener = CharitySearchHandler(f)
                CryptocurrencyFilterFragment().apply {
                    this.onItemSelected = listener
                    arguments = bundleOf(
                        "selected_item" to selected,
                        "title" to null,
                        "show_all_visible" to false,
                        "show_fiats" to true
                    )
                }.show(f.childFragmentManager, null)
            }
            20 -> { // Validates the inputs and asks to confirm disabling 2FA
                val f = target as SoftwareSecondFactorDisableFragment
                f.view?.findViewById<TextInputLayout>(R.id.current_password)?.error = null
                val currentPassword = f.view?.findViewById<TextInputLayout>(R.id.current_password)?.editText?.text?.toString()
                if (currentPassword.isNullOrEmpty())
                    f.view?.findViewById<TextInputLayout>(R.id.current_password)?.error = f.getString(R.string.error_incorrect_password)
                else f.view?.findViewById<TextInputLayout>(R.id.current_password)?.error = null
                val twoFactorCode = f.view?.findViewById<TextInputLayout>(R.id.two_factor_code)?.editText?.text?.toString()
                if (!(twoFactorCode != null && twoFactorCode.length == 6))
                    f.view?.findViewById<TextInputLayout>(R.id.two_factor_code)?.error = f.getString(R.string.wrong_code)
                else f.view?.findViewById<TextInputLayout>(R.id.two_factor_code)?.error = null
                if (f.view?.findViewById<TextInputLayout>(R.id.current_password)?.error == null && f.view?.findViewById<TextInputLayout>(R.id.two_factor_code)?.error == null) {
                    val builder = MaterialAlertDialogBuilder(f.requireContext(), 0)
                    builder.setTitle(R.string.are_you_sure_to_disable_2fa)
                    val dialogBuilder = builder
                        .setPositiveButton(R.string.disable, im.crisp.client.internal.ui.DialogClickListener(f, 2))
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    dialogBuilder.show().styleDialogButtons()
                }
            }
            21 -> {
                val f = target as DatePickerFragment
                f.dialog?.dismiss()
            }
            22 -> { // Navigates to the second factor screen
                val f = target as TransferNetworkFragment
                val nav = NavHostFragment.findNavController(f)
                val uri = Uri.Builder().apply {
                    scheme("android-app")
                    authority(SecondFactorFragment::class.java.name)
                }.build()
                nav.navigate(NavDeepLinkRequest(uri, null, null), null)
            }
            23 -> {
                val f = target as FiatPayInfoFragment
                val nav = NavHostFragment.findNavController(f)
                nav.navigateUp()
            }
            24 -> { // Submits a card-to-card deposit
                val f = target as CardToCardFragment
                val model = f.viewModel
                val cardId = f.viewModel.bankCard?.id.toString()
                val amount = (f.findCachedViewById(R.id.textinput_deposit_amount) as TextInputLayout).editText?.text.toString()
                    .replace(",", "")
                val trackingCode = (f.findCachedViewById(R.id.textinput_tracking_code) as TextInputLayout).editText?.text.toString()
                model.manualTransactionState.postValue(ApiResult.Loading)
                model.viewModelScope.launch {
                    sendManualTransactionCoroutine(model, cardId, amount, trackingCode)
                }
            }
            else -> {
                val f = target as WithdrawFiatFragment
                f.viewModel.toggleIsHidden()
            }
        }
    }
}
