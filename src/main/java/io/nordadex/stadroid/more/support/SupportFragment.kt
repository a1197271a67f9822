/*
 * Builds the support screen as a list of labelled options (online chat, ticket, phone, email),
 * each paired with an icon, and hands them to a ProfileSettingsAdapter whose row clicks go to
 * SupportItemClickHandler. The ticket option is dropped when UserSettings holds no JWT token.
 * onCreateView inflates the layout; onViewCreated then observes the view model's user LiveData and
 * sets up the list's layout manager, divider and adapter in that order.
 */
package io.nordadex.stadroid.more.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui4.NewBadgeManager
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.util.UserSettings
import kotlinx.android.synthetic.main.fragment_support.*
import profile.settings.ProfileSettingsAdapter
import app.support2.SupportItemClickHandler
import app.support2.UserObserver
import javax.inject.Inject

@AndroidEntryPoint
class SupportFragment : Hilt_SupportFragment() {

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var badgeManager: NewBadgeManager

    private val viewModel: SupportViewModel by viewModels()


    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.userLiveData.observe(viewLifecycleOwner, UserObserver.INSTANCE)

        setToolbarTitle(getString(R.string.support))

        // Keys are the localized labels, so the ticket entry below is removed by label, and two
        // equal labels would collapse into one row; mutableMapOf keeps insertion order, which
        // becomes the row order.
        val supportItems = mutableMapOf(
            getString(R.string.online_chat) to R.drawable.ic_chat,
            getString(R.string.ticket) to R.drawable.ic_write_new,
            getString(R.string.our_phone) to R.drawable.ic_contact_us,
            getString(R.string.our_email) to R.drawable.ic_send_email
        )

        // Tickets are only offered to signed-in users
        if (!userSettings.hasJwtToken()){
            supportItems.remove(getString(R.string.ticket))
        }

        // The safe calls skip list setup entirely if the synthetic view is null.
        list_support_items?.let { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext())
        }

        list_support_items?.let { rv ->

            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
            // The !! throws if the platform divider drawable cannot be resolved.
            dividerItemDecoration.setDrawable(
                ResourcesCompat.getDrawable(resources, android.R.drawable.divider_horizontal_bright, null)!!
            )
            rv.addItemDecoration(dividerItemDecoration)

        }

        // toList turns the map into label-to-icon pairs in insertion order; each click builds a
        // fresh handler bound to this fragment.
        list_support_items?.let { rv ->
            rv.adapter = ProfileSettingsAdapter(supportItems.toList(), badgeManager) { SupportItemClickHandler(this).invoke(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_support, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
