/*
 * Fragment and Activity helpers for navigation, sending the user to the authentication screen,
 * opening links and showing confirmation dialogs. The shared loggingOut flag ties the
 * authentication helpers together: each checks it, then handleLogoutTimer sets it and clears it
 * five seconds later on an IO coroutine, so repeated unauthorized triggers within that window
 * start AuthenticationActivity only once. The back-stack helpers pop to the destination held at
 * index 2 of the NavController's current back stack. Custom tabs are opened with a plain
 * ACTION_VIEW intent carrying the Custom Tabs extras by string key, and the fragment variants
 * delegate to the Activity one.
 */
@file:JvmName("FragmentKt")
package app.ext

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.BundleCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import app.banking.ui.stripTrailingZeros
import app.toast.ToastType
import app.ui3.formatAmount
import app.ui3.getCoinName
import app.ui3.styleDialogButtons
import views.ViewUtils
import app.widget.SnackbarHelper
import com.exbito.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.authentication.AuthenticationActivity
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel
import io.nordadex.stadroid.main.presentation.NeedToVerificationDialogFragment
import io.nordadex.stadroid.market.data.model.Order
import io.nordadex.stadroid.wallet.data.model.Currency
import kotlinx.coroutines.launch
import timber.log.Timber

// Set while a logout is in progress so repeated triggers are ignored
var loggingOut = false

/**
 * Pops back to the third back-stack entry, keeping it, then shows the message and opens
 * authentication. With fewer than three entries the index throws, and the exception is only
 * logged, so authentication is not started in that case.
 */
fun Fragment.backPress(unauthorizedMsgResId: Int) {
    try {
        val destBackStack =
            this.findNavController().currentBackStack.value[2].destination.id
        this.findNavController().popBackStack(destBackStack, false)
        this.requireAuthenticationWithMessage(unauthorizedMsgResId)
    } catch (e: Exception) {
        Timber.e("SentryLog: backPressProcess", e.message)
    }
}

fun handleLogoutTimer() {
    loggingOut = true
    // The scope is not bound to any lifecycle, so the flag is reset after five seconds even if the
    // screen that triggered the logout is already gone.
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
        kotlinx.coroutines.delay(5000) // 5 seconds
        loggingOut = false
    }
}

/**
 * Same pop as backPress but with no try block, so a back stack shorter than three entries throws
 * to the caller.
 */
fun Fragment.popBackStack() {
    val destBackStack =
        this.findNavController().currentBackStack.value[2].destination.id
    this.findNavController().popBackStack(destBackStack, false)
}

fun Fragment.navigateToFragmentByName(fragmentName: String) {
    try {
        // A missing class or one that is not a Fragment throws here and ends in the error toast
        // below with the exception's message.
        val fragmentClass =
            Class.forName("io.nordadex.stadroid.$fragmentName").asSubclass(Fragment::class.java)

        val request: NavDeepLinkRequest? = try {
            val field = fragmentClass.simpleName
            val uri = Uri.Builder()
                .scheme("android-app")
                .authority(field)
                .build()
            NavDeepLinkRequest.Builder.fromUri(uri).build()
        } catch (e: Exception) {
            null
        }
        if (request != null) {
            val navOptions = null
            this.findNavController()
                .navigate(request = request, navOptions = navOptions)
        }
    } catch (e: Exception) {
        ViewUtils.showToast(
            this.requireView(),
            ToastNotificationModel(ToastType.ERROR, message = e.message)
        )
    }
}

fun Activity.requireAuthentication() {
    if (!loggingOut) {
        handleLogoutTimer()
        this.startActivity(Intent(this, AuthenticationActivity::class.java))
    }
}

/**
 * These plain forms let callers such as Java pass the fragment explicitly; the JvmName keeps them
 * from clashing with the extensions, which compile to the same static signature.
 */
@JvmName("backPressOf")
fun backPress(fragment: Fragment, unauthorizedMsgResId: Int) = fragment.backPress(unauthorizedMsgResId)

@JvmName("requireAuthenticationOf")
fun requireAuthenticationWithMessage(fragment: Fragment, unauthorizedMsgResId: Int) = fragment.requireAuthenticationWithMessage(unauthorizedMsgResId)

/**
 * requireView throws if the fragment has no view. The snackbar is shown before the flag is set and
 * AuthenticationActivity is started.
 */
fun Fragment.requireAuthenticationWithMessage(unauthorizedMsgResId: Int) {
    if (!loggingOut) {
        val customSnackBar = SnackbarHelper
        customSnackBar.show(this.requireView(), getString(unauthorizedMsgResId))
        handleLogoutTimer()
        startActivity(Intent(requireContext(), AuthenticationActivity::class.java))
    }
}

/**
 * Sending the intent when no app handles ACTION_VIEW for the URL throws ActivityNotFoundException
 * to the caller.
 */
fun Activity.openCustomTab(
    url: String,
) {
    // Toolbar color is always made opaque
    val intentColor: Int = ContextCompat.getColor(this, R.color.colorPrimary) or 0xff000000.toInt()

    // Custom Tabs intent with the toolbar color as default color scheme
    val intentBuilder = Intent(Intent.ACTION_VIEW)
    val colorBundle = Bundle()
    colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", intentColor)
    // The intent was just created, so this branch always runs; a session extra holding a null
    // binder is what lets a supporting browser treat the intent as a custom tab without a bound
    // session.
    if (!intentBuilder.hasExtra("android.support.customtabs.extra.SESSION")) {
        val sessionBundle = Bundle()
        BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null)
        intentBuilder.putExtras(sessionBundle)
    }
    intentBuilder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
    intentBuilder.putExtras(Bundle())
    intentBuilder.putExtras(colorBundle)
    intentBuilder.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

    intentBuilder.data = Uri.parse(url)
    ContextCompat.startActivity(
        this,
        intentBuilder,
        null
    )
}

