/*
 * Turns a list of capture configs into capture requests when apply receives a TotalCaptureResult,
 * and returns a future that finishes when each per-config step future does. Each config is wrapped
 * in a new c_2.a_2 builder made from it. If the config's c is 5 and an image can be dequeued and
 * re-enqueued, the builder takes that image's capture result; otherwise a template number is
 * chosen from pipeline state. The torch quirk may add an AE-mode option. The built configs go to
 * the camera control in one batch, after the loop and before the combined future is returned.
 */
package app.dispatch;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import camera2options.RequestOptionBundle;
import cameracore.ImageDetails;
import camerasupport.CaptureResultInfo;
import captureinfo.CaptureResultImageDetails;
import com.google.common.util.concurrent.ListenableFuture;
import futureadapter.CallbackFutures;
import futures.AsyncFunction;
import futures.FutureLists;
import quirks.TorchFlashQuirk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Its fields are set once at construction and copied into locals at the start of apply; apply
 * casts its argument to TotalCaptureResult, so any other type throws ClassCastException.
 */
public final class CaptureConfigMapper implements AsyncFunction {
    public final CapturePipeline.Pipeline owner;
    public final List configs;
    public final int templateType;

    public CaptureConfigMapper(CapturePipeline.Pipeline owner, List configs, int templateType) {
        this.owner = owner;
        this.configs = configs;
        this.templateType = templateType;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        CapturePipeline.Pipeline pipeline = this.owner;
        List list = this.configs;
        int flashType = this.templateType;
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        Objects.requireNonNull(pipeline);
        // arrayList gets one step future per config and arrayList2 gets the matching built config,
        // both in iteration order.
        ArrayList arrayList = new ArrayList();
        ArrayList<androidx.camera.core.impl.c_2> arrayList2 = new ArrayList<>();
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                androidx.camera.core.impl.c_2 config = (androidx.camera.core.impl.c_2) it.next();
                androidx.camera.core.impl.c_2.a_2 builder = new androidx.camera.core.impl.c_2.a_2(config);
                CaptureResultInfo captureResult = null;
                // Only configs with c equal to 5 try the image path; if dequeueImage returns null
                // or enqueueImage returns false, captureResult stays null and the template branch
                // below runs.
                if (config.c == 5) {
                    androidx.camera.core.l_2 image = pipeline.cameraControl.zslControl.dequeueImage();
                    if (image != null && pipeline.cameraControl.zslControl.enqueueImage(image)) {
                        ImageDetails details = image.Q0();
                        // Details of any other type leave captureResult null.
                        if (details instanceof CaptureResultImageDetails) {
                            captureResult = ((CaptureResultImageDetails) details).captureResult;
                        }
                    }
                }
                if (captureResult != null) {
                    builder.g = captureResult;
                } else {
                    int requestTemplate = -1;
                    // pipeline.template 3 on a non-legacy device gives 4; otherwise a config c of
                    // -1 or 5 gives 2, and any other c leaves -1, so builder.c keeps whatever it
                    // got from the config. Example: template 1 with c 5 after a failed image path
                    // gives 2.
                    if (pipeline.template == 3 && !pipeline.legacyDevice) {
                        requestTemplate = 4;
                    } else {
                        int configTemplate = config.c;
                        if (configTemplate == -1 || configTemplate == 5) {
                            requestTemplate = 2;
                        }
                    }
                    if (requestTemplate != -1) {
                        builder.c = requestTemplate;
                    }
                }
                TorchFlashQuirk torchQuirk = pipeline.torchQuirk;
                // The AE-mode option bundle is added only when the quirk is both enabled and
                // required and templateType is 0.
                if (torchQuirk.enabled && flashType == 0 && torchQuirk.required) {
                    androidx.camera.core.impl.l_2 options = androidx.camera.core.impl.l_2.z();
                    options.C(RequestOptionBundle.optionFor(CaptureRequest.CONTROL_AE_MODE), 3);
                    builder.c(new RequestOptionBundle(androidx.camera.core.impl.m_2.y(options)));
                }
                // The resolver holds this same builder, so it sees the template or capture result
                // and the options set above.
                arrayList.add(CallbackFutures.getFuture(new PipelineStepResolver(pipeline, builder, 0)));
                arrayList2.add(builder.e());
            } else {
                // Submission happens once, only after the iterator is exhausted; an empty configs
                // list submits an empty list and passes no futures to allOf.
                pipeline.cameraControl.submitCaptureRequests(arrayList2);
                return FutureLists.allOf(arrayList);
            }
        }
    }
}
