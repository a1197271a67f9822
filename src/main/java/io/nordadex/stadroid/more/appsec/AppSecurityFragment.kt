/*
 * Inflates the fragment_set_pattern layout with no further setup, leaving it unattached so the
 * fragment manager adds it.
 */
package io.nordadex.stadroid.more.appsec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.nordadex.stadroid.R

class AppSecurityFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_set_pattern, container, false)
    }

}
