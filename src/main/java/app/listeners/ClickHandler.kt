/*
 * Routes one click to one of 28 branches, chosen by the integer action, and each branch casts
 * target to the single type it expects. Most branches read state from the target fragment or
 * activity and then change its views, navigate, show a dialog or run a stored callback. Several of
 * them format the current time and pass it to DrmProviderFactory.operator_to under the key
 * "TimeStamp", together with a TrackedEvent. A handler holds nothing but target and action, so
 * nothing carries over from one click to the next. Because of the hard casts, pairing an action
 * with the wrong kind of target only fails when the click happens, with a ClassCastException.
 */
package app.listeners

import views.simpleDateFormat
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.video.FileOutputOptions
import kyc.video.startRecording
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.exbito.app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel
import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.AlphaRealityVideoOnboardingFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.ArPermissionDialogFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessActivity
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessGuideFragment
import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicOnboardingFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.RecordingVideoFragment
import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingRequirementFragment
import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech1Fragment
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.main.presentation.NeedToVerificationDialogFragment
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.IssuedGiftCardReceiptFragment
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsBackupFragment
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketListFragment
import io.nordadex.stadroid.more.ticker.widget.WidgetSettingActivity
import io.nordadex.stadroid.profile.banking.presentation.BankingFullListFragment
import io.nordadex.stadroid.ui.widget.DatePickerFragment
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.TransferNetworkFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment
import ir.hamsaa.persiandatepicker.PersianDatePicker
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.ui4.TrackedEvent
import app.ext.openCustomTabFromFragment
import bundles.BundleUtils
import ir.hamsaa.persiandatepicker.util.PersianCalendar
import app.util.AndroidUtils
import app.di3.AppUrls
import colors.ColorResources
import app.datepicker.CancelClickListener
import app.datepicker.ConfirmClickListener
import app.datepicker.ResetDatePickerClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.ui3.addStepFloored
import app.ui3.addStepToPrice
import app.ui3.styleDialogButtons
import app.giftcard.coroutines.IssuedGiftCardReceiptOpener
import app.kyc.ui.LevelViewHolder
import app.util.FragmentExtensions
import app.onboarding.BirthdayPickerListener
import order.OcoConfirmAction
import kyc.video.RecordingCallback
import colors.ColorResolver
import app.widget.SnackbarHelper
import tooltip.Tooltip
import app.util.AppHelpers as DrmProviderFactory
import views.ViewInflater

