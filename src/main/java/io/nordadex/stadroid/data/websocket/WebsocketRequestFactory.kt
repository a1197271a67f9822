package io.nordadex.stadroid.data.websocket

import app.di3.AppUrls
import com.tinder.scarlet.websocket.okhttp.request.RequestFactory
import okhttp3.Request

/** The request that opens the exchange's websocket (on the server AppUrls points at). */
class WebsocketRequestFactory : RequestFactory {
    override fun createRequest(): Request = Request.Builder().url(AppUrls.onServer("wss://wsapi.exchange.example/wsapiv2")).build()
}
