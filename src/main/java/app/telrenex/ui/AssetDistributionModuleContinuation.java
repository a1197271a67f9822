/*
 * Holds the suspended state of TelreNexFragment.getAssetDistributionModule so it can be resumed;
 * invokeSuspend stores the delivered result and calls that method again with this object.
 */
package app.telrenex.ui;

import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.nordadex.stadroid.telrenex.presentation.TelreNexFragment", f = "TelreNexFragment.kt", l = {774}, m = "getAssetDistributionModule")
public final class AssetDistributionModuleContinuation extends ContinuationImpl {
    // L$0 and L$1 keep values of the method across a suspension.
    public Object L$0;

    public Object L$1;

    public int label;

    public Object result;

    public final TelreNexFragment this$0;

    public AssetDistributionModuleContinuation(TelreNexFragment telreNexFragment, Continuation<? super AssetDistributionModuleContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = telreNexFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks, by the usual coroutine convention, that this call
        // resumes the method rather than starting it.
        this.label |= Integer.MIN_VALUE;
        return TelreNexFragment.getAssetDistributionModule(this.this$0, this);
    }
}
