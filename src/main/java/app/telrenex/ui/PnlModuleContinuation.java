/*
 * Holds the suspended state of TelreNexFragment.getPnlModule; invokeSuspend stores the delivered
 * result and calls that method again with this object.
 */
package app.telrenex.ui;

import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.nordadex.stadroid.telrenex.presentation.TelreNexFragment", f = "TelreNexFragment.kt", l = {244}, m = "getPnlModule")
public final class PnlModuleContinuation extends ContinuationImpl {
    // Keeps a value of the method across a suspension.
    public Object L$0;

    public int label;

    public Object result;

    public final TelreNexFragment this$0;

    public PnlModuleContinuation(TelreNexFragment telreNexFragment, Continuation<? super PnlModuleContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = telreNexFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks, by the usual coroutine convention, that this call
        // resumes the method.
        this.label |= Integer.MIN_VALUE;
        return TelreNexFragment.getPnlModule(this.this$0, this);
    }
}
