/*
 * Shows the same live chat as the activity, but inside a fragment whose view is inflated from the
 * activity's layout, with every lookup going through that view. The observers and the Back
 * callback are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
 * registered again in onViewCreated. User details from the dashboard view model drive
 * configureChat, which sets up, wires, initializes and shows the chat window. Activity and
 * permission results come back through the fragment's deprecated overrides and are handed to that
 * view.
 */
package io.nordadex.stadroid.onlinechat.presentation

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.chat.ChatCallbacks
import chat.ChatConfig
import app.chat.ConsoleSource
import app.chat.ShowLoadingRunnable
import com.exbito.app.R
import com.livechatinc.inappchat.ChatWindowViewImpl
import dagger.hilt.android.AndroidEntryPoint
import app.ext.openCustomTabFromFragment
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import javax.inject.Inject
import app.ui4.ThemeManager
import app.widget.SnackbarHelper

@AndroidEntryPoint
class LiveChatFragment : Hilt_LiveChatFragment() {

    @Inject
    lateinit var themeManager: ThemeManager

    val dashboardViewModel: DashboardViewModel by viewModels()

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view is null outside the view lifecycle; in that case nothing is forwarded and only
        // super runs.
        view?.findViewById<ChatWindowViewImpl?>(R.id.chatWindowView)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val chatWindowView = view?.findViewById<ChatWindowViewImpl?>(R.id.chatWindowView)
        val permissionRequest = chatWindowView?.permissionRequest
        // 89292 is the code the web page's permission request below is sent with.
        if (requestCode == 89292 && chatWindowView != null && permissionRequest != null) {
            permissionRequest.grant(
                arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE, PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            )
            chatWindowView.permissionRequest = null
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the activity's layout, so the same ids are found in this view.
        return inflater.inflate(R.layout.activity_live_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True shows the loader and hides the scroll view; false does the reverse.
        dashboardViewModel.dataState.observe(viewLifecycleOwner) { isLoading ->
            requireView().findViewById<View>(R.id.loadingView).isVisible = isLoading
            requireView().findViewById<View>(R.id.nestedScrollView).isVisible = !isLoading
        }


        // LiveData calls this only while the view lifecycle is at least started, so the
        // requireView calls inside configureChat find a view. Each emission reconfigures the chat.
        dashboardViewModel.userDetails.observe(viewLifecycleOwner) {
            configureChat(it)
        }


        // Tied to viewLifecycleOwner, so the callback is removed with the view and stops handling
        // Back for the activity after that.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    themeManager.saveTheme(
                        themeManager.savedTheme
                    )
                    // Navigates up in the navigation graph instead of finishing the host activity.
                    findNavController().navigateUp()
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun configureChat(list: List<Pair<String, String?>>?) {
        // the arguments are read but not used
        arguments

        // the first entry holds the name, the second the email
        val name = list?.getOrNull(0)?.second
        // The lookup is by position, not by key. A null list, or one with fewer entries, leaves
        // name or email null instead of empty. For example, [("email","E"), ("name","A")] gives
        // name "E" and email "A".
        val email = list?.getOrNull(1)?.second

        val paramMap = HashMap<String, String>()
        // A null value becomes the text "null", and a later duplicate key overwrites an earlier
        // one.
        list?.forEach {
            paramMap[it.first] = it.second.toString()
        }
        // These are written last, so they replace any user entry with the same key.
        paramMap["version"] = "2.0.5"
        paramMap["platform"] = "Android"
        paramMap["device_Model"] = Build.MODEL
        val map: HashMap<String, String> = paramMap

        val chatConfig = ChatConfig(name, email, map)

        requireView().findViewById<ChatWindowViewImpl>(R.id.chatWindowView).setUpWindow(chatConfig)

        requireView().findViewById<ChatWindowViewImpl>(R.id.chatWindowView).setEventsListener(
            object : ChatCallbacks {
                override fun onClose() {
                }

                override fun onNewMessage() {
                }

                override fun openIntent(intent: Intent?) {
                    // A null intent throws a NullPointerException here. The result returns through
                    // onActivityResult above.
                    startActivityForResult(intent!!, 21354)
                }

                // Loading changes are ignored here, whereas the activity finishes on false.
                override fun setLoading(isLoading: Boolean) {

                }

                override fun requestPermissions(requiredPermissions: Array<out String>?) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // A null array throws here, and below API 23 nothing is requested at all.
                        this@LiveChatFragment.requestPermissions(requiredPermissions!!, 89292)
                    }
                }

                override fun onConsoleMessage(
                    source: ConsoleSource?,
                    level: Int,
                    message: String?
                ): Boolean {
                    // Both sides of and() are evaluated, so requireView runs for every message and
                    // throws once the view is gone. Only WebViewClient messages at level -2 while
                    // the chat is loaded return false; all others show a snackbar and return true.
                    if ((source == ConsoleSource.WebViewClient && level == -2).and(
                            requireView().findViewById<ChatWindowViewImpl>(R.id.chatWindowView).isChatLoaded()
                        )
                    ) return false
                    SnackbarHelper.showSnackbar(
                        requireView().findViewById(R.id.chatWindowView),
                        message,
                    )
                    return true
                }

                override fun shouldOverrideUrl(uri: Uri?): Boolean {
                    // http and https links open in a custom tab through the fragment and are
                    // consumed. Anything else, or a null uri, returns false.
                    if ((uri?.toString()?.startsWith("http://") == true).or(
                            uri?.toString()?.startsWith("https://") == true
                        )
                    ) {
                        openCustomTabFromFragment(uri.toString())
                        return true
                    }
                    return false
                }

            }
        )

        // Initialization and showing come after the window is set up and given its listener.
        requireView().findViewById<ChatWindowViewImpl>(R.id.chatWindowView).initialize()

        requireView().findViewById<ChatWindowViewImpl>(R.id.chatWindowView).showChatWindow()
    }

    companion object {
        const val NO_FLAG = 0
    }
}
