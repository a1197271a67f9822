package callback;

import android.view.View;

/** Data binding's click callback: hands a view's click to its binding with the source id the binding gave it. */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId);
    }
}
