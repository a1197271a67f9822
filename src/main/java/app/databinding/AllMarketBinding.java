/*
 * Holds the views of an inflated layout with a back button, action button, search input, tabs,
 * titled header rows and a state view, plus a slot for an AllMarketViewModel. A subclass
 * implements setViewModel and the bind logic. The constructor takes each view already found in the
 * layout and keeps it in a final field. The four IconsBinding fields are bindings of included
 * layouts. The 6 passed to the superclass is how many observable fields the subclass may register
 * for change tracking.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.dashboard.presentation.AllMarketViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public abstract class AllMarketBinding extends ViewDataBinding {
  public AllMarketBinding(Object _bindingComponent, View _root,
      ImageButton buttonBack, MaterialButton buttonAction, TextInputLayout inputSearch,
      TabLayout tabLayout, LinearLayout layoutTabs, MaterialTextView textTitle, IconsBinding includeFirst,
      ConstraintLayout layoutTitle, MaterialTextView textFirst, IconsBinding includeSecond, MaterialTextView textSecond,
      IconsBinding includeThird, MaterialTextView textThird, IconsBinding includeFourth,
      StateViewComponent stateView) {
    super(_bindingComponent, _root, 6);
    this.buttonBack = buttonBack;
    this.buttonAction = buttonAction;
    this.inputSearch = inputSearch;
    this.tabLayout = tabLayout;
    this.layoutTabs = layoutTabs;
    this.textTitle = textTitle;
    this.includeFirst = includeFirst;
    this.layoutTitle = layoutTitle;
    this.textFirst = textFirst;
    this.includeSecond = includeSecond;
    this.textSecond = textSecond;
    this.includeThird = includeThird;
    this.textThird = textThird;
    this.includeFourth = includeFourth;
    // The stateView argument is kept under the name viewPagerStateView.
    this.viewPagerStateView = stateView;
  }

  /**
   * A plain field, so writing it directly triggers no rebind; setViewModel is the entry point the
   * subclass implements.
   */
  public AllMarketViewModel viewModel;

  public abstract void setViewModel(AllMarketViewModel viewModel);

  public final ImageButton buttonBack;

  public final MaterialButton buttonAction;

  public final TextInputLayout inputSearch;

  public final TabLayout tabLayout;

  public final LinearLayout layoutTabs;

  public final MaterialTextView textTitle;

  public final IconsBinding includeFirst;

  public final ConstraintLayout layoutTitle;

  public final MaterialTextView textFirst;

  public final IconsBinding includeSecond;

  public final MaterialTextView textSecond;

  public final IconsBinding includeThird;

  public final MaterialTextView textThird;

  public final IconsBinding includeFourth;

  public final StateViewComponent viewPagerStateView;
}
