/*
 * Shows the search section once the search text is non-empty. Null or empty text leaves its
 * visibility unchanged, so nothing here hides it again.
 */
package app.wallet.ui

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.exbito.app.R
import io.nordadex.stadroid.wallet.presentation.WalletFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun WalletFragment.setupSearchSectionVisibility(view: View) {
    // collectLatest suspends the caller for as long as the search flow keeps emitting.
    viewModel.search.collectLatest {
        if ((it?.length ?: 0) > 0) {
            view.findViewById<LinearLayout>(R.id.search_section).isVisible = true
        }
    }
}
