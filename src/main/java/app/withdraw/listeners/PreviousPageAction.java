/*
 * Steps the ViewPager2 found under the given view back by one page each time it is invoked with
 * Unit.
 */
package app.withdraw.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreviousPageAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final View $view;

    public PreviousPageAction(View view) {
        super(1);
        this.$view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Unit unit) {
        invoke2(unit);
        return Unit.INSTANCE;
    }

    public void invoke2(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        // Unlike the jump actions, there is no null check, so the view must contain the container
        // pager. At index 0 the pager receives -1, which ViewPager2 clamps to 0.
        ViewPager2 container = (ViewPager2) this.$view.findViewById(R.id.container);
        container.setCurrentItem(container.getCurrentItem() - 1);
    }
}
