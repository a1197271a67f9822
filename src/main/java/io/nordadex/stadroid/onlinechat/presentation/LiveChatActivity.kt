/*
 * Hosts the in-app live chat in a full-screen activity. Once the dashboard view model publishes
 * user details, configureChat builds a ChatConfig from them and then sets up, wires, initializes
 * and shows the chat window view. The view model's dataState switches between a loading view and
 * the scrolling content. Every activity result is forwarded to the chat window view. Permission
 * results are matched by the code 89292 against the request the view keeps pending.
 */
package io.nordadex.stadroid.onlinechat.presentation

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.PermissionRequest
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.chat.ChatCallbacks
import chat.ChatConfig
import app.chat.ConsoleSource
import app.chat.ShowLoadingRunnable
import com.exbito.app.R
import com.livechatinc.inappchat.ChatWindowViewImpl
import dagger.hilt.android.AndroidEntryPoint
import app.ext.openCustomTab
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import javax.inject.Inject
import app.ui4.ThemeManager
import app.widget.SnackbarHelper

@AndroidEntryPoint
class LiveChatActivity : Hilt_LiveChatActivity() {

    @Inject
    lateinit var themeManager: ThemeManager

    val dashboardViewModel: DashboardViewModel by viewModels()

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This runs before super for every request code, including the 21354 that openIntent uses.
        // The safe call skips forwarding if the layout has no chat window view.
        findViewById<ChatWindowViewImpl?>(R.id.chatWindowView)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_chat)

        // Exactly one of the two views is visible: true shows the loader and hides the content,
        // false does the reverse.
        dashboardViewModel.dataState.observe(this) { isLoading ->
            findViewById<View>(R.id.loadingView).isVisible = isLoading
            findViewById<View>(R.id.nestedScrollView).isVisible = !isLoading
        }


        // Each emission runs configureChat again, so every new details list sets up, initializes
        // and shows the chat window anew.
        dashboardViewModel.userDetails.observe(this) {
            configureChat(it)
        }
        // The user's name and e-mail for the chat (as LiveChatFragment loads them when signed in).
        dashboardViewModel.viewModelScope.launch { app.observers2.UserInfoCoroutine(dashboardViewModel)() }


        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Writes the currently saved theme back through the manager before the
                    // activity closes.
                    themeManager.saveTheme(
                        themeManager.savedTheme
                    )
                    finish()
                }
            }
        )
        // The dispatcher gives Back to the most recently added enabled callback. This one, added
        // after the theme-saving callback, is therefore the one that runs on Back.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val chatWindowView = findViewById<ChatWindowViewImpl>(R.id.chatWindowView)
        val permissionRequest = chatWindowView.permissionRequest
        // Only a result for 89292 with a request still pending is answered. That request is
        // granted audio and video capture and then cleared, so a repeated result falls through to
        // super.
        if (requestCode == 89292 && permissionRequest != null) {
            permissionRequest.grant(
                arrayOf(
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE,
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE
                )
            )
            chatWindowView.permissionRequest = null
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Name and email are looked up by key and default to an empty string when the list is null or
     * lacks the key. Every pair is copied into the map with its value turned into text. For
     * example, [("name","A"), ("email",null)] gives name "A", email "" and the map {name=A,
     * email=null, version=2.0.5, platform=Android, device_Model=Build.MODEL}, where the null value
     * has become the text "null".
     */
    fun configureChat(list: List<Pair<String, String?>>?) {
        val name = list?.find {
            it.first == "name"
        }?.second ?: ""

        val email = list?.find {
            it.first == "email"
        }?.second ?: ""

        val paramMap = HashMap<String, String>()
        // A later pair with the same key overwrites an earlier one.
        list?.forEach {
            paramMap[it.first] = it.second.toString()
        }
        // These are written after the user pairs, so these three keys replace any user entry of
        // the same name.
        paramMap["version"] = "2.0.5"
        paramMap["platform"] = "Android"
        paramMap["device_Model"] = Build.MODEL
        val map: HashMap<String, String> = paramMap

        val chatConfig = ChatConfig(name, email, map)

        // The window is configured first, then given its listener, then initialized and shown, in
        // that order.
        findViewById<ChatWindowViewImpl>(R.id.chatWindowView).setUpWindow(chatConfig)

        findViewById<ChatWindowViewImpl>(R.id.chatWindowView).setEventsListener(
            object : ChatCallbacks {
                override fun onClose() {
                }

                override fun onNewMessage() {
                }

                override fun openIntent(intent: Intent) {
                    // The result comes back through onActivityResult above, which passes it to the
                    // chat window view.
                    startActivityForResult(intent, 21354)
                }

                override fun setLoading(isLoading: Boolean) {
                    // A false value closes the activity, while true does nothing.
                    if (isLoading.not())
                        finish()
                }

                override fun requestPermissions(requiredPermissions: Array<out String>?) {
                    // Below API 23 nothing is requested, so no 89292 result arrives to grant the
                    // pending request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this@LiveChatActivity.requestPermissions(requiredPermissions, 89292)
                    }
                }

                override fun onConsoleMessage(
                    source: ConsoleSource?,
                    level: Int,
                    message: String?
                ): Boolean {
                    // Because and() on Boolean does not short-circuit, isChatLoaded is queried for
                    // every message. A message is passed on (false) only when it comes from the
                    // WebViewClient at level -2 while the chat is loaded. Every other message is
                    // shown in a snackbar and reported as handled.
                    if ((source == ConsoleSource.WebViewClient && level == -2).and(
                            findViewById<ChatWindowViewImpl>(R.id.chatWindowView).isChatLoaded()
                        )
                    ) return false
                    SnackbarHelper.showSnackbar(
                        findViewById(R.id.chatWindowView),
                        message,
                    )
                    return true
                }

                override fun shouldOverrideUrl(uri: Uri?): Boolean {
                    // Only http and https links open in a custom tab and are consumed. Any other
                    // scheme, or a null uri, returns false and is left to the web view.
                    if ((uri?.toString()?.startsWith("http://") == true).or(
                            uri?.toString()?.startsWith("https://") == true
                        )
                    ) {
                        openCustomTab(uri.toString())
                        return true
                    }
                    return false
                }

            }
        )

        findViewById<ChatWindowViewImpl>(R.id.chatWindowView).initialize()

        findViewById<ChatWindowViewImpl>(R.id.chatWindowView).showChatWindow()
    }
}