fun Fragment.openCustomTabFromFragment(
    url: String
) {
    // requireActivity throws if the fragment is not attached.
    val activitySetup = requireActivity() as FragmentActivity
    activitySetup.openCustomTab(url)
}

/** The link in a custom tab, as openCustomTabFromFragment. */
fun Fragment.openUrl(url: String) = openCustomTabFromFragment(url)

/**
 * Unlike openUrl, this sends no custom tab extras, so the link opens in whichever app handles
 * ACTION_VIEW.
 */
fun Fragment.openExternalUrl(url: String) {
    val activity = requireActivity()
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    activity.startActivity(browserIntent)
}

/**
 * onConfirm runs only from the positive button; the negative button just dismisses. getCurrency
 * resolves the base and quote symbols of order.market, and either may be null, leaving the related
 * fields empty or unformatted.
 */
fun Fragment.showCancelOrderDialog(
    order: Order,
    getCurrency: (String) -> Currency?,
    onConfirm: () -> Unit
) {
    // The fragment's root view is passed only for layout params, not attached; the cast throws if
    // the fragment has no view or its root is not a ViewGroup.
    val dialogView = layoutInflater.inflate(
        R.layout.dialog_cancel_order, view as ViewGroup,
        false
    )
    val dialogBuilder = MaterialAlertDialogBuilder(
        requireContext()
    )
    dialogBuilder.setMessage(R.string.ensure_cancel_order)
    dialogBuilder.setView(dialogView)
        .setPositiveButton(R.string.yes_cancel_it) { _, _ ->
            onConfirm()
        }
        .setNegativeButton(R.string.dismiss) { dialog, _ ->
            dialog.dismiss()
        }
    val dialog = dialogBuilder.show()

    // Button styling has to follow show, because getButton only returns the buttons once the
    // dialog has been shown.
    dialog.styleDialogButtons()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(this.resources.getColor(R.color.red))

    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)

    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)

    // The title lookup is null-checked, so the resize is skipped when the window has no title
    // view.
    val title = dialog.window?.findViewById<TextView>(R.id.alertTitle)
    title?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

    val base = getCurrency(order.market.baseCurrency())
    val quote = getCurrency(order.market.quoteCurrency())

    // A market such as ABC_XYZ is shown as ABC/XYZ.
    dialogView.findViewById<MaterialTextView>(R.id.market).text =
        order.market.replace("_", "/")
    // Order types other than limit and market show an empty label.
    dialogView.findViewById<MaterialTextView>(R.id.dialog_order_type).text =
        when (order.type) {
            "limit" -> requireContext().getString(R.string.limit_order)
            "market" -> requireContext().getString(R.string.market_order)
            else -> ""
        }

    dialogView.findViewById<MaterialTextView>(R.id.dealing).text =
        formatAmount(order.amount, base).stripTrailingZeros()
    dialogView.findViewById<MaterialTextView>(R.id.dealing_symbol).text = base?.symbol

    // A null price, as a market order may have, leaves the unit price and total empty.
    dialogView.findViewById<MaterialTextView>(R.id.unit_price).text =
        order.price?.let { formatAmount(it, quote) }
    dialogView.findViewById<MaterialTextView>(R.id.unit_price_symbol).text = quote?.symbol

    dialogView.findViewById<MaterialTextView>(R.id.label_total).text =
        String.format(
            getString(R.string.equivalent_price),
            quote?.symbol?.let { getCoinName(it, requireContext()) }
        )
    // The total is price times amount in quote units, e.g. price 2 and amount 3 give 6, formatted
    // with the quote currency.
    dialogView.findViewById<MaterialTextView>(R.id.total).text =
        order.price?.let { formatAmount((it * order.amount), quote) }
    dialogView.findViewById<MaterialTextView>(R.id.total_symbol).text = quote?.symbol
}

fun Fragment.showNeedVerificationDialog(){
    // Skipped when the fragment is not added, since parentFragmentManager would throw then.
    if (!isAdded) return
    NeedToVerificationDialogFragment().show(this.parentFragmentManager, null)
}


fun Fragment.showAddBankDialog() {

    // isDeposit is always true here, so only the card title, deposit message and card button text
    // are used.
    val isDeposit = true
    val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
    // Back press and outside touches do not dismiss the dialog; the only button is the positive
    // one.
    dialogBuilder.setCancelable(false)
    dialogBuilder
        .setTitle(
            requireContext().getString(
                if (isDeposit) {
                    R.string.add_bank_card
                } else {
                    R.string.add_bank_account
                },
            ),
        )
        .setMessage(
            requireContext().getString(
                if (isDeposit) {
                    R.string.verified_bank_id_to_do_deposit
                } else {
                    R.string.verified_bank_id_to_do_withdraw
                },
            ),
        )
        .setPositiveButton(
            if (isDeposit) {
                R.string.add_bank_card
            } else {
                R.string.add_bank_account
            },
            AddBankMethodClickListener(this, isDeposit),
        ).show()
        .styleDialogButtons()
}
