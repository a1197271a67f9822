// Stands in for the liveness SDK's face detector, which the tree does not hold (nor its TFLite face
// model, nor a TFLite runtime for this machine): LivenessFragment builds one, LivenessAnalyzer runs its
// model on every camera frame (a 1x128x128x3 image scaled to [-1, 1]; out: 896 boxes of 16 values
// [cx, cy, w, h, right eye x/y, left eye x/y, nose x/y, ...] and 896 raw scores). This plain detector does
// that work itself: the face is the bright region, the eyes and nose the dark spots inside it (eyes in
// its upper half, split left/right at its centre; the nose in its lower half); one box, scored high.
package app.detection

import android.content.Context
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.tensorflow.lite.InterpreterApi
import org.tensorflow.lite.Tensor
import org.tensorflow.lite.support.model.Model

class FaceDetector(val context: Context, val options: FaceDetectorOptions) {
    val model: Model = Model::class.java.declaredConstructors.single().run {
        isAccessible = true
        newInstance("face_detection_front.tflite", null, proxy(InterpreterApi::class.java) { name, args ->
            when (name) {
                "getOutputTensor" -> proxy(Tensor::class.java) { n, _ -> if (n == "shape") intArrayOf(1, 896, if (args!![0] == 0) 16 else 1) else null }
                "runForMultipleInputsOutputs" -> { @Suppress("UNCHECKED_CAST") detect(args!![0] as Array<Any>, args[1] as Map<Int, Any>); null }
                else -> null
            }
        }, null) as Model
    }

    private fun <T> proxy(type: Class<T>, on: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a -> on(m.name, a) })

    private fun floats(b: Any) = (b as ByteBuffer).duplicate().order(ByteOrder.nativeOrder()).apply { rewind() }.asFloatBuffer()

    private fun detect(inputs: Array<Any>, outputs: Map<Int, Any>) {
        val n = 128; val px = FloatArray(n * n * 3).also { floats(inputs[0]).get(it) }
        val light = { x: Int, y: Int -> (px[(y * n + x) * 3] + px[(y * n + x) * 3 + 1] + px[(y * n + x) * 3 + 2]) / 3 }
        val face = (0 until n).mapNotNull { y -> (0 until n).filter { light(it, y) > 0.3f }.takeIf { it.isNotEmpty() }?.let { Triple(y, it.first(), it.last()) } }
        val scores = floats(outputs.getValue(1)); repeat(896) { scores.put(it, -10f) }
        if (face.size < 8) return
        val (top, bottom) = face.first().first to face.last().first
        val (left, right) = face.minOf { it.second } to face.maxOf { it.third }
        val cx = (left + right) / 2f; val cy = (top + bottom) / 2f
        // Dark spots inside the face's outline, row by row.
        val dark = face.flatMap { (y, l, r) -> (l..r).filter { light(it, y) < -0.3f }.map { it to y } }
        val mean = { s: List<Pair<Int, Int>> -> if (s.isEmpty()) null else s.sumOf { it.first }.toFloat() / s.size }
        val rightEye = mean(dark.filter { it.second < cy && it.first < cx }) ?: return
        val leftEye = mean(dark.filter { it.second < cy && it.first >= cx }) ?: return
        val nose = mean(dark.filter { it.second >= cy }) ?: return
        floats(outputs.getValue(0)).put(floatArrayOf(cx, cy, (right - left + 1).toFloat(), (bottom - top + 1).toFloat(), rightEye, cy, leftEye, cy, nose, cy))
        scores.put(0, 10f)
    }
}

class FaceDetectorOptions(val builder: Builder) {
    class Builder
}
