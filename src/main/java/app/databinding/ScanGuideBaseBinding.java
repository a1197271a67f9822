/*
 * Holds the close icon and start button of a scan guide layout for a subclass such as
 * FaceScanGuideBinding, which looks the views up and passes them in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base CLASS for FaceScanGuideBinding.
 * The bound views are declared here.
 */
public abstract class ScanGuideBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final MaterialButton startFaceScan;

  public ScanGuideBaseBinding(Object _bindingComponent, View _root,
      AppCompatImageView closeIcon, MaterialButton startFaceScan) {
    // 0 observable slots, because the guide binds no data.
    super(_bindingComponent, _root, 0);
    this.closeIcon = closeIcon;
    this.startFaceScan = startFaceScan;
  }

  public static final int LAYOUT_ID = 0;
}
