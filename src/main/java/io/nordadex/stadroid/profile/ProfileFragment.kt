/*
 * Profile settings fragment that shares ProfileViewModel with its host activity. It wires a
 * one-item logout list to viewModel.logout(). The host must implement
 * OnProfileInteractionListener, which is checked in onAttach and released in onDetach, and
 * onLogout is called when logoutResult emits. navigateTo moves within the navigation graph,
 * forwarding this fragment's own arguments.
 */
package io.nordadex.stadroid.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.nordadex.stadroid.R
import settings.ItemAdapter
import io.nordadex.stadroid.profile.presentation.ProfileViewModel
import timber.log.Timber

class ProfileFragment : BaseSettingFragment() {

    // Activity must implement this interface
    interface OnProfileInteractionListener {
        /**
         * Invoked once the view model's logoutResult emits.
         */
        fun onLogout()
    }

    lateinit var viewModel: ProfileViewModel
    /**
     * Set only between onAttach and onDetach, which is why the logout observer uses a safe call.
     */
    var listener: OnProfileInteractionListener? = null

    /**
     * Navigate to the new destination, passing this fragment's arguments along
     * @param res navigation graph  destination id
     */
    fun navigateTo(res: Int) {
        // Navigation errors, such as no NavController being found for this fragment, are only
        // logged and the fragment stays where it is.
        try {
            NavHostFragment.findNavController(this).navigate(res, arguments)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails at attach time with a RuntimeException rather than at
        // logout.
        if (context is OnProfileInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnProfileInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the same view model instance is shared with the host and
        // lasts beyond this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(ProfileViewModel::class.java)
        requireActivity().title = getString(R.string.title_activity_profile_setting)


        viewModel.profile.observe(viewLifecycleOwner, Observer {
        })

        viewModel.currentWallet.observe(viewLifecycleOwner, Observer {
        })


        // open user level guide
        requireView().findViewById<ImageButton>(R.id.user_level_guide).setOnClickListener {
        }


        // Logout
        val logoutListItem = mapOf(getString(R.string.logout_from_account) to R.drawable.ic_logout)

        // The lookup is nullable, so a layout without list_logout simply gets no logout entry.
        requireView().findViewById<RecyclerView?>(R.id.list_logout)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The map's single title-to-icon pair becomes one list item. A click ignores both
            // callback arguments and requests logout.
            adapter = ItemAdapter(logoutListItem.toList()) { _, _ ->
                viewModel.logout()
            }
        }

        // Any emission, whatever its value, is treated as a finished logout.
        viewModel.logoutResult.observe(viewLifecycleOwner, Observer {
            listener?.onLogout()
        })
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
