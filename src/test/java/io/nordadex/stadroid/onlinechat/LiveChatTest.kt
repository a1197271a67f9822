/*
 * Opens the online chat from the support screen for a signed-in user and checks that the chat
 * screen's widget is configured with the user's e-mail and an Android platform parameter, waiting
 * on the paused looper until that configuration is in place.
 */
package io.nordadex.stadroid.onlinechat

import com.exbito.app.R
import com.livechatinc.inappchat.ChatWindowViewImpl
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.more.MoreUi
import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity
import chat.ChatConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.LooperMode

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveChatTest {
    @Test
    fun supportsOnlineChatOpensTheChatWithTheUsersDetails() {
        Screens.signIn("chat@example.com")
        val main = Screens.openMain(R.id.supportFragment)
        MoreUi.tap(main, main.getString(R.string.online_chat))
        // The tap's intent is taken from the main screen and built with Robolectric, since started
        // activities are only recorded, not run.
        val intent = MoreUi.nextIntent(main)!!
        assertEquals(LiveChatActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(LiveChatActivity::class.java, intent).setup().get()
        val widget = screen.findViewById<ChatWindowViewImpl>(R.id.chatWindowView)
        // The widget's config is checked until it holds the user's e-mail, since the user's
        // details are filled in after the screen opens.
        Screens.idleUntil { (widget.config as? ChatConfig)?.visitorEmail == "chat@example.com" }
        Screens.show(screen, "live-chat")
        val config = widget.config as ChatConfig
        assertEquals("chat@example.com", config.visitorEmail)
        // The platform must be passed in the config's custom parameters under the key platform.
        assertEquals("Android", config.customParams["platform"])
    }
}
