// Stand-in for net.gotev uploadservice 4.x (not served): one upload's HTTP request.
package net.gotev.uploadservice.network

import okhttp3.RequestBody
import java.io.Closeable

interface HttpRequest : Closeable {
    /** Sends [body] with [headers] and returns the server's answer; throws IOException on failure. */
    fun getResponse(headers: List<Pair<String, String>>, body: RequestBody): ServerResponse
}
