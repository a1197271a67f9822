/*
 * Shows a network name in a chip inflated from the network_chip layout into this frame. setText
 * looks up the network_name view once and keeps it in viewCache, keyed by view id, so later calls
 * skip findViewById.
 */
package app.wallet.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.exbito.app.R;
import com.google.android.material.chip.Chip;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkChipView extends FrameLayout {
    /**
     * Maps view ids to views found under this layout. Only successful lookups are stored.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    public NetworkChipView(Context context) {
        // No attributes and default style 0, since the view is built only from code.
        super(context, (AttributeSet) null, 0);
        View.inflate(context, R.layout.network_chip, this);
    }

    public final void setText(String name) {
        View view;
        Intrinsics.checkNotNullParameter(name, "name");
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer viewId = R.id.network_name;
        View cachedView = (View) linkedHashMap.get(viewId);
        if (cachedView == null) {
            View findViewById = findViewById(R.id.network_name);
            if (findViewById != null) {
                // A failed lookup is not cached, so the next call searches again.
                linkedHashMap.put(viewId, findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        } else {
            view = cachedView;
        }
        ((Chip) view).setText(name);
    }
}
