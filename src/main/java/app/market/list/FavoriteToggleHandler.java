/*
 * Handles a tap on a market's favorite star. When a current favorite state is given and the user
 * is logged in, the handler asks the list fragment's view model to store the opposite state.
 * Otherwise it shows a please-login snackbar on the fragment's view. Every path returns Unit, as a
 * Kotlin function object taking two arguments.
 */
package app.market.list;

import android.view.View;

import com.exbito.app.R;

import kotlin.jvm.internal.Lambda;
import app.widget.SnackbarHelper;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Objects;

public final class FavoriteToggleHandler extends Lambda<Unit> implements Function2<String, Boolean, Unit> {
    public final MarketListFragment listFragment;

    public FavoriteToggleHandler(MarketListFragment marketListFragment) {
        // Arity 2 for the Kotlin Lambda base, matching Function2.
        super(2);
        this.listFragment = marketListFragment;
    }

    @Override
    public Unit invoke(String market, Boolean favorite) {
        View view;
        if (favorite != null) {
            MarketListFragment marketListFragment = this.listFragment;
            MarketListFragment.Companion companion = MarketListFragment.Companion;
            if (marketListFragment.getViewModel().userSettings.isLoggedIn()) {
                MarketListViewModel viewModel = this.listFragment.getViewModel();
                // The value stored is the inverse of the state passed in, so tapping a filled star
                // saves the market as not favorite.
                boolean newFavorite = !favorite.booleanValue();
                Objects.requireNonNull(viewModel);
                viewModel.updateFavorite(market, newFavorite);
                return Unit.INSTANCE;
            }
            view = this.listFragment.requireView();
            SnackbarHelper.show(view, "requireView()", R.string.please_login_first, view);
        } else {
            view = this.listFragment.requireView();
            SnackbarHelper.show(view, "requireView()", R.string.please_login_first, view);
        }
        return Unit.INSTANCE;
    }
}
