/*
 * Abstract holder for a layout with two ImageViews and three SortOrder values, each set through an
 * abstract setter. The zero passed to the base constructor means it tracks no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.market.list.SortOrder;

public abstract class IconsBinding extends ViewDataBinding {

    public SortOrder firstItem;
    public SortOrder secondItem;
    public SortOrder thirdItem;
    public final ImageView firstIcon;
    public final ImageView secondIcon;

    public IconsBinding(Object _bindingComponent, View _root
        , ImageView firstIcon, ImageView secondIcon
        ) {
        super(_bindingComponent, _root, 0);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }
    public abstract void setFirstItem(SortOrder FirstItem);
    public abstract void setSecondItem(SortOrder SecondItem);
    public abstract void setThirdItem(SortOrder ThirdItem);
}
