// Stands in for the liveness SDK's face detector, which the tree does not hold (nor its TFLite face
// model): LivenessFragment builds one, LivenessAnalyzer reads its model on every camera frame. With
// no model file to load, reading the model fails.
package app.detection

import android.content.Context
import org.tensorflow.lite.support.model.Model

class FaceDetector(val context: Context, val options: FaceDetectorOptions) {
    val model: Model get() = throw UnsupportedOperationException("the liveness face model is not in the tree")
}

class FaceDetectorOptions(val builder: Builder) {
    class Builder
}
