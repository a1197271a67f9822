// Stand-in for net.gotev uploadservice 4.x (not served): makes the HTTP request for an upload.
package net.gotev.uploadservice.network

interface HttpStack {
    fun newRequest(uploadId: String, method: String, url: String): HttpRequest
}
