/*
 * Hosts the upload steps in a child container driven by the shared verification view model. Every
 * evidenceState update commits a fresh UploadEvidenceStepsFragment into that container. The map is
 * cleared together with the view.
 */
package io.nordadex.stadroid.kyc.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.exbito.app.R
import com.exbito.app.R.id as ViewIds
import java.util.LinkedHashMap

class EvidenceFragment : Hilt_EvidenceFragment(R.layout.fragment_evidence) {
    private var cache = LinkedHashMap<Any, Any>()
    /**
     * activityViewModels returns the same VerificationViewModel instance to every fragment of this
     * activity, so state set on other screens drives this one.
     */
    val viewModel: VerificationViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. The emitted
        // value itself is ignored. A value that is already set is delivered on registration, which
        // places the child fragment on first display.
        viewModel.evidenceState.observe(viewLifecycleOwner) {
            showUploadSteps()
        }
    }

    fun showUploadSteps() {
        // childFragmentManager scopes the child to this fragment; commit schedules the transaction
        // rather than running it immediately.
        childFragmentManager.commit {
            // replace, not add: each call swaps a fresh instance into the container.
            replace(ViewIds.container, UploadEvidenceStepsFragment(), null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
