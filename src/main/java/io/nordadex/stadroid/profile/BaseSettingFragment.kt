/*
 * Gives settings-style screens shared behaviour. On start, whenever isVerified returns false, it
 * passes a verification dialog to createStyledDialog, and both buttons leave the screen. When the
 * view is created it wires an optional back button and, for subclasses listed in a fixed table,
 * adds a tutorial menu item bound to the view lifecycle. navigateBack pops the parent back stack,
 * or finishes the activity when that stack is empty.
 */
package io.nordadex.stadroid.profile

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.exbito.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.di3.AppUrls
import app.ui3.createStyledDialog
import io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordFragment
import io.nordadex.stadroid.authentication.register.RegisterFragment
import io.nordadex.stadroid.authentication.resetpassword.ResetPasswordFragment
import io.nordadex.stadroid.more.security.presentation.changepassword.ChangePasswordFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorDisableFragment
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorEnableFragment
import io.nordadex.stadroid.more.security.presentation.sessions.SessionsFragment
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketListFragment
import io.nordadex.stadroid.more.ticker.TickerSettingFragment
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment
import io.nordadex.stadroid.profile.misc.referral.presentation.InviteFriendsFragment
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment
import profile.settings.TutorialMenuProvider

abstract class BaseSettingFragment : Fragment() {

    /**
     * Per-view state, emptied in onDestroyView through clearPageKeys, so entries never outlive the
     * view.
     */
    private val pageKeys = mutableMapOf<Any, Any>()

    /**
     * Final, so subclasses cannot skip the verification check; they change it only by overriding
     * isVerified.
     */
    final override fun onStart() {
        super.onStart()
        if (!isVerified()) {
            // Both buttons call navigateBack, so an unverified user cannot stay on this screen
            // whichever button is tapped.
            createStyledDialog(
                MaterialAlertDialogBuilder(
                    requireContext(),
                    0
                )
                    .setTitle(R.string.one_more_thing)
                    .setMessage(R.string.complete_your_verification_message)
                    .setPositiveButton(R.string.later) { _, _ -> navigateBack() }
                    .setNegativeButton(R.string.device_is_vulnerable_continue) { _, _ -> navigateBack() }
            )
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Layouts without R.id.back make findViewById return null, and the click listener is then
        // never set.
        val backView = view.findViewById<ImageButton>(R.id.back)
        if (backView != null)
            backView.setOnClickListener { navigateBack() }

        // Keys are exact runtime classes. A subclass of a listed fragment does not match, and
        // several screens share one path, such as Deposit and Withdraw.
        val pathByDestinationId = mapOf(
            TickerSettingFragment::class to AppUrls.widgetBlogPath,
            RegisterFragment::class to AppUrls.registerBlogPath,
            BankingInfoFragment::class to AppUrls.addCreditCardBlogPath,
            DepositFragment::class to AppUrls.depositWithdrawCryptoBlogPath,
            WithdrawFragment::class to AppUrls.depositWithdrawCryptoBlogPath,
            ResetPasswordFragment::class to AppUrls.changePasswordBlogPath,
            ChangePasswordFragment::class to AppUrls.changePasswordBlogPath,
            ForgetPasswordFragment::class to AppUrls.changePasswordBlogPath,
            SessionsFragment::class to AppUrls.disableSessionsBlogPath,
            TicketListFragment::class to AppUrls.newTicketBlogPath,
            MyAddressBookFragment::class to AppUrls.addressBookBlogPath,
            WithdrawFiatFragment::class to AppUrls.depositWithdrawRialBlogPath,
            SoftwareSecondFactorEnableFragment::class to AppUrls.twoFaBlogPath,
            SoftwareSecondFactorDisableFragment::class to AppUrls.twoFaBlogPath,
            InviteFriendsFragment::class to AppUrls.referralBlogPath
        )

        if (pathByDestinationId.keys.contains(this::class)) {
            // The provider is tied to viewLifecycleOwner at RESUMED, so the menu item appears only
            // while this view is resumed and is removed when the view is destroyed. The !! lookup
            // cannot be null here because key presence was checked just before.
            requireActivity().addMenuProvider(
                TutorialMenuProvider(
                    this,
                    pathByDestinationId[this::class]!!
                ), viewLifecycleOwner, Lifecycle.State.RESUMED
            )
        }
    }

    fun setToolbarTitle(title: String) {
        requireActivity().title = title
    }

    fun navigateBack() {
        // With two entries on the back stack one is popped; with zero the whole activity finishes.
        if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack()
        else requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearPageKeys()
    }

    /**
     * Overrides that add their own cleanup should still clear pageKeys, or its entries outlive the
     * view.
     */
    open fun clearPageKeys() {
        pageKeys.clear()
    }

    /**
     * Defaults to true, so the onStart dialog appears only for subclasses that override this.
     */
    open fun isVerified(): Boolean =true

    /** A screen's own back handling; true when it consumed the press. */
    open fun onBackPressed(): Boolean = false
}
