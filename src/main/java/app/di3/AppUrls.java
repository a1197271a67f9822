/*
 * Holds the URLs, identifiers and fixed lists the app reads from static fields, all built when the
 * class loads. Most landing paths call getLandingUrl, which picks a beta or main host from
 * BuildType values and passes it through onServer, so setting exchange.server redirects them all.
 * Static fields initialise in source order, so server has to come before any field that calls
 * onServer. Fields declared later can read those above them, as the alias constants at the end do.
 */
package app.di3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.ui4.BuildType;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class AppUrls {

    /**
     * The one setting that points the app at another exchange server: the system property
     * exchange.server, a base such as http://127.0.0.1:8080, read once when this class loads. Unset,
     * the app keeps its own hosts. Declared first, since the paths below read it.
     */
    public static final String server = System.getProperty("exchange.server");

    /**
     * The URL on the server set above (same path; ws for websocket URLs), or the URL itself when it
     * is unset. A relative path is taken from the API base.
     */
    public static String onServer(String url) {
        if (!url.contains("://")) url = "https://api.exchange.example/" + url;
        // Without the property, only that prefixing happens.
        if (server == null) return url;
        String base = server.replaceAll("/+$", "");
        return url.replaceFirst("^\\w+://[^/]+", url.startsWith("ws") ? base.replaceFirst("^http", "ws") : base);
    }

    public static final String apiPath = getLandingUrl() + "/api/";
    public static final String tutorialPath = getLandingUrl() + "/tutorial/";

    public static final String commitmentPath = getLandingUrl() + "/commitment";
    public static final String kycBlogPath = getLandingUrl() + "/blog/kyc";
    public static final String exnikoBlogPath = getLandingUrl() + "/blog/exniko/#\u0645\u0628\u0646\u0627\u06cc-\u0645\u062d\u0627\u0633\u0628\u0647-\u0646\u0631\u062e-\u062a\u0628\u062f\u06cc\u0644-\u0627\u0631\u0632-\u062f\u06cc\u062c\u06cc\u062a\u0627\u0644-\u06a9\u0645\u06a9-\u0628\u0647-\u062e\u06cc\u0631\u06cc\u0647%E2%80%8C\u0647\u0627";
    /**
     * Built from kycBlogPath, so it relies on that field being initialised above it.
     */
    public static final String identityBlogPath = kycBlogPath + "/#3.-\u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc-\u0645\u062f\u0627\u0631\u06a9-\u0647\u0648\u06cc\u062a\u06cc-(\u062a\u06a9\u0645\u06cc\u0644\u06cc)";
    public static final String feesPath = getLandingUrl() + "/fees/";
    public static final String twoFaBlogPath = getLandingUrl() + "/blog/2FA";
    public static final String referralBlogPath = getLandingUrl() + "/blog/Referral";
    public static final String paymentIdentifierBlogPath = getLandingUrl() + "/blog/payment-identifier";
    public static final String faqPath = getLandingUrl() + "/help/faq";
    public static final String aboutUsPath = getLandingUrl() + "/about-us";
    public static final String importantAuthBlogPath = getLandingUrl() + "/blog/important-authentication-in-digital-currency-exchanges/";
    /**
     * Final but assigned in the static block below, after checkReleaseBuild has run.
     */
    public static final String coinIconsPath;

    static {
        checkReleaseBuild();
        coinIconsPath = getLandingUrl() + "/assets/coin-icons/";
    }

    /**
     * Two language codes, fa first.
     */
    public static final String[] languages = {"fa", "en"};

    /**
     * Already absolute, so it does not depend on the landing host; onServer swaps its host only
     * when exchange.server is set.
     */
    public static final String evidenceIrVerificationUrl = onServer("https://api.exchange.example/apiv2/clients/verifications/evidence-ir/1");

    /**
     * Uses the beta host only when none of RELEASE, DEBUG or BETA reports the value release; if
     * any one does, the main host is used. Both pass through onServer, so the override replaces
     * either.
     */
    public static final String getLandingUrl(){
        if (!"release".equals(BuildType.RELEASE.getValue())
                && !"release".equals(BuildType.DEBUG.getValue())
                && !"release".equals(BuildType.BETA.getValue()))
            return onServer("https://landing-head-beta.exchange.example");
        return onServer("https://exchange.example");
    }

    /**
     * True when any of the three build types reports release, checked as RELEASE, DEBUG, then
     * BETA; this is the same test getLandingUrl makes, inverted.
     */
    public static final boolean checkReleaseBuild() {
        if (!"release".equals(BuildType.RELEASE.getValue()) && !"release".equals(BuildType.DEBUG.getValue())) {
            return "release".equals(BuildType.BETA.getValue());
        }
        return true;
    }

    /**
     * Lies under apiPath: it equals apiPath followed by app-config/.
     */
    public static final String appConfigPath = getLandingUrl() + "/api/app-config/";
    public static final String maxRialWithdrawBlogPath = getLandingUrl() + "/blog/maximum-rial-wirhdraw/";
    public static final String giftCardPath = getLandingUrl() + "/gift-card/";
    /**
     * Fixed to the main host rather than getLandingUrl, so beta builds read this file from the
     * main host unless exchange.server is set.
     */
    public static final String coinNamesUrl = onServer("https://exchange.example/assets/coin-names-array.json");
    public static final String disableSessionsBlogPath = getLandingUrl() + "/blog/learn-how-to-disable-active-sessions/";
    public static final String widgetBlogPath = getLandingUrl() + "/blog/widget/";
    public static final String registerBlogPath = getLandingUrl() + "/blog/register/";
    public static final String addCreditCardBlogPath = getLandingUrl() + "/blog/how-to-add-credit-card-and-bank-account-number/";
    public static final String depositWithdrawCryptoBlogPath = getLandingUrl() + "/blog/deposit-and-withdraw-cryptocurrency/";
    public static final String buySellBlogPath = getLandingUrl() + "/blog/buy-and-sell-cryptocurrency-in-exchange/";
    public static final String changePasswordBlogPath = getLandingUrl() + "/blog/change-password-and-forgot-password/";
    public static final String newTicketBlogPath = getLandingUrl() + "/blog/how-to-send-a-new-ticket-to-support/";
    public static final String swapBlogPath = getLandingUrl() + "/blog/swap/";
    public static final String addressBookBlogPath = getLandingUrl() + "/blog/address-book/";
    public static final String depositWithdrawRialBlogPath = getLandingUrl() + "/blog/deposit-and-withdraw-rial/";

    static {checkReleaseBuild();}
    public static final String paymentIdentifierBlogUrlPath = getLandingUrl() + "/blog/payment-identifier/";
    /**
     * A mutable ArrayList shared by every reader, so any change made to it is seen everywhere.
     */
    public static final ArrayList<String> withdrawCurrencies = CollectionsKt.arrayListOf(new String[]{"IRR", "USDT"});
    /**
     * Six level names in the order listed.
     */
    public static final List<String> vipLevels =  CollectionsKt.listOf(new String[]{
            "star-two",
            "star-three",
            "vip-one",
            "vip-two",
            "vip-three",
            "vip"
    });

    static {
        CollectionsKt.arrayListOf(new String[]{"ir"});
    }

    /**
     * Four profile URLs keyed by network name; Kotlin's mapOf keeps insertion order when
     * iterating.
     */
    public static final Map<String, String> socialLinks =
        MapsKt.mapOf(
            new kotlin.Pair<>("twitter", "https://twitter.com/example_exchange"),
            new kotlin.Pair<>("instagram", "https://www.instagram.com/example_exchange"),
            new kotlin.Pair<>("telegram", "https://t.me/example_exchange"),
            new kotlin.Pair<>("linkedin", "https://www.linkedin.com/company/example-exchange"));

    /**
     * Identifiers read by the key constants below; each alias copies the value at class load.
     */
    public static final String appIdentifierA = "APP_ID_A_PLACEHOLDER";
    public static final String publicKeyId = "PUBLIC_KEY_ID_PLACEHOLDER";
    public static final String appIdentifierB = "APP_ID_B_PLACEHOLDER";
    public static final String appIdentifierC = "APP_ID_C_PLACEHOLDER";
    public static final String chatWidgetId = "CHAT_WIDGET_ID_PLACEHOLDER";
    public static final String shortIdentifier = "SHORT_ID_PLACEHOLDER";

    // The SDK keys the Application hands on (WebEngage, Crisp, Datadog, AdTrace), from the
    // identifiers above.
    public static final String WEBENGAGE_KEY = shortIdentifier;
    public static final String CRISP_WEBSITE_ID = chatWidgetId;
    public static final String DATADOG_CLIENT_TOKEN = publicKeyId;
    public static final String DATADOG_APPLICATION_ID = appIdentifierA;
    public static final String ADTRACE_APP_TOKEN = appIdentifierB;

    // Names other callers use for the landing paths above.
    public static final String CONFIG = appConfigPath;
    public static final String BUY_SELL_BLOG_PATH = buySellBlogPath;
    /**
     * Same string as coinIconsPath, which the static block above has already set by the time this
     * runs.
     */
    public static final String currencyIconBaseUrl = coinIconsPath;
}
