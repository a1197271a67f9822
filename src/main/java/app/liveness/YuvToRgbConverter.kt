/*
 * Holds a RenderScript context and its YUV-to-RGB intrinsic, created once per instance with empty
 * buffer slots, and copies a camera frame's cropped planes into one NV21 array.
 */
package app.liveness

import android.content.Context
import android.media.Image
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import java.nio.ByteBuffer

/**
 * RenderScript YUV_420_888 to RGB state that LivenessFragment.convertToBitmap fills lazily and
 * runs; imageToByteArray lays a camera image out as NV21 (all Y, then V and U interleaved).
 */
class YuvToRgbConverter(context: Context) {
    val rs: RenderScript = RenderScript.create(context)
    val scriptYuvToRgb: ScriptIntrinsicYuvToRGB = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs))
    var pixelCount: Int = -1
    var yuvBuffer: ByteBuffer? = null
    var inputAllocation: Allocation? = null
    var outputAllocation: Allocation? = null

    fun imageToByteArray(image: Image, outputBuffer: ByteArray) {
        val crop = image.cropRect
        val width = crop.width()
        val height = crop.height()
        image.planes.forEachIndexed { index, plane ->
            val shift = if (index == 0) 0 else 1
            val step = if (index == 0) 1 else 2
            // Y takes the first width*height bytes, one per pixel. V starts at width*height and U
            // one byte later, each on every second byte. For example, a 640x480 crop gives 307200
            // Y and 76800 of each chroma, 460800 bytes in all, which outputBuffer must hold.
            var out = when (index) { 0 -> 0; 1 -> width * height + 1; else -> width * height }
            val buffer = plane.buffer
            for (row in 0 until (height shr shift)) {
                // Chroma rows, columns and crop offsets are halved, and pixelStride skips
                // interleaved neighbours, so one loop reads both packed and semi-planar planes.
                val start = ((crop.top shr shift) + row) * plane.rowStride + (crop.left shr shift) * plane.pixelStride
                for (col in 0 until (width shr shift)) {
                    outputBuffer[out] = buffer.get(start + col * plane.pixelStride)
                    out += step
                }
            }
        }
    }
}
