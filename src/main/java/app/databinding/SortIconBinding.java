package app.databinding;

import android.view.View;
import android.widget.ImageView;

import app.market.list.SortOrder;

/**
 * layout_sort_icon's binding under the names its including layouts use: the left and right arrows, and
 * the orders each arrow stands for beside the list's current order (IconsBinding's three items).
 */
public abstract class SortIconBinding extends IconsBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    public SortIconBinding(Object _bindingComponent, View _root, ImageView leftIcon, ImageView rightIcon) {
        super(_bindingComponent, _root, leftIcon, rightIcon);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public void setAscOrder(SortOrder ascOrder) { setFirstItem(ascOrder); }

    public void setSortOrder(SortOrder sortOrder) { setSecondItem(sortOrder); }

    public void setDescOrder(SortOrder descOrder) { setThirdItem(descOrder); }
}
