/*
 * Lifecycle owner that also hands out its back-press dispatcher.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

public interface r_2 extends LifecycleOwner {

    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
