/*
 * Binding for a layout with an icon and one button, plus a static inflate helper; the super call
 * reserves no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class IconButtonBinding extends ViewDataBinding {
  public static final int LAYOUT_INDEX = 0;
  public final AppCompatImageView iconView;
  public final MaterialButton actionButton;
  public IconButtonBinding(Object bindingComponent, View root, AppCompatImageView iconView,
      MaterialButton actionButton) {
    super(bindingComponent, root, 0);
    this.iconView=iconView;
    this.actionButton=actionButton;
  }

  public static IconButtonBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates fragment_speech_guide_bottom_sheet with no parent and without attaching it, so the
    // caller must add the returned root to a view tree itself.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.exbito.app.R.layout.fragment_speech_guide_bottom_sheet, null, false);
  }
}
