/*
 * Lets the user turn the floating price window on and off, see how many pairs are selected and
 * pick a display mode. The switch starts and binds FloatingWindowService, or unbinds and stops it.
 * onResume reflects the saved settings and binds to a running service. serviceBound and
 * bindRequested are set and cleared together, so unbindService is called only after bindService.
 * That matters because unbinding a connection that was never registered throws. Pair changes reach
 * the running service as a startService intent carrying the "pairs_updated" extra.
 */
package io.nordadex.stadroid.more.ticker.floatingwindow

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import floating.ticker.TradingPairPrefsListener
import app.util3.AppHelpers
import io.nordadex.stadroid.util.UserSettings
import kotlinx.android.synthetic.main.fragment_floating_window.*
import kotlinx.android.synthetic.main.fragment_floating_window.view.*
import com.google.android.material.snackbar.Snackbar
import androidx.navigation.fragment.findNavController
import app.ui4.TrackedEvent
import javax.inject.Inject

@AndroidEntryPoint
class FloatingWindowFragment : Hilt_FloatingWindowFragment() {

    @Inject
    lateinit var userSettings: UserSettings

    /**
     * Set only by the connection callbacks, so it becomes true some time after bindService
     * returns, not at once.
     */
    @JvmField var serviceBound = false

    /** Set once bindService registers the connection, even before the service connects. */
    private var bindRequested = false

    /**
     * Guarded by serviceBound because startService on a stopped service would create it; on a
     * running one it only delivers the extra to onStartCommand, which reloads the pairs.
     */
    fun notifyPairsUpdated() {
        if (serviceBound) {
            requireContext().startService(
                Intent(requireContext(), FloatingWindowService::class.java)
                    .putExtra("pairs_updated", true))
        }
    }

    /**
     * The binder is ignored; the callbacks only keep serviceBound and the switch in step with
     * whether the service is up.
     */
    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
            serviceBound = true
            enable_floating_window?.isChecked = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceBound = false
            enable_floating_window?.isChecked = false
        }
    }

    /**
     * Only unbinds; a service started with startService keeps running after the fragment is gone
     * until stopService is called.
     */
    override fun onDestroy() {
        if (serviceBound || bindRequested)
            requireContext().unbindService(connection)
        serviceBound = false
        bindRequested = false
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        // Update selected pairs count in view
        val size = userSettings.getFloatingWindowPairs()?.filter { it != "" }?.size ?: 0
        selected_value?.text = "$size ${getString(R.string.pairs)}"
        // Only non-empty entries are counted, so ["a", "", "b"] gives 2 and shows "2 " plus the
        // pairs label, while null or all-blank gives 0 and stops the window. Otherwise only a bind
        // is attempted, which does not start a stopped service, and notifyPairsUpdated below is
        // skipped until the connection has come back.
        if (size == 0)
            stopFloatingWindow()
        else
            bindFloatingService()
        // Update display mode value in view
        val displayModes = resources.getStringArray(R.array.floating_window_dsiplay_mode)
        // The stored mode is used as an index, so it must lie within the display mode array.
        selected_display_mode?.text = displayModes[userSettings.getFloatingWindowDisplayMode()]
        // Notify service of pairs update
        notifyPairsUpdated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(R.string.floating_window))

        view.enable_floating_window.setOnClickListener {
            // At this point isChecked already holds the state the tap switched to.
            if (view.enable_floating_window.isChecked) {
                // Log analytics
                AppHelpers.trackEvent(TrackedEvent.ActionEnableWidgetFloatingPrice, null)
                // enabling floating window
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // API is supported, check if user has permission to draw overlay
                    view.enable_floating_window.isChecked = if (!Settings.canDrawOverlays(requireContext())) {
                        // Without overlay permission the system settings screen is opened and the
                        // switch is forced back off, so the user must return and tap again after
                        // granting it.
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${requireContext().packageName}"))

                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        false
                    } else {
                        // Starting comes before binding because the bind uses flags 0, which
                        // connects only to a service that already exists.
                        requireContext().startService(Intent(requireContext(), FloatingWindowService::class.java))
                        bindFloatingService()
                        // Launch pairs selector when enabled if no pairs selected yet
                        if (userSettings.getFloatingWindowPairs() == null || userSettings.getFloatingWindowPairs()?.size == 0)
                            // Unlike onResume, a list holding only blank entries counts as having
                            // pairs here.
                            view.select_pairs.performClick()
                        true
                    }
                } else {
                    // Platform < API 23 doesn't support overlay so show a message
                    val notSupportedView = requireView()
                    // Below API 23 only a message is shown and no service is started.
                    Snackbar.make(notSupportedView, R.string.feature_not_supported, Snackbar.LENGTH_SHORT).show()
                }
            } else {
                // Log analytics
                AppHelpers.trackEvent(TrackedEvent.ActionDisableWidgetFloatingPrice, null)
                stopFloatingWindow()
            }
        }

        view.select_pairs.setOnClickListener {
            app.observer.ClickRouter(this, 19).onClick(it)
        }

        view.display_mode.setOnClickListener {
          val modes = resources.getStringArray(R.array.floating_window_dsiplay_mode)
          // The chosen label, not its index, is passed on together with the full list of labels.
          androidx.appcompat.app.AlertDialog.Builder(requireContext()).setItems(modes) { _, i -> floating.ticker.DisplayModeSelectAction(this, modes.toList()).invoke(modes[i]) }.show()
        }


        // Listen for pairs changed
        userSettings.registerPrefListener(TradingPairPrefsListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_floating_window, container, false)
    }

    /**
     * Skips a second bind while connected; bindRequested records the bind so the cleanup paths
     * know to unbind.
     */
    private fun bindFloatingService() {
        if (!serviceBound) {
            bindRequested = true
            requireContext().bindService(
                Intent(requireContext(), FloatingWindowService::class.java),
                connection,
                0,
            )
        }
    }

    /**
     * Flags are reset here by hand because onServiceDisconnected is not called for a normal
     * unbind, only when the service's process goes away.
     */
    private fun stopFloatingWindow() {
        if (serviceBound || bindRequested)
            requireContext().unbindService(connection)
        serviceBound = false
        bindRequested = false
        requireContext().stopService(Intent(requireContext(), FloatingWindowService::class.java))
        enable_floating_window?.isChecked = false
    }

    companion object {
        const val STABLE = 0
    }
}
