/*
 * Handles a tapped banner link for the advance verification flow fragment. Given a URL string, it
 * reads the banner's call-to-action link type and compares it case-insensitively. The type "url"
 * opens the URL in a custom tab from the fragment, and "deeplink" passes it to
 * navigateToFragmentByName. Any other type, or a missing banner or call-to-action, does nothing
 * and still returns Unit.
 */
package app.advance;

import app.ext.FragmentKt;

import io.nordadex.stadroid.kyc.presentation.advance.AdvanceVerificationFlowFragment;
import io.nordadex.stadroid.main.data.AppsBannersConfig;
import io.nordadex.stadroid.main.data.BannerActionTextModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BannerLinkHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final AdvanceVerificationFlowFragment fragment;
    public final AppsBannersConfig banner;

    @Override
    public final Unit invoke(String url) {
        Intrinsics.checkNotNullParameter(url, "it");
        // A null banner or call-to-action yields a null type, which matches neither branch below.
        BannerActionTextModel cta = banner != null ? banner.getCta() : null;
        String androidLinkType = cta != null ? cta.getAndroidLinkType() : null;
        if (androidLinkType != null) {
            // Lower-casing lets "URL" or "DeepLink" match the same branches; String.toLowerCase()
            // uses the default locale.
            androidLinkType = androidLinkType.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(androidLinkType, "this as java.lang.String).toLowerCase()");
        }
        if (Intrinsics.areEqual(androidLinkType, "url")) {
            FragmentKt.openCustomTabFromFragment(fragment, url);
        } else if (Intrinsics.areEqual(androidLinkType, "deeplink")) {
            FragmentKt.navigateToFragmentByName(fragment, url);
        }
        return Unit.INSTANCE;
    }

    public BannerLinkHandler(AppsBannersConfig appsBannersConfig, AdvanceVerificationFlowFragment advanceVerificationFlowFragment) {
        super(1);
        this.banner = appsBannersConfig;
        this.fragment = advanceVerificationFlowFragment;
    }
}
