/*
 * Builds the about screen once its layout is inflated: it sets the toolbar title, fills the
 * website text from an HTML format string, opens the site or the help center in a browser on tap,
 * and shows the social links in a horizontal list. onCreateView supplies the layout, so every
 * findViewById in onViewCreated depends on the ids in fragment_aboutus.
 */
package io.nordadex.stadroid.profile.misc

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import app.di3.AppUrls.socialLinks
import io.nordadex.stadroid.profile.BaseSettingFragment
import app.wallet.socialnetwork.SocialNetworkAdapter
import textformat.fromHtml

class AboutUsFragment : BaseSettingFragment() {
    companion object {
        const val defaultIndex = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.about_us))

        view.findViewById<TextView>(R.id.website).text =
            getString(R.string.site_link_place_holder).format("https://".plus(getString(R.string.root_host_name)),"www."+(getString(R.string.root_host_name))).fromHtml()

        view.findViewById<TextView>(R.id.website).setOnClickListener {
            // Each tap builds a fresh ACTION_VIEW intent from the host resource, so changing that
            // string changes both the shown link and its target.
            val webpage: Uri = Uri.parse("https://" + requireContext().getString(R.string.root_host_name))
            val intent = Intent(
                Intent.ACTION_VIEW,
                webpage
            )
            requireContext().startActivity(intent)
        }

        view.findViewById<TextView>(R.id.more_info)
            .setOnClickListener {
                val webpage: Uri = Uri.parse("https://" + requireContext().getString(R.string.help_center_hostname))
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    webpage
                )
                requireContext().startActivity(intent)
            }

        // The third argument sets reverseLayout, so the list starts from the end edge and the
        // first social link sits there rather than at the start.
        view.findViewById<RecyclerView>(R.id.list_social)
            .layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            true
        )

        view.findViewById<RecyclerView>(R.id.list_social)
            .adapter = SocialNetworkAdapter(
            this,
            socialLinks.toList()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_aboutus, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
