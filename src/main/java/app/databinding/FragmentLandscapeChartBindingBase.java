/*
 * Abstract binding base for a chart layout. It holds eight text views and one image view taken
 * from the layout, plus the viewModel and userSettings variables, and leaves setting those
 * variables to subclasses. The super call reserves 4 observable slots for registrations made by
 * the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.presentation.MarketViewModel;
import io.nordadex.stadroid.util.UserSettings;

public abstract class FragmentLandscapeChartBindingBase extends ViewDataBinding {
  public static final int LAYOUT_INDEX = 0;
  public final MaterialTextView labelPrimary;
  public final MaterialTextView labelSecondary;
  public final MaterialTextView labelTertiary;
  public final MaterialTextView labelQuaternary;
  public final MaterialTextView labelQuinary;
  public final MaterialTextView labelSenary;
  public final MaterialTextView labelSeptenary;
  public final MaterialTextView labelOctonary;
  public final ImageView iconImage;
  public MarketViewModel viewModel;
  public UserSettings userSettings;
  public FragmentLandscapeChartBindingBase(Object bindingComponent, View root, MaterialTextView labelPrimary,
      MaterialTextView labelSecondary, MaterialTextView labelTertiary,
      MaterialTextView labelQuaternary, MaterialTextView labelQuinary, MaterialTextView labelSenary,
      MaterialTextView labelSeptenary, MaterialTextView labelOctonary, ImageView iconImage) {
    // The views are stored in parameter order. Eight of them share the MaterialTextView type, so
    // swapped arguments would still compile.
    super(bindingComponent, root, 4);
    this.labelPrimary=labelPrimary;
    this.labelSecondary=labelSecondary;
    this.labelTertiary=labelTertiary;
    this.labelQuaternary=labelQuaternary;
    this.labelQuinary=labelQuinary;
    this.labelSenary=labelSenary;
    this.labelSeptenary=labelSeptenary;
    this.labelOctonary=labelOctonary;
    this.iconImage=iconImage;
  }
  /**
   * Subclasses decide how a new viewModel or userSettings reaches the views; assigning the public
   * fields directly triggers no rebind.
   */
  public abstract void setViewModel(MarketViewModel viewModel);
  public abstract void setUserSettings(UserSettings userSettings);
}
