/*
 * Closing step of the setup. It links to the TOTP specification, hands control back through
 * onComplete when done is tapped, and manages the action bar's up arrow. The arrow is hidden when
 * setUserVisibleHint reports the fragment as visible and is restored in onDetach, so it is
 * unavailable only while this step is shown.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class SoftwareSecondFactorStepsFinalFragment : Fragment() {
    lateinit var onComplete: () -> Unit

    /**
     * Restores the up arrow hidden while this step was visible, so the next screen gets the arrow
     * back.
     */
    override fun onDetach() {
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        super.onDetach()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        root.findViewById<MaterialTextView>(R.id.more_about_2fa).setOnClickListener {
            // Opens the TOTP specification with an implicit ACTION_VIEW intent, so whichever
            // browser handles the URL shows it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://tools.ietf.org/html/rfc6238")))
        }

        root.findViewById<MaterialButton>(R.id.done).setOnClickListener {
            onComplete()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The isAdded check matters because the visibility hint can arrive while the fragment is
        // detached, and requireActivity would throw then.
        if (isVisibleToUser && isAdded) {
            (requireActivity() as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.software_second_factor_steps_final, container, false)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
