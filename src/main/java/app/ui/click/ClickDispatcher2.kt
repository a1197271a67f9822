/*
 * Routes one View click to a screen-specific action chosen by the integer kind fixed when the
 * listener is built, casting the stored target to the type that kind expects. Each listener must
 * therefore pair a kind with a target of the matching class, or the cast throws ClassCastException
 * on the first click. Handlers check input, show dialogs, bottom sheets and pickers, navigate,
 * start activities and log timestamped analytics events. The dispatcher holds only target and id;
 * every click reads the target's current views and view-model values afresh. Any kind not listed
 * falls through to the profile handler.
 */
package app.ui.click

import views.simpleDateFormat
import app.util.AppHelpers as AnalyticsLogger
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import bundles.BundleUtils
import com.sardari.daterangepicker.utils.PersianCalendar
import deeplink.appendDestination
import com.exbito.app.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.charity.DialogClickListener
import app.giftcard.coroutines.AmountCallback
import app.giftcard.coroutines.CurrencyChangedCallback
import io.nordadex.stadroid.authentication.AuthenticationActivity
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment
import io.nordadex.stadroid.kyc.legalentitie.CompanyCommonInfoStep
import io.nordadex.stadroid.kyc.presentation.EvidenceDescriptionFragment
import io.nordadex.stadroid.kyc.presentation.KycActivity
import io.nordadex.stadroid.kyc.presentation.UploadBirthCertificateFragment
import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment
import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.ArPermissionDialogFragment
import io.nordadex.stadroid.kyc.presentation.advance.alpha.SpeechGuideBottomSheetFragment
import io.nordadex.stadroid.kyc.presentation.basic.ApiConsoleErrorDialogFragment
import io.nordadex.stadroid.kyc.presentation.basic.VerificationAlmostCompletedFragment
import io.nordadex.stadroid.kyc.presentation.userkyclevel.LandingKycActivity
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.main.presentation.UpdateAppBottomSheetFragment
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment
import io.nordadex.stadroid.more.MoreFragment
import io.nordadex.stadroid.more.charity.presentation.CharityFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment
import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCurrencyBottomSheet
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardFragment
import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment
import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorDisableFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsConfigureFragment
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment
import io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment
import io.nordadex.stadroid.profile.presentation.ProfileFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress
import java.math.BigDecimal
import java.util.Calendar
import app.ext.openCustomTab
import app.ext.openCustomTabFromFragment
import app.ext.popBackStack
import app.ext.StoreLauncher
import app.kyc.ui.LevelViewHolder
import androidx.navigation.fragment.findNavController
import app.ui3.formatAmount
import androidx.core.app.ActivityCompat
import kyc.isValidNationalCode
import app.util.createNormalizedMobileNumber
import app.util.isValidPhoneNumber
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import app.profile.coroutines.UpdateOnProfileAction
import androidx.lifecycle.viewModelScope
import addressbook.saveCryptocurrencyAddress
import kotlinx.coroutines.launch
import localization.isPersian
import app.securitylogs.DateRangeChangeHandler
import app.securitylogs.DateRangePickListener
import app.widget.SnackbarHelper as Snackbars
import app.ui3.BindingAdapters
import app.ui3.CoinUtilsKt
import app.ui3.getCoinName
import app.ui3.loadCurrencyIcon
import app.ui3.DialogUtilsKt as DialogUtils
import app.di3.AppUrls
import app.ui4.TrackedEvent
import app.ui4.ImagePickerUtils
import views.showProfitAndLossTooltip
import views.hideKeyboard
import app.messages.SnackbarUtils
import com.google.android.material.datepicker.DateValidatorPointBackward

/**
 * Dispatches click events to the [target] chosen by [id].
 */
