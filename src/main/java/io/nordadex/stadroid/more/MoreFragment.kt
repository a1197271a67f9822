/*
 * Shows the More screen. onCreateView inflates its layout. onViewCreated then fills the version
 * text, attaches a click listener to it, and starts observing the view model's login state with a
 * screen observer. That observation is bound to the view lifecycle, and the observer can read
 * feature flags back through settingsViewModel.
 */
package io.nordadex.stadroid.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui4.NewBadgeManager
import app.ui.clicks.ActionClickListener
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_more.*
import app.ui.observers.ScreenObserver

@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment() {

    @Inject
    lateinit var badgeManager: NewBadgeManager

    /**
     * Scoped to this fragment and created lazily on first access, so it survives configuration
     * changes with the fragment.
     */
    val viewModel: MoreViewModel by viewModels()

    /** ScreenObserver reads the feature flags that shape the list from here. */
    val settingsViewModel: MoreViewModel get() = viewModel

    /**
     * Returns null before onCreateView has returned a view and after the view is destroyed,
     * because `view` is null then.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The localized brand name and version label are joined with a literal 2.0.5; the same
        // string is also passed to the click listener.
        val version = "${getString(R.string.brand_name)} . " +
            "${getString(R.string.version)} 2.0.5"
        versionText.text = version
        versionText.setOnClickListener(ActionClickListener(this, version, 8))

        // viewLifecycleOwner stops delivery once the view is destroyed, even if the fragment
        // instance lives on in the back stack.
        viewModel.isLoggedIn.observe(viewLifecycleOwner, ScreenObserver(this, 10))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
