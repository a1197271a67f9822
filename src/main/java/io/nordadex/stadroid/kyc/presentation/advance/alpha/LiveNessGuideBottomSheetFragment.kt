package io.nordadex.stadroid.kyc.presentation.advance.alpha

import android.os.Bundle
import android.view.View
import app.observer.ClickRouter
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The face-scan guide shown over LiveNessActivity; the close icon and the start button both
 * dismiss it.
 */
@AndroidEntryPoint
class LiveNessGuideBottomSheetFragment :
    Hilt_LiveNessGuideBottomSheetFragment(R.layout.fragment_live_ness_guide_bottom_sheet) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.closeIcon).setOnClickListener(ClickRouter(this, 6))
        view.findViewById<View>(R.id.startFaceScan).setOnClickListener(ClickRouter(this, 6))
    }
}