class ClickDispatcher2(val target: Any, val id: Int) : View.OnClickListener {
    /**
     * Every branch runs synchronously on the click; work that outlives it is handed to view-model
     * coroutines, pickers or dialog callbacks owned by the target.
     */
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                // ExoPlayer's own click (StyledPlayerControlView's settings row: playback speed, audio track
                // or dismiss, package-private in exoplayer-ui), merged here by R8; the served library runs it
                // itself and no app code creates this kind.
            }
            // Clicks of two classes the tree doesn't have (the first commit calls them ControllerRef's
            // onViewClicked and POIContent's handleClick), merged here by R8 among the libraries' ones; only
            // those classes create these kinds.
            1 -> {}
            2 -> {}
            // Kinds 3 and 4 only cast the target and pass it with the clicked view to a static
            // call on that same class.
            3 -> im.crisp.client.internal.u.a_2.e(target as im.crisp.client.internal.u.a_2, v)
            4 -> im.crisp.client.internal.u.b_2.j(target as im.crisp.client.internal.u.b_2, v)
            // Shows the profit-and-loss tooltip anchored to the clicked view, using the fragment's
            // root view, which must be a ViewGroup.
            5 -> with(target as DashboardHeaderFragment) {
                (view as ViewGroup).showProfitAndLossTooltip(v)
            }
            6 -> with(target as ActiveOrderListFragment) {
                val navController = findNavController()
                // Bundle values are turned into URI query strings below, so the tab index is
                // already a string and the flag becomes "true".
                val bundle = BundleUtils.bundleOf(
                    "tabIndex" to "0",
                    "showCancelAllOrders" to true
                )
                // Builds an android-app scheme URI for the orders destination so the nav
                // controller can resolve it as a deep link.
                val builder = Uri.Builder().scheme("android-app")
                val keys = appendDestination(MyOrdersFragment::class.java, builder, bundle)
                // A null key list means nothing is appended; otherwise each returned key is added
                // as a query parameter, e.g. tabIndex=0 and showCancelAllOrders=true.
                if (keys != null) {
                    for (key in keys) {
                        builder.appendQueryParameter(key, bundle.get(key).toString())
                    }
                }
                val uri = builder.build()
                navController.navigate(uri, null)
            }
            7 -> (target as CompanyCommonInfoStep).run {
                // Both fields are checked on every click so that each one shows or clears its own
                // error, even when the other is invalid.
                viewBinding.nationalCodeInput.also { editText ->
                    if (isValidNationalCode(editText.editText?.text.toString()).not()) {
                        editText.error = getString(R.string.finnotech_invalid_national_code)
                    } else {
                        editText.error = null
                    }
                }
                // The number is normalized before validation; if the layout has no EditText the
                // phone is null and is treated as valid, clearing the error.
                viewBinding.phoneNumberInput.also { editText ->
                    val phone =
                        editText.editText?.text?.toString()?.let { it.createNormalizedMobileNumber() }
                    if (phone != null && phone.isValidPhoneNumber().not()) {
                        editText.error = getString(R.string.finnotech_invalid_phone_number)
                    } else {
                        editText.error = null
                    }
                }
                // The errors set just above decide the result, so the step only advances when both
                // inputs passed in this same click.
                if (viewBinding.nationalCodeInput.error == null && viewBinding.phoneNumberInput.error == null) {
                    (requireActivity() as KycActivity).onStepChanged(R.id.companyRegisteredInfoStep)
                }
            }
            8 -> with(target as EvidenceDescriptionFragment) {
                // Opens the article first, then logs the event with the current time formatted by
                // the shared date format.
                openCustomTabFromFragment(AppUrls.importantAuthBlogPath)
                AnalyticsLogger.logEvent(
                    "TimeStamp",
                    simpleDateFormat.format(
                        Calendar.getInstance().time
                    ),
                    TrackedEvent.FullKycStep3EnterWhyWeAskTheseInfoInEvidenceDescription
                )
            }
            9 -> with(target as KycActivity) {
                // The null check adds nothing, since null already differs from the evidence step
                // id; only that step gets the identity article, any other state gets the general
                // KYC one.
                if (currentStep == null || currentStep != R.id.evidenceFragment) {
                    openCustomTab(AppUrls.kycBlogPath)
                } else {
                    openCustomTab(AppUrls.identityBlogPath)
                }
            }
            10 -> with(target as UploadBirthCertificateFragment) {
                val inflater = layoutInflater
                // Inflated against the fragment's root without attaching it, so the dialog owns
                // the view while the root still supplies layout parameters.
                val dialogView =
                    inflater.inflate(
                        R.layout.evidence_ir_dialog_upload_evidence_guide,
                        view as ViewGroup,
                        false
                    )
                val alertBuilder =
                    DialogBuilder(requireContext(), 0)
                        .setView(dialogView)
                // The shared guide layout is reused, and only its content text is swapped for the
                // birth-certificate guide.
                dialogView.findViewById<MaterialTextView>(R.id.dialog_content).text =
                    getString(R.string.evidence_ir_identity_certificate_guide)
                val alert = alertBuilder.setPositiveButton(
                    R.string.i_understand
                ) { dialogInterface, _ -> dialogInterface.dismiss() }
                // Buttons are styled on the dialog returned by show(), because they exist only
                // after the dialog is shown.
                DialogUtils.styleDialogButtons(alert.show())
                AnalyticsLogger.logEvent(
                    "TimeStamp",
                    simpleDateFormat.format(
                        Calendar.getInstance().time
                    ),
                    TrackedEvent.FullKycStep3EnterSeeUploadingBirthCertificateGuidanceButton
                )
            }
            11 -> with(target as UploadIdCardFragment) {
                // Uses the picker options held by the parent evidence-steps fragment, so ID card
                // and selfie uploads share one configuration.
                ImagePickerUtils.launchCameraOrPicker(
                    imagePicker,
                    requireContext(),
                    evidenceStepsFragment.pickerOptions()
                )
                AnalyticsLogger.logEvent(
                    "TimeStamp",
                    simpleDateFormat.format(
                        Calendar.getInstance().time
                    ),
                    TrackedEvent.FullKycStep3EnterNationalCardSelectNewPictureButton
                )
            }
            12 -> with(target as UploadSelfieFragment) {
                // Same flow as the ID card branch, but with this fragment's own launcher and a
                // different analytics event.
                ImagePickerUtils.launchCameraOrPicker(
                    imagePickerLauncher,
                    requireContext(),
                    evidenceStepsFragment.pickerOptions()
                )
                AnalyticsLogger.logEvent(
                    "TimeStamp",
                    simpleDateFormat.format(
                        Calendar.getInstance().time
                    ),
                    TrackedEvent.FullKycStep3EnterSelfieSelectNewPictureButton
                )
            }
            13 -> with(target as ArPermissionDialogFragment) {
                // With permissions granted the liveness flow opens at once; otherwise the request
                // goes through the host activity with the fragment's request code, so the result
                // comes back to the activity.
                if (hasPermissions()) {
                    openLiveNess()
                } else {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        requiredPermissions,
                        permissionRequestCode
                    )
                }
            }
            14 -> with(target as SpeechGuideBottomSheetFragment) {
                dismiss()
            }
            15 -> with(target as ApiConsoleErrorDialogFragment) {
                // Order matters: the dialog is dismissed before the activity finishes, and the
                // back stack is popped last.
                dialog?.dismiss()
                requireActivity().finish()
                popBackStack()
            }
            16 -> with(target as VerificationAlmostCompletedFragment) {
                // The view model is told before the activity finishes; the landing KYC screen is
                // started first so it replaces this one.
                viewModel.onCompleteVerificationClicked()
                startActivity(Intent(requireContext(), LandingKycActivity::class.java))
                requireActivity().finish()
                // Both events are logged with one timestamp string, so they carry identical times.
                val date = simpleDateFormat.format(Calendar.getInstance().time)
                AnalyticsLogger.logEvent(
                    "TimeStamp",
                    date,
                    TrackedEvent.EnterCompleteVerificationButtonInFinishFastKycDialog
                )
                AnalyticsLogger.logEvent(
                    "TimeStamp",
                    date,
                    TrackedEvent.EnterDoAdvanceKycButtonInBasicDone
                )
            }
            17 -> with(target as LevelViewHolder) {
                // Reports the holder's absolute adapter position paired with null as the second
                // value.
                onLevelClick.invoke(absoluteAdapterPosition to null)
            }
            18 -> with(target as UpdateAppBottomSheetFragment) {
                dismiss()
            }
            19 -> with(target as NewTelreNexFragment) {
                // Re-applies the range currently held in the fragment's LiveData, which may be
                // null, to the view model.
                telreNexViewModel.setDateRange(dateRangeLiveData.value)
            }
            // The safe cast makes this a no-op when the host is not MainActivity.
            20 -> with(target as MoreFragment) {
                (requireActivity() as? MainActivity)?.openAuthentication("register_fragment")
            }
            21 -> with(target as CharityFragment) {
                val vm = viewModel

                // Logged-out users skip all checks and are sent to the authentication screen.
                if (vm.userRepository.isLoggedIn()) {
                    var validData = true

                    // A missing balance counts as zero available, so any positive amount fails the
                    // first check.
                    val max: BigDecimal = vm.balance.value?.available ?: BigDecimal.ZERO
                    val currency = vm.currency.value

                    // The amount must be non-null here; e.g. with 5 available and 7 entered,
                    // compareTo returns 1 and the balance error shows the formatted 5 with the
                    // coin name.
                    if (vm.amount.value!!.compareTo(max) > 0) {
                        Snackbars.show(
                            requireView(),
                            getString(R.string.error_balance_not_enough).format(
                                formatAmount(
                                    max, vm.currency.value
                                ) + " " + getCoinName(
                                    vm.currencySymbol.value,
                                    requireContext()
                                )
                            )
                        )
                        validData = false
                    } else if (vm.amount.value!!.compareTo(currency?.swapMin!!) < 0) {
                        Snackbars.show(
                            requireView(),
                            "${getString(R.string.amount_too_low_minimum_is)} ${
                                currency?.swapMin?.let {
                                    formatAmount(
                                        it, currency
                                    )
                                }
                            } ${getCoinName(currency?.symbol, requireContext())}"
                        )

                        validData = false
                    }

                    // Both failure paths only show a snackbar and clear validData, so the
                    // confirmation dialog opens only for an amount between swapMin and the
                    // available balance.
                    if (validData) {
                        val dialogView =
                            layoutInflater.inflate(
                                R.layout.dialog_donate_confirmation,
                                viewDataBinding.root as ViewGroup,
                                false
                            )

                        val charityNameTextview = dialogView.findViewById<MaterialTextView>(
                            R.id.charity_name
                        )

                        // The dialog repeats the charity name, currency icon, symbol and amount so
                        // the user confirms exactly what will be sent.
                        charityNameTextview.text = vm.charity?.name

                        val icon = dialogView.findViewById<AppCompatImageView>(
                            R.id.wallet_icon
                        )

                        loadCurrencyIcon(icon, vm.currencySymbol.value)

                        val walletTextview = dialogView.findViewById<MaterialTextView>(R.id.wallet)
                        val valueTextview = dialogView.findViewById<MaterialTextView>(
                            R.id.donate_value
                        )

                        walletTextview.text = vm.currencySymbol.value
                        BindingAdapters.setAmount(
                            valueTextview,
                            vm.amount.value,
                            vm.currency.value,
                            vm.currencySymbol.value,
                            4
                        )

                        // The positive button hands the choice back to the fragment through
                        // DialogClickListener with kind 0; the negative button does nothing beyond
                        // the default dismissal.
                        val dialog = DialogBuilder(requireContext(), 0)
                            .setTitle(
                                getString(
                                    R.string.confirm_do_transaction
                                )
                            )
                            .setView(dialogView)
                            .setPositiveButton(R.string.do_transaction, DialogClickListener(this, 0))
                            .setNegativeButton(R.string.dismiss) { _, _ ->
                            }
                        DialogUtils.styleDialogButtons(dialog.show())
                    }
                } else {
                    val authIntent = Intent(requireContext(), AuthenticationActivity::class.java)
                    startActivity(authIntent)
                }
            }
            22 -> with(target as EnterCardValueStepFragment) {
                // The input hint is cleared and the same text is passed to the sheet as its title.
                viewDataBinding.currencyInput.editText?.hint = ""
                val hint = getString(R.string.type_of_gift_currency)
                val selectedItem = viewModel.selectedCurrency.value
                SelectCurrencyBottomSheet().apply {
                    // Inside apply, this is the bottom sheet, so this@with is needed to give the
                    // callbacks the fragment instead.
                    this.onCurrencySelected =
                        { CurrencyChangedCallback(this@with, v).invoke(it) }
                    // The current selection is passed in so the sheet can show it as chosen.
                    arguments =
                        BundleUtils.bundleOf(
                            "dialog_title" to hint,
                            "selected_item" to selectedItem
                        )
                    onSearchKeywordChanged = { AmountCallback(this@with).invoke(it) }
                }.show(childFragmentManager, null)

            }
            23 -> with(target as RedeemGiftCardFragment) {
                // return@with leaves only this branch; nothing is redeemed and the keyboard stays
                // open when the number is invalid.
                if (validateGiftCardNumber().not())
                    return@with

                viewModel.redeem()
                requireView().hideKeyboard()
            }
            24 -> with(target as SecurityLogsFragment) {
                // Both picker paths report into this one handler, so the chosen range is processed
                // the same way whatever the locale.
                val onDateRangeSelectListener = DateRangeChangeHandler(this@with)
                when {
                    requireContext().isPersian() -> {
                        // In a Persian locale the Persian range picker is used; an unset start or
                        // end date becomes 0 milliseconds.
                        DateRangePickerFragment.newInstance(
                            PersianCalendar(startDate?.timeInMillis ?: 0L),
                            PersianCalendar(endDate?.timeInMillis ?: 0L),
                            null
                        ).apply {
                            onRangeSelected = { start, end -> onDateRangeSelectListener.invoke(start, end) }
                        }.show(childFragmentManager, null)
                    }
                    else -> {
                        val pickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
                        val constraintsBuilder =
                            com.google.android.material.datepicker.CalendarConstraints.Builder()
                        // Only dates up to now can be picked, so a log range cannot lie in the
                        // future.
                        constraintsBuilder.setValidator(DateValidatorPointBackward.now())
                        pickerBuilder.setCalendarConstraints(constraintsBuilder.build())
                        // Preselects the current range; null bounds leave that end unselected.
                        pickerBuilder.setSelection(androidx.core.util.Pair(
                            startDate?.timeInMillis,
                            endDate?.timeInMillis
                        ))
                        val picker = pickerBuilder.build()
                        // The range reaches the handler only when the user confirms with the
                        // positive button.
                        picker.addOnPositiveButtonClickListener(DateRangePickListener(onDateRangeSelectListener))
                        picker.show(childFragmentManager, null)
                    }
                }
            }
            25 -> with(target as SoftwareSecondFactorDisableFragment) {
                openCustomTabFromFragment(AppUrls.twoFaBlogPath)
            }
            26 -> with(target as SoftwareSecondFactorStepsConfigureFragment) {
                val jwtPayload = viewModel.userSettings.getJwtPayload()
                val userEmail = jwtPayload?.email
                // The stored secret is parsed as a URI and only its secret query parameter is
                // kept, e.g. a value with ?secret=ABC yields ABC; a null secret parses an empty
                // string.
                val uri = Uri.parse(secret ?: "")
                val secretFromUri = uri.getQueryParameter("secret")
                val secretParam: String? = secretFromUri?.trim()
                val appName = getString(R.string.app_name)
                // Rebuilds a TOTP provisioning URI from the account email, the trimmed secret and
                // the app name as issuer.
                val secondFactorUrl =
                    "otpauth://totp/$userEmail?secret=$secretParam&issuer=$appName"
                // With no app able to handle otpauth links, startActivity throws and the catch
                // shows the app-not-found message instead.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(secondFactorUrl)
                        )
                    )
                } catch (e: Exception) {
                    Snackbars.show(
                        requireView(),
                        getString(R.string.app_not_found_error).format(
                            getString(
                                R.string.auth_app
                            )
                        )
                    )
                }
            }
            27 -> with(target as TicketDetailFragment) {
                // open file picker
                val fileFormats = ImagePickerConfig()
                ImagePickerUtils.launchCameraOrPicker(
                    attachLauncher,
                    requireContext(),
                    fileFormats
                )
            }
            28 -> with(target as AddCryptocurrencyAddressFragment) {
                // Without a selected currency nothing else is read; only a message is shown.
                if (viewModel.selectedCurrency == null) {
                    val rootView = requireView()
                    SnackbarUtils.showMessage(
                        rootView,
                        "requireView()",
                        R.string.no_currency_selected,
                        rootView
                    )
                } else {
                    // A missing network becomes an empty chain string before address validation
                    // and saving.
                    val network = viewModel.selectedNetwork?.chain ?: ""
                    val addressName = requireView().findViewById<TextInputLayout>(
                        R.id.input_address_name
                    ).editText?.text.toString()
                    val walletAddress = requireView().findViewById<TextInputLayout>(
                        R.id.input_address
                    ).editText?.text.toString()
                    val tagEditTextLayout = requireView().findViewById<TextInputLayout>(
                        R.id.input_tag
                    )
                    var tag: String? = null
                    // The tag is read only when its field is visible, otherwise it stays null and
                    // is saved as null.
                    if (tagEditTextLayout.visibility == View.VISIBLE) {
                        tag = requireView().findViewById<TextInputLayout>(
                            R.id.input_tag
                        ).editText?.text.toString()
                        // The memo is checked only when a network is selected; an invalid tag sets
                        // the error and returns from onClick itself, so the address is neither
                        // validated nor saved.
                        if (viewModel.selectedNetwork?.let { !CoinUtilsKt.isValidMemo(it, tag) } == true) {
                            requireView().findViewById<TextInputLayout>(R.id.input_tag).error =
                                getString(R.string.invalid_tag)
                            return
                        }
                    }
                    // Address validity depends on the selected currency and network together, so
                    // the same text can pass on one chain and fail on another.
                    if (validation.isValidAddress(walletAddress, viewModel.selectedCurrency, network)) {
                        val model = viewModel
                        val cryptocurrencyAddress = CryptocurrencyAddress(
                            0L,
                            viewModel.selectedCurrency,
                            walletAddress,
                            null,
                            addressName,
                            tag,
                            network
                        )
                        // Saving runs in the view model's scope, so it keeps going if this
                        // fragment's view is destroyed.
                        model.viewModelScope.launch { model.saveCryptocurrencyAddress(cryptocurrencyAddress) }
                    } else {
                        requireView().findViewById<TextInputLayout>(R.id.input_address).error =
                            getString(
                                R.string.invalid_wallet_address
                            )
                    }

                }
            }
            else -> (target as ProfileFragment).run {
                // Opens the app store page, with a callback that updates the profile state.
                StoreLauncher.openAppStore(this) { UpdateOnProfileAction(this).invoke() }
            }
        }
    }
}
