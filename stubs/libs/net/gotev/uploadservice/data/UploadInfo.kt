// Stand-in for net.gotev uploadservice 4.x (not served): the state of one upload as reported to observers.
package net.gotev.uploadservice.data

class UploadInfo(
    val uploadId: String,
    val uploadedBytes: Long = 0,
    val totalBytes: Long = 0,
    val successfullyUploadedFiles: Int = 0,
) {
    val progressPercent: Int get() = if (totalBytes <= 0) 0 else (uploadedBytes * 100 / totalBytes).toInt()
}
