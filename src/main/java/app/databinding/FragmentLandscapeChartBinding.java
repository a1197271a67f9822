/*
 * Keeps two Boolean flags whose setters show or hide fixed groups of views found by id under the
 * binding root, and routes the settings variable through the base's abstract setter and public
 * field. The visibility change happens at once inside each setter, without waiting for a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.util.UserSettings;

/**
 * Binding base for fragment_landscape_chart (the mapper builds MarketDetailBinding for it): the
 * header labels of FragmentLandscapeChartBindingBase, the settings variable, and the two flags that show or hide the
 * main and the sub indicator rows.
 */
public abstract class FragmentLandscapeChartBinding extends FragmentLandscapeChartBindingBase {
  private Boolean characteristicsMain;
  private Boolean characteristicsSub;

  public FragmentLandscapeChartBinding(Object bindingComponent, View root, MaterialTextView labelPrimary,
      MaterialTextView labelSecondary, MaterialTextView labelTertiary,
      MaterialTextView labelQuaternary, MaterialTextView labelQuinary, MaterialTextView labelSenary,
      MaterialTextView labelSeptenary, MaterialTextView labelOctonary, ImageView iconImage) {
    super(bindingComponent, root, labelPrimary, labelSecondary, labelTertiary, labelQuaternary,
        labelQuinary, labelSenary, labelSeptenary, labelOctonary, iconImage);
  }

  public UserSettings getSettings() { return userSettings; }

  /**
   * Goes through the abstract setter, so the value getSettings returns depends on that subclass
   * storing it in userSettings.
   */
  public void setSettings(UserSettings settings) { setUserSettings(settings); }

  public Boolean getCharacteristicsMain() { return characteristicsMain; }

  public void setCharacteristicsMain(Boolean shown) {
    characteristicsMain = shown;
    show(shown, R.id.label_main, R.id.main_scroll_view, R.id.hide_main);
  }

  public Boolean getCharacteristicsSub() { return characteristicsSub; }

  public void setCharacteristicsSub(Boolean shown) {
    characteristicsSub = shown;
    show(shown, R.id.divider, R.id.label_sub, R.id.content_sub, R.id.hide_sub);
  }

  /**
   * Looks up each id under the root on every call and skips any id that finds no view.
   */
  private void show(Boolean shown, int... ids) {
    for (int id : ids) {
      View view = getRoot().findViewById(id);
      // Only TRUE shows the views; null and FALSE both give GONE, so setCharacteristicsSub(null)
      // hides divider, label_sub, content_sub and hide_sub.
      if (view != null) view.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE);
    }
  }
}
