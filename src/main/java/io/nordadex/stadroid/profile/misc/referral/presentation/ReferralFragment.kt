/*
 * Shows the user's referral code and link controls. Each time the view is created, it starts a
 * user load in the view model's scope and posts the result to userLiveData. Two observers bound to
 * the view lifecycle then react to it: one fills the code field, and the other is passed to
 * FragmentObserver2. A text link opens the help center.
 */
package io.nordadex.stadroid.profile.misc.referral.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.exbito.app.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReferralFragment : Hilt_ReferralFragment() {

    private val viewModel: InviteFriendsViewModel by viewModels()

    companion object {
        const val defaultIndex = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inviteFriendsViewModel = viewModel
        // The load starts again on every onViewCreated, so a recreated view triggers a fresh
        // request. postValue hands the result to the main thread, and it arrives after the
        // observers below are registered.
        inviteFriendsViewModel.viewModelScope.launch {
            inviteFriendsViewModel.userLiveData.postValue(inviteFriendsViewModel.getMeUseCase.getUser())
        }

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed. A new
        // view's observers also get the last posted user at once if one exists.
        viewModel.userLiveData.observe(viewLifecycleOwner, Observer {
            // A null user passes null to setText, which leaves the field empty.
            view.findViewById<TextInputEditText>(R.id.referral_code).setText(it?.referralCode)
        })
        viewModel.userLiveData.observe(viewLifecycleOwner, app.observers.FragmentObserver2(this, view, 6))  // the link's share, copy and QR buttons

        (view.findViewById<MaterialTextView>(R.id.invite_friends_more)).setOnClickListener {
            // This is the same help-center target as the about screen's more-info link.
            val webpage: Uri = Uri.parse("https://" + requireContext().getString(R.string.help_center_hostname))
            val intent = Intent(
                Intent.ACTION_VIEW,
                webpage
            )
            requireContext().startActivity(intent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_referral, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
