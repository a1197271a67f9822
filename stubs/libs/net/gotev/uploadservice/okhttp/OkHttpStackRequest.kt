// Stand-in for net.gotev uploadservice-okhttp 4.x (not served): sends an upload through the app's OkHttpClient.
package net.gotev.uploadservice.okhttp

import net.gotev.uploadservice.network.HttpRequest
import net.gotev.uploadservice.network.ServerResponse
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.TreeMap

class OkHttpStackRequest(
    private val uploadId: String,
    private val client: OkHttpClient,
    private val method: String,
    private val url: String,
) : HttpRequest {
    @Volatile private var call: Call? = null

    override fun getResponse(headers: List<Pair<String, String>>, body: RequestBody): ServerResponse {
        val request = Request.Builder().url(url).method(method, body).apply {
            headers.forEach { (name, value) -> addHeader(name, value) }
        }.build()
        return client.newCall(request).also { call = it }.execute().use { response ->
            val map = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
            response.headers.forEach { (name, value) -> map[name] = value }
            ServerResponse(response.code, response.body?.bytes() ?: ByteArray(0), map)
        }
    }

    override fun close() { call?.cancel() }
}
