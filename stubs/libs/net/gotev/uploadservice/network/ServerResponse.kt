// Stand-in for net.gotev uploadservice 4.x (not served): the server's answer to an upload.
package net.gotev.uploadservice.network

class ServerResponse(val code: Int, val body: ByteArray, val headers: Map<String, String>) {
    val bodyString: String get() = String(body)
    val isSuccessful: Boolean get() = code in 200..399
}
