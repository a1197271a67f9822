// Stand-in for net.gotev uploadservice 4.x (not served): the running uploads, which can be stopped.
package net.gotev.uploadservice

import net.gotev.uploadservice.network.HttpRequest
import java.util.concurrent.ConcurrentHashMap

object UploadService {
    internal val running = ConcurrentHashMap<String, HttpRequest>()

    @JvmStatic fun stopAllUploads() { running.values.forEach { it.close() }; running.clear() }
}
