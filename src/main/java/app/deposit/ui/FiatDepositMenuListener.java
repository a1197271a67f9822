/*
 * Adds the tutorial menu to the fiat deposit screen. When its tutorial item is picked, it opens a
 * help page in a custom tab, choosing the page from the current ViewPager2 tab. The view passed in
 * must contain R.id.viewpager.
 */
package app.deposit.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;
import com.exbito.app.R;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment;

import app.ext.FragmentKt;
import app.di3.AppUrls;

import androidx.core.view.MenuProvider;

import kotlin.jvm.internal.Intrinsics;

public final class FiatDepositMenuListener implements MenuProvider {
    public final FiatDepositFragment fragment;

    /**
     * Root view used to find the ViewPager2 at click time, so the page chosen reflects the tab
     * shown at that moment.
     */
    public final View view;

    public FiatDepositMenuListener(FiatDepositFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.tutorial_menu, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Returning false lets other menu providers handle items other than the tutorial link.
        if (menuItem.getItemId() != R.id.action_tutorial_link) {
            return false;
        }
        // Page 0 opens depositWithdrawRialBlogPath, and any other page opens
        // paymentIdentifierBlogUrlPath.
        FragmentKt.openCustomTabFromFragment(this.fragment, ((ViewPager2) this.view.findViewById(R.id.viewpager)).getCurrentItem() == 0 ? AppUrls.depositWithdrawRialBlogPath : AppUrls.paymentIdentifierBlogUrlPath);
        return true;
    }

    /**
     * This override and onPrepareMenu are both empty.
     */
    @Override
    public final void onMenuClosed(Menu menu) {
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
    }
}
