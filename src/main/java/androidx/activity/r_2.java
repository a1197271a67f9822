package androidx.activity;

import androidx.lifecycle.b0_2;

public interface r_2 extends b0_2 {

    /**
     * Implementers expose their back-press dispatcher through this.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
