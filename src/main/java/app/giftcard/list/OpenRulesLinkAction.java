/*
 * No-argument action that reads a rules link from the fragment's user settings and opens it in a
 * custom tab from the fragment, using AppUrls.giftCardPath when nothing is stored.
 */
package app.giftcard.list;

import io.nordadex.stadroid.more.giftcard.presentation.GiftCardListFragment;
import io.nordadex.stadroid.util.UserSettings;

import app.di3.AppUrls;
import app.ext.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/*
  Open rules link, falling back to the default link when none is stored
 */
public final class OpenRulesLinkAction extends Lambda implements Function0 {
    public final GiftCardListFragment fragment;

    @Override
    public Object invoke() {
        UserSettings settings = this.fragment.userSettings;
        if (settings == null) {
            // Accessing userSettings before it is set throws here; the throw null after it is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("userSettings");
            throw null;
        }

        // Looks up the key gift_card_rules_link, with null meaning not stored.
        String rulesLink = settings.settingsPrefs.getString("gift_card_rules_link", null);
        FragmentKt.openCustomTabFromFragment(this.fragment, rulesLink == null ? AppUrls.giftCardPath : rulesLink);
        return Unit.INSTANCE;
    }

    public OpenRulesLinkAction(GiftCardListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