/** Shared click listener for many screens; [action] selects the behaviour applied to [target]. */
class ClickHandler(
	val target: Any,
	val action: Int
) : View.OnClickListener {
	/**
	 * The clicked view is read only by branches 1, 22 and 25; branch 26 declares its own local
	 * view that hides this parameter.
	 */
	override fun onClick(view: View) {
		// Any action outside 0 to 26, including negative values, falls into the else branch and
		// treats target as an OnlineDepositFiatFragment.
		when (action) {
			0 -> {
				// Branch 0 toggles whether a password field shows its text masked or plain.
				val pwHolder = this.target as PasswordFieldHolder
				val passwordField = pwHolder.getPasswordField()
				// With no field, the click does nothing, and the visibility icon is not updated
				// either.
				if (passwordField == null) return

				// The caret end is read before the transformation changes so that it can be put
				// back afterwards.
				val end = passwordField.selectionEnd
				val pwTransform = passwordField.getTransformationMethod()
				// A field that is masked now becomes plain (a null transformation), and any other
				// field becomes masked.
				if (pwTransform is PasswordTransformationMethod) {
					passwordField.setTransformationMethod(null)
				} else {
					passwordField.setTransformationMethod(
						PasswordTransformationMethod.getInstance()
					)
				}
				// selectionEnd is -1 when the field has no selection, so the caret is restored
				// only for a real position.
				if (end >= 0) {
					passwordField.setSelection(end)
				}
				// Runs after the toggle, so the icon reflects the new mode.
				pwHolder.updateVisibilityIcon()
			}

			1 -> {
				val handler = this.target as im.crisp.client.internal.u.b_2
				im.crisp.client.internal.u.b_2.e(handler, view)
			}

			2 -> {
				// Branch 2 clears the showMessage preference, points a tooltip at the toolbar and
				// hides the verification card.
				val fragment = this.target as DashboardHeaderFragment
				val viewModel = fragment.userSettings
				// apply() writes the flag asynchronously, so the call does not block the click.
				viewModel.settingsPrefs.edit().putBoolean("showMessage", false).apply()
				val requireActivity = fragment.requireActivity()
				// The cast requires the fragment to be hosted by MainActivity.
				val mainActivity = requireActivity as MainActivity
				val layoutInflater = mainActivity.getLayoutInflater()
				val findViewById = mainActivity.findViewById<View?>(R.id.motion_layout)
				// The motion layout is passed only as the parent for layout parameters;
				// attachToRoot is false, so the view goes to the tooltip rather than into that
				// layout.
				val inflate = layoutInflater.inflate(
					R.layout.verfication_tooltip_view,
					findViewById as ConstraintLayout?,
					false
				)

				val tooltipBuilder = Tooltip.Builder(mainActivity)

				// The anchor is the toolbar child at index 2, which is its third child.
				tooltipBuilder.anchorView = (mainActivity.findViewById<View?>(
					R.id.toolbar
				) as MaterialToolbar).getChildAt(2)
				tooltipBuilder.text =
					mainActivity.getString(R.string.user_profile_section_for_verification)
				tooltipBuilder.gravity = Gravity.BOTTOM
				tooltipBuilder.focusable = false
				tooltipBuilder.transparentOverlay = true
				tooltipBuilder.modal = true
				tooltipBuilder.arrowDirection = 4
				tooltipBuilder.showArrow = true
				tooltipBuilder.overlayMatchParent = true
				tooltipBuilder.arrowWidth = ViewInflater.dp(mainActivity, 8)
				tooltipBuilder.arrowHeight = ViewInflater.dp(mainActivity, 8)
				tooltipBuilder.overlayOffset = 0.0f
				tooltipBuilder.animated = false
				tooltipBuilder.margin = ViewInflater.dp(mainActivity, 16)
				tooltipBuilder.dismissOnInsideTouch = false
				tooltipBuilder.dismissOnOutsideTouch = true
				tooltipBuilder.backgroundColor = ColorResolver.resolve(
					mainActivity.getResources(),
					R.color.tooltip_background
				)
				tooltipBuilder.contentView = inflate
				tooltipBuilder.textViewId = R.id.tooltip_text

				val tooltip = tooltipBuilder.build()
				tooltip.show()

				val cardView = fragment.requireView().findViewById<MaterialCardView>(
					R.id.card_complete_verification_dashboard
				)
				// The card is hidden after the tooltip is shown, in the same click.
				cardView.setVisibility(View.GONE)
			}

			3 -> {
				// Branch 3 hands the click to OcoConfirmAction.confirm.
				val action = this.target as OcoConfirmAction
				action.confirm()
			}

			4 -> {
				// Branch 4 shows the selfie upload guide in a dialog and then passes the time to
				// DrmProviderFactory.operator_to.
				val fragment = this.target as UploadSelfieFragment
				val layoutInflater = fragment.getLayoutInflater()
				val root = fragment.getView() as ViewGroup
				// The fragment root supplies layout parameters only; the view is attached through
				// setView instead.
				val dialogView = layoutInflater
					.inflate(R.layout.evidence_ir_dialog_upload_evidence_guide, root, false)

				val alertDialogBuilder = DialogBuilder(fragment.requireContext(), 0).setView(dialogView)

				val dialogImage = dialogView.findViewById<ImageView>(R.id.dialog_image)
				dialogImage.setVisibility(View.VISIBLE)

				val dialogContent = dialogView.findViewById<MaterialTextView>(
					R.id.dialog_content
				)
				dialogContent.setText(fragment.getString(R.string.evidence_ir_selfie_guide))

				val positiveBuilder = alertDialogBuilder.setPositiveButton(
					R.string.i_understand
				) { dialog, _ -> dialog.dismiss() }
				// styleDialogButtons is called on the dialog that show() returns, because an
				// AlertDialog's buttons exist only once it is shown.
				positiveBuilder.show().styleDialogButtons()

				// The time is formatted with the fragment's own simpleDateFormat rather than the
				// fixed pattern used in the other branches.
				DrmProviderFactory.operator_to(
					"TimeStamp",
					fragment.simpleDateFormat.format(Calendar.getInstance().getTime()),
					TrackedEvent.FullKycStep3EnterSeeUploadingSelfieGuidanceButton
				)
			}

			5 -> {
				// Branch 5 shows ArPermissionDialogFragment on the parent fragment manager with no
				// tag.
				val fragment = this.target as AlphaRealityVideoOnboardingFragment
				ArPermissionDialogFragment().show(fragment.getParentFragmentManager(), null)
				// This pattern is formatted in the default locale, so the digits follow the device
				// locale; only branch 8's file name pins Locale.US.
				val format = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(
					Calendar.getInstance().getTime()
				)
				DrmProviderFactory.operator_to(
					"TimeStamp",
					format,
					TrackedEvent.EnterArOnboardingRejectionButton
				)
			}

			6 -> {
				val fragment = this.target as LiveNessGuideFragment
				// Branch 6 starts LiveNessActivity and passes the view model's firstText as the
				// serialNumber extra.
				val intent = Intent(fragment.requireContext(), LiveNessActivity::class.java)
				// getViewModel() returns a lazy holder, and its value is cast to
				// NewVerificationViewModel.
				val viewModel = fragment.getViewModel().value as NewVerificationViewModel
				intent.putExtra("serialNumber", viewModel.firstText)
				fragment.requireActivity().startActivity(intent)
			}

			7 -> {
				val fragment = this.target as ClassicOnboardingFragment
				// Branch 7 only sets the total step count to 2 and passes the time along; it does
				// not navigate.
				fragment.newVerificationViewModel.setTotalSteps(2)
				val format = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(
					Calendar.getInstance().getTime()
				)
				DrmProviderFactory.operator_to(
					"TimeStamp",
					format,
					TrackedEvent.EnterContinueButtonInClassicOnboarding
				)
			}

			8 -> {
				// Branch 8 toggles video recording, and fragment.isRecording decides which way it
				// goes.
				val fragment = this.target as RecordingVideoFragment
				val iv = fragment.requireView()
					.findViewById<AppCompatImageView>(R.id.recordIcon)
				// The icon and label are picked from the state before the toggle: while recording
				// they switch to the start look, and otherwise to the stop look.
				iv.setImageResource(
					if (fragment.isRecording) R.drawable.record_circle
					else R.drawable.pause_circle
				)

				val btn = fragment.requireView().findViewById<Button>(
					R.id.recordButton
				)
				btn.setText(
					if (fragment.isRecording) fragment.getString(R.string.start_video_recording)
					else fragment.getString(R.string.stop_recording)
				)

				// This handler only ever sets isRecording to true; the stop path is left entirely
				// to stopRecording.
				if (!fragment.isRecording) {
					fragment.isRecording = true

					val timer = fragment.countDownTimer
					timer.start()

					fragment.setReviewMode(false)

					val title = fragment.requireView()
						.findViewById<MaterialTextView>(R.id.recordVideoTitle)
					title.setText(fragment.getString(R.string.video_recording_guide_title))

					val rb = fragment.requireView()
						.findViewById<Button>(R.id.recordButton)
					rb.setText(fragment.getString(R.string.stop_recording))

					val recordIcon = fragment.requireView()
						.findViewById<AppCompatImageView>(R.id.recordIcon)
					recordIcon.setImageResource(R.drawable.pause_circle)

					val videoCapture = fragment.videoCapture
					if (videoCapture != null) {
						// Locale.US keeps the name in ASCII digits whatever the device locale,
						// giving names of the form VIDEO_ followed by eight date digits, an
						// underscore, six time digits and .mp4.
						val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
							.format(Date())
						val dir = fragment.getRecordingDirectory()
						val file = File(dir, "VIDEO_" + timeStamp + ".mp4")
						// The file is stored on the fragment before recording starts, so the
						// fragment can reach it while and after recording.
						fragment.recordingFile = file

						val options = FileOutputOptions.Builder(file).build()
						val executor = fragment.cameraExecutor
						// The recording's events go to a RecordingCallback built on this fragment,
						// on the fragment's cameraExecutor.
						videoCapture.startRecording(fragment.requireContext(),
							options,
							executor,
							RecordingCallback(fragment)
						)

						val format = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(
							Calendar.getInstance().getTime()
						)
						DrmProviderFactory.operator_to(
							"TimeStamp",
							format,
							TrackedEvent.EnterStartRecordingVideoButton
						)
					}
				} else {
					// This path stops the recording after the icon and label have already been set
					// back to start.
					fragment.stopRecording()
				}
			}

			9 -> {
				// Branch 9 moves to the recording screen through the nav controller, then passes
				// the time along.
				val fragment = this.target as VideoRecordingRequirementFragment
				FragmentExtensions.findNavController(fragment).navigate(
					R.id.action_videoRecordingRequirementFragment_to_videoRecordingFragment,
					null,
					null
				)
				val format = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(
					Calendar.getInstance().getTime()
				)
				DrmProviderFactory.operator_to(
					"TimeStamp",
					format,
					TrackedEvent.EnterStartVrKycButton
				)
			}

			10 -> {
				// Branch 10 configures a PersianDatePickerDialog as a birthday picker, but it
				// builds the dialog's view and window itself from the dialog's fields.
				val fragment = this.target as OnboardingFinnotech1Fragment
				val typeface = ColorResolver.resolveFont(
					fragment.requireContext(),
					R.font.sans_main_reg
				)

				val datePickerDialog = PersianDatePickerDialog(fragment.requireContext())
				datePickerDialog.setPositiveString(fragment.getString(R.string.accept))
				datePickerDialog.setNegativeString(fragment.getString(R.string.cancel))
				datePickerDialog.setTodayButton(fragment.getString(R.string.today))

				// If stepHandler is set, its time in milliseconds becomes the initial date;
				// otherwise the picker starts at today's PersianCalendar.
				val calendar = fragment.stepHandler
				val selectedDate = if (calendar != null) PersianCalendar(calendar.getTimeInMillis())
				else PersianCalendar()

				datePickerDialog.setInitDate(selectedDate, false)
				datePickerDialog.setTodayButtonVisible(true)
				datePickerDialog.setTitleColor(ColorResources.getColor(fragment.requireContext(), R.color.blue))
				datePickerDialog.setMinYear(1300)
				// The typeface is set on the class, not on this instance, so it is shared by every
				// PersianDatePickerDialog from now on.
				datePickerDialog.setTypeFace(typeface)
				datePickerDialog.setMaxYear(PersianDatePickerDialog.THIS_YEAR)
				datePickerDialog.setActionTextColor(ColorResources.getColor(fragment.requireContext(), R.color.blue))
				datePickerDialog.setTitleType(PersianDatePickerDialog.DAY_MONTH_YEAR)
				datePickerDialog.setShowInBottomSheet(false)
				// BirthdayPickerListener holds the fragment; it is set on the dialog object, which
				// is later passed to ConfirmClickListener.
				datePickerDialog.setListener(BirthdayPickerListener(fragment))
				// pickerDate must be set here because the year bounds below read its year whenever maxYear or minYear
				// is -1.
				datePickerDialog.pickerDate = PersianCalendar()

				// The layout is inflated with a null parent because the dialog built below becomes
				// its host.
				val dialogView = View.inflate(datePickerDialog.context, R.layout.dialog_picker, null)
				val datePicker = dialogView.findViewById<PersianDatePicker>(R.id.datePicker)

				val dateText = dialogView.findViewById<TextView>(R.id.dateText)
				val positiveButton = dialogView.findViewById<AppCompatButton>(R.id.positive_button)
				val negativeButton = dialogView.findViewById<AppCompatButton>(R.id.negative_button)
				val todayButton = dialogView.findViewById<AppCompatButton>(R.id.today_button)

				// The container background and title colour are copied from the dialog's fields
				// onto the inflated views.
				dialogView.findViewById<LinearLayout>(R.id.container)
					.setBackgroundColor(datePickerDialog.backgroundColor)
				dateText.setTextColor(datePickerDialog.titleColor)

				// A year of -1 means "the current year of the picker's date".
				if (datePickerDialog.maxYear > 0) {
					datePicker.setMaxYear(datePickerDialog.maxYear)
				} else if (datePickerDialog.maxYear == -1) {
					datePickerDialog.maxYear = datePickerDialog.pickerDate.getPersianYear()
					datePicker.setMaxYear(datePickerDialog.pickerDate.getPersianYear())
				}

				if (datePickerDialog.minYear > 0) {
					datePicker.setMinYear(datePickerDialog.minYear)
				} else if (datePickerDialog.minYear == -1) {
					datePickerDialog.minYear = datePickerDialog.pickerDate.getPersianYear()
					datePicker.setMinYear(datePickerDialog.pickerDate.getPersianYear())
				}

				// forceMode is false here, so a stored date whose year lies outside minYear to maxYear is not shown,
				// and the picker keeps its own date.
				if (datePickerDialog.initDate != null) {
					val dateYear = datePickerDialog.initDate.getPersianYear()
					// Both bounds are inclusive: a year equal to maxYear is shown, and one year
					// above it is not.
					if (dateYear <= datePickerDialog.maxYear && dateYear >= datePickerDialog.minYear) {
						datePicker.setDisplayPersianDate(datePickerDialog.initDate)
					} else if (datePickerDialog.forceMode) {
						datePicker.setDisplayPersianDate(datePickerDialog.initDate)
					}
				}

				// typeFace is a static field on PersianDatePickerDialog, so a font set by any
				// earlier picker is applied here too.
				if (PersianDatePickerDialog.typeFace != null) {
					dateText.setTypeface(PersianDatePickerDialog.typeFace)
					positiveButton.setTypeface(PersianDatePickerDialog.typeFace)
					negativeButton.setTypeface(PersianDatePickerDialog.typeFace)
					todayButton.setTypeface(PersianDatePickerDialog.typeFace)
					datePicker.setTypeFace(PersianDatePickerDialog.typeFace)
				}

				positiveButton.setTextColor(datePickerDialog.actionTextColor)
				negativeButton.setTextColor(datePickerDialog.actionTextColor)
				todayButton.setTextColor(datePickerDialog.actionTextColor)
				positiveButton.setText(datePickerDialog.positiveButtonString)
				negativeButton.setText(datePickerDialog.negativeButtonString)
				todayButton.setText(datePickerDialog.todayButtonString)

				// The today button is only ever made visible here; when the flag is false, the
				// button keeps the visibility the layout gave it.
				if (datePickerDialog.todayButtonVisible) {
					todayButton.setVisibility(View.VISIBLE)
				}

				// pickerDate is replaced with the date the picker actually shows, so the text written by
				// updateTitle(dateText) matches the picker even when initDate was out of range.
				datePickerDialog.pickerDate = datePicker.getDisplayPersianDate()
				datePickerDialog.updateTitle(dateText)
				// Each date change writes the new year, month and day into pickerDate and rewrites
				// the title, so the title follows the picker.
				datePicker.setOnDateChangedListener { y, m, d -> datePickerDialog.pickerDate.setPersianDate(y, m, d); datePickerDialog.updateTitle(dateText) }

				val dialog: AppCompatDialog
				// showInBottomSheet is false here, so the AlertDialog branch runs. The bottom sheet branch reads
				// enableEdgeToEdge from the dialog's own theme.
				if (datePickerDialog.showInBottomSheet) {
					val bottomSheetDialog = BottomSheetDialog(datePickerDialog.context, 0)
					dialog = bottomSheetDialog
					val dialogContext = dialog.getContext()
					val taw = dialogContext.getTheme()
						.obtainStyledAttributes(intArrayOf(R.attr.enableEdgeToEdge))
					bottomSheetDialog.setContentView(dialogView)
					bottomSheetDialog.setCancelable(datePickerDialog.cancelable)
					dialog.create()
				} else {
					val builder = AlertDialog.Builder(datePickerDialog.context)
					val builder2 = builder.setView(dialogView)
					// create() builds the dialog without showing it; it is shown only once the
					// button listeners are attached.
					dialog = builder2.setCancelable(datePickerDialog.cancelable).create()
				}

				// The listeners are attached after the dialog exists, because each of them is
				// given that dialog instance.
				negativeButton.setOnClickListener(
					CancelClickListener(datePickerDialog, dialog)
				)
				positiveButton.setOnClickListener(
					ConfirmClickListener(datePickerDialog, datePicker, dialog)
				)
				todayButton.setOnClickListener(
					ResetDatePickerClickListener(datePickerDialog, datePicker, dateText)
				)
				// At this point every view and listener is in place, and the date shown matches
				// the title.
				dialog.show()
			}

			11 -> {
				// Branch 11 reports the clicked level row to its onLevelClick callback.
				val holder = this.target as LevelViewHolder
				// This can be RecyclerView.NO_POSITION (-1) when the holder is not bound; the
				// value is passed on unchanged, paired with null.
				val pos = holder.getAbsoluteAdapterPosition()
				holder.onLevelClick.invoke(Pair(pos, null))
			}

			12 -> {
				// Branch 12 dismisses the dialog, navigates up and then starts KycActivity, in
				// that order.
				val fragment = this.target as NeedToVerificationDialogFragment
				val dialog = fragment.getDialog()
				if (dialog != null) {
					dialog.dismiss()
				}
				FragmentExtensions.findNavController(fragment).navigateUp()
				val reqCtx = fragment.requireContext()
				val kycIntent = Intent(reqCtx, KycActivity::class.java)
				fragment.requireContext().startActivity(kycIntent)
			}

			13 -> {
				// Branch 13 asks for PnL for the range currently held in dateRangeLiveData, which
				// may be null.
				val fragment = this.target as NewTelreNexFragment
				fragment.telreNexViewModel.getPnl(
					fragment.dateRangeLiveData.getValue()
				)
			}

			14 -> {
				// Branch 14 raises the order amount by one step, and the amount held in the view
				// model starts from zero when it is empty.
				val fragment = this.target as VerticalTradeFragment
				if (fragment.isBuyMarket()) {
					// On the buy side the step comes from quoteMin and priceStep, and both are
					// null when no market is loaded.
					val marketVal = fragment.viewModel.market.getValue() as Market?
					val quoteMin = marketVal?.quoteMin
					val marketVal2 = fragment.viewModel.market.getValue() as Market?
					val priceStep = marketVal2?.priceStep
					val orderAmt = fragment.viewModel.amount
					val curAmt = fragment.viewModel.amount.getValue()
					val startAmount = if (curAmt != null) curAmt else BigDecimal.ZERO
					val result = addStepFloored(startAmount, quoteMin, priceStep)
					orderAmt.setValue(result)
				} else {
					val marketVal = fragment.viewModel.market.getValue() as Market?
					val step = marketVal?.amountStep ?: fragment.fallbackAmountStep
					val orderAmt = fragment.viewModel.amount
					val curAmt = fragment.viewModel.amount.getValue()
					val startAmount = if (curAmt != null) curAmt else BigDecimal.ZERO
					val result = addStepToPrice(startAmount, step)
					orderAmt.setValue(result)
				}
			}

			15 -> {
				val fragment = this.target as IssuedGiftCardReceiptFragment
				// Branch 15 runs the opener in lifecycleScope, which cancels it when the
				// fragment's lifecycle is destroyed.
				val scope = fragment.lifecycleScope
				scope.launch { IssuedGiftCardReceiptOpener(fragment).invoke() }
			}

			16 -> {
				// Branch 16 replays the click on the btn_filter button, which must exist under the
				// target view.
				val rootView = this.target as View
				rootView.findViewById<MaterialButton>(R.id.btn_filter).performClick()
			}

			17 -> {
				// Branch 17 only dismisses the date range dialog, if one is showing.
				val fragment = this.target as DateRangePickerFragment
				val dialog = fragment.getDialog()
				if (dialog != null) {
					dialog.dismiss()
				}
			}

			18 -> {
				// Branch 18 runs the onComplete callback if it is set.
				val fragment = this.target as SoftwareSecondFactorStepsBackupFragment
				val callback = fragment.onComplete
				if (callback != null) {
					callback.invoke()
				}
			}

			19 -> {
				// Branch 19 opens the new ticket screen with an empty argument bundle.
				val fragment = this.target as TicketListFragment
				FragmentExtensions.findNavController(fragment).navigate(
					R.id.action_ticketListFragment_to_newTicketFragment,
					Bundle(),
					null
				)
			}

			20 -> {
				// Branch 20 treats the click as a back press on the widget settings activity.
				val activity = this.target as WidgetSettingActivity
				activity.onBackPressed()
			}

			21 -> {
				// Branch 21 returns the selected card or account to the previous screen, if there
				// is one, and always pops back.
				val fragment = this.target as BankingFullListFragment
				val sel = fragment.selectedItem
				if (sel != null) {
					val fm = fragment.getParentFragmentManager()
					val entry = Pair("bank_card_account", sel)
					val result = BundleUtils.pairToBundle(entry)
					// The result reaches only a listener registered on the parent fragment manager
					// under this exact request key, and the bundle holds the item under
					// bank_card_account.
					fm.setFragmentResult("result_listener_request_key", result)
				}
				FragmentExtensions.findNavController(fragment).popBackStack()
			}

			22 -> {
				// Branch 22 runs a no-argument callback and then hides the view that was clicked.
				val goToTop = this.target as () -> Unit
				goToTop.invoke()
				view.setVisibility(View.GONE)
			}

			23 -> {
				// Branch 23 passes the selected date to onDateSelected and closes the dialog.
				val fragment = this.target as DatePickerFragment
				val onSelect = fragment.onDateSelected
				if (onSelect != null) {
					// selectedDate is forced non-null whenever a callback is set, so a missing
					// date throws here, before the dialog is dismissed.
					onSelect.invoke(fragment.selectedDate!!)
				}
				val dialog = fragment.getDialog()
				if (dialog != null) {
					dialog.dismiss()
				}
			}

			24 -> {
				// Branch 24 opens a fixed article address in a custom tab.
				val fragment = this.target as TransferNetworkFragment
				val url = "https://exchange.example/blog/digital-currency-transfer-network//"
				fragment.openCustomTabFromFragment(url)
			}

			25 -> {
				// Branch 25 passes the clicked view to a callback that takes a View.
				val onViewClick = this.target as (View) -> Unit
				onViewClick.invoke(view)
			}

			26 -> {
				// Branch 26 copies the shown card number to the clipboard without separators and
				// confirms with a snackbar.
				val fragment = this.target as CardToCardFragment
				val cardView = fragment.requireView()
					.findViewById<MaterialTextView>(R.id.cardNumber)
				val raw = cardView.getText().toString()
				// Spaces and hyphens are removed, so "12 34-56" becomes "123456".
				val clean = raw.replace(" ", "").replace("-", "")
				val cardLabel = fragment.getString(R.string.card_number)
				AndroidUtils.copyToClipboard(fragment.requireContext(), cardLabel, clean)
				val view = fragment.requireView()
				SnackbarHelper.show(view, R.string.copied_to_clipboard)
			}

			else -> {
				// The fallback branch opens AppUrls.feesPath in a custom tab from the deposit
				// fragment.
				val fragment = this.target as OnlineDepositFiatFragment
				fragment.openCustomTabFromFragment(AppUrls.feesPath)
			}
		}
	}
}
