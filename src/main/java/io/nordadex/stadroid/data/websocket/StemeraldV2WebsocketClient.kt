package io.nordadex.stadroid.data.websocket

import ln.a_2
import ln.b_2
import sy.f_2
import xm.m_2

/**
 * Must stay an interface that extends no other. Each method needs exactly one b_2 or a_2
 * annotation.
 */
interface StemeraldV2WebsocketClient {

    @b_2
    fun sendAction(subscribe: Action): Boolean

    @a_2
    fun observeWebSocketEvent(): f_2<m_2.a_2>

    @a_2
    fun receiveEvent(): f_2<BaseEvent>
}
