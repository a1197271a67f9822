// Stand-in for net.gotev uploadservice 4.x (not served): the server answered an upload with an error.
package net.gotev.uploadservice.exceptions

import net.gotev.uploadservice.network.ServerResponse

class UploadError(val serverResponse: ServerResponse) : Throwable("Upload error: HTTP ${serverResponse.code}")
