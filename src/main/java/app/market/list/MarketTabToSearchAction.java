/*
 * Describes a navigation from the market tab screen to market search that carries two boolean
 * flags. getActionId returns the fixed navigation action id, and getArguments packs both flags
 * into a new Bundle. equals, hashCode and toString depend only on the flags.
 */
package app.market.list;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

public final class MarketTabToSearchAction implements NavDirections {
    public final int actionId;
    public final boolean compactMode;
    public final boolean showFavoriteIcon;

    /**
     * The no-argument form sets both flags to false.
     */
    public MarketTabToSearchAction() {
        this.compactMode = false;
        this.showFavoriteIcon = false;
        this.actionId = R.id.action_marketTabFragment_to_marketSearchFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarketTabToSearchAction)) {
            return false;
        }
        MarketTabToSearchAction marketTabToSearchAction = (MarketTabToSearchAction) obj;
        // The action id is left out of equality because both constructors set it to the same
        // value.
        return this.compactMode == marketTabToSearchAction.compactMode && this.showFavoriteIcon == marketTabToSearchAction.showFavoriteIcon;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final int hashCode() {
        int compactHash;
        boolean compact = this.compactMode;
        int favoriteHash = 1;
        if (compact) {
            compactHash = 1;
        } else {
            compactHash = compact ? 1 : 0;
        }
        // Each flag maps to 1 or 0, and the hash is compact*31 + favorite; for example, compact
        // true with favorite false gives 31, and both true give 32.
        int result = compactHash * 31;
        boolean favorite = this.showFavoriteIcon;
        if (!favorite) {
            favoriteHash = favorite ? 1 : 0;
        }
        return result + favoriteHash;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key strings, including the capital M in compact_Mode, are the exact keys a reader of
        // this Bundle must use.
        bundle.putBoolean("compact_Mode", this.compactMode);
        bundle.putBoolean("show_favorite_icon", this.showFavoriteIcon);
        return bundle;
    }

    @Override
    public final String toString() {
        return "ActionMarketTabFragmentToMarketSearchFragment(compactMode=" + this.compactMode + ", showFavoriteIcon=" + this.showFavoriteIcon + ')';
    }

    // The arguments set both flags
    public MarketTabToSearchAction(boolean compactMode, boolean showFavoriteIcon) {
        this.compactMode = compactMode;
        this.showFavoriteIcon = showFavoriteIcon;
        this.actionId = R.id.action_marketTabFragment_to_marketSearchFragment;
    }
}
