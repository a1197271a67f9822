/*
 * Ends the setup flow. It hides the action bar's up arrow when the page becomes visible to the
 * user and turns it back on when the fragment detaches. One text opens the read-more target
 * through Navigator, and the done button runs dismissAction.
 */
package io.nordadex.stadroid.more.security.secondfactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.R
import androidx.navigation.Navigator
import util.NavigationTarget

class SoftwareSecondFactorStepsFinalFragment : Fragment() {
    var dismissAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.software_second_factor_steps_final, container, false)
    }

    /**
     * Restores the up arrow before super.onDetach runs; the as? cast skips activities that are not
     * an AppCompatActivity.
     */
    override fun onDetach() {
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        super.onDetach()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        root.apply {
            findViewById<MaterialTextView>(R.id.more_about_2fa).setOnClickListener {
                Navigator.open(this@SoftwareSecondFactorStepsFinalFragment, NavigationTarget.URLOpenSecondFactorReadMore)
            }
            findViewById<MaterialButton>(R.id.done).setOnClickListener {
                // No effect when dismissAction has not been set.
                dismissAction?.invoke()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isAdded guards requireActivity, which throws when the hint arrives before the fragment
        // is attached.
        if (isVisibleToUser && isAdded) {
            (requireActivity() as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }
}
