/*
 * Turns wallet data into display values: a transaction status string becomes a text resource and a
 * color pair, a coin symbol becomes a localized name, and a symbol becomes an icon loaded into an
 * ImageView. It also sorts currencies, checks memo input and shortens long text. getCoinName takes
 * the language from a Context and passes the work to getLocalizedCoinName. That method gets a
 * CoinNameRepository through a Hilt entry point and keeps the parsed coin list in the repository,
 * so later lookups skip parsing. Icons are requested through an injected Coil ImageLoader, which
 * finishes each request asynchronously.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.ImageView;

import com.exbito.app.R;

import io.nordadex.stadroid.Application;
import io.nordadex.stadroid.data.di.CustomEntryPoint;
import io.nordadex.stadroid.splashscreen.data.model.CoinNameEntity;
import com.google.gson.reflect.TypeToken;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.text.Collator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.di3.AppUrls;

import app.splash.CoinNameRepository;
import kotlin.jvm.internal.Intrinsics;
import dagger.hilt.android.EntryPointAccessors;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class CoinUtilsKt {
    /**
     * Chains whose memo is accepted as any text; for every other chain isValidMemo requires digits
     * only.
     */
    public static final List<String> stellarChains = CollectionsKt.listOf("xlm");

    /**
     * Maps a status string, compared case-insensitively, to a string resource; any status not
     * listed falls back to R.string.processing.
     */
    public static final int getStatusText(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Locale.ROOT keeps the lowercasing independent of the device language, so a status such
        // as "QUEUED" always lowercases to "queued".
        Locale locale = Locale.ROOT;
        // Order matters: the exact checks for "waiting_to_be_confirmed", "waiting_manual" and
        // "waiting_low_balance" come before the catch-all contains("waiting_"), so
        // "waiting_to_be_confirmed" yields R.string.confirming, while an unlisted value such as
        // "waiting_review" yields R.string.in_pay_queue.
        return kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "queued") ? R.string.processing : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "accepted") ? R.string.done : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "pushed") ? R.string.succeed : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "finished") ? R.string.succeed : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "confirming") ? R.string.succeed : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "waiting_to_be_confirmed") ? R.string.confirming : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "orphan") ? R.string.confirming : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "waiting_manual") ? R.string.in_pay_queue : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "waiting_low_balance") ? R.string.in_pay_queue : kotlin.text.StringsKt.contains(str.toLowerCase(locale), "waiting_", false) ? R.string.in_pay_queue : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "staged") ? R.string.in_pay_queue : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "error") ? R.string.unsucceed : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "failed") ? R.string.unsucceed : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "unacceptable") ? R.string.unsucceed : R.string.processing;
    }

    /**
     * Gives each status a pair of color resources, first for the text and second for the chip
     * background, using the same order of cases as getStatusText. Unknown statuses get the
     * warning/yellow pair.
     */
    public static final kotlin.Pair<Integer, Integer> getStatusColors(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Locale locale = Locale.ROOT;
        return kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "queued") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_info), Integer.valueOf(R.color.chip_background_blue)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "accepted") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_success), Integer.valueOf(R.color.chip_background_green)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "pushed") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_success), Integer.valueOf(R.color.chip_background_green)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "finished") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_success), Integer.valueOf(R.color.chip_background_green)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "confirming") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_success), Integer.valueOf(R.color.chip_background_green)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "waiting_to_be_confirmed") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "orphan") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "waiting_manual") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "waiting_low_balance") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : kotlin.text.StringsKt.contains(str.toLowerCase(locale), "waiting_", false) ? new kotlin.Pair<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "staged") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "error") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_fail), Integer.valueOf(R.color.chip_background_red)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "failed") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_fail), Integer.valueOf(R.color.chip_background_red)) : kotlin.jvm.internal.Intrinsics.areEqual(str.toLowerCase(locale), "unacceptable") ? new kotlin.Pair<>(Integer.valueOf(R.color.text_fail), Integer.valueOf(R.color.chip_background_red)) : new kotlin.Pair<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow));
    }

    public static final String getCoinName(String str, Context context) {
        Locale locale;
        Resources resources;
        Configuration configuration;
        // Any missing link from context to configuration leaves locale null, and the code below
        // then defaults the language.
        if (context == null || (resources = context.getResources()) == null || (configuration = resources.getConfiguration()) == null) {
            locale = null;
        } else {
            // Only the first, highest-priority locale of the configuration is used.
            locale = androidx.core.os.ConfigurationCompat.getLocales(configuration).get(0);
        }
        String coinName = null;
        if (str != null) {
            String language = locale != null ? locale.getLanguage() : null;
            // With no known language, "fa" is passed, so every language other than "en" gets the
            // fa name.
            coinName = getLocalizedCoinName(str, language != null ? language : "fa");
        }
        return String.valueOf(coinName);
    }

    /**
     * Finds the CoinNameEntity whose symbol equals str, with exact and case-sensitive matching,
     * and returns its en text when language is "en" and its fa text in every other case.
     */
    public static final String getLocalizedCoinName(String str, String language) {
        List list;
        Intrinsics.checkNotNullParameter(str, "<this>");
        Application.Companion companion = Application.Companion;
        Application application = Application.instance;
        Intrinsics.checkNotNull(application);
        Object found = null;
        // The repository comes from the Application instance, not from a caller's Context, so
        // Application.instance must already be set before this runs.
        CoinNameRepository provideCoinNameRepository = ((CustomEntryPoint) EntryPointAccessors.fromApplication(application, CustomEntryPoint.class)).provideCoinNameRepository();
        Objects.requireNonNull(provideCoinNameRepository);
        // An empty cache counts as not loaded, so a stored list that is itself empty is parsed
        // again on each call.
        if (provideCoinNameRepository.cachedCoins.isEmpty()) {
            String string = provideCoinNameRepository.preferences.getString("ExbitoCoins", null);
            if (string != null) {
                // The TypeToken subclass keeps the generic element type, so Gson builds
                // CoinNameEntity objects and not untyped maps.
                Object parsed = new com.google.gson.Gson().fromJson(string, new TypeToken<List<CoinNameEntity>>() {}.getType());
                Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(it, type)");
                list = (List) parsed;
                // The parsed list is stored only when the preference exists; with no preference,
                // the empty fallback is used and not cached.
                provideCoinNameRepository.cachedCoins = list;
            } else {
                list = EmptyList.INSTANCE;
            }
        } else {
            list = provideCoinNameRepository.cachedCoins;
        }
        Iterator iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            // A linear scan that stops at the first entry with a matching symbol; later duplicates
            // are never reached.
            if (Intrinsics.areEqual(((CoinNameEntity) next).getSymbol(), str)) {
                found = next;
                break;
            }
        }
        CoinNameEntity coinNameEntity = (CoinNameEntity) found;
        if (coinNameEntity == null) {
            // Fallback entity for an unknown symbol, so the method returns a fixed placeholder
            // name instead of null.
            coinNameEntity = new CoinNameEntity("", "\u0646\u0627\u0645\u0634\u062e\u0635", "Not Detected", EmptyList.INSTANCE, null);
        }
        return Intrinsics.areEqual(language, "en") ? coinNameEntity.getEn() : coinNameEntity.getFa();
    }

    /**
     * Builds the icon URL and loads it into the view with the shared loader; the request is
     * enqueued, so the image appears after this method returns.
     */
    public static final void loadCurrencyIcon(ImageView imageView, String str) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        coil.ImageLoader provideCurrencyIconLoader = ((CustomEntryPoint) EntryPointAccessors.fromApplication(imageView.getContext().getApplicationContext(), CustomEntryPoint.class)).provideCurrencyIconLoader();
        StringBuilder builder = new StringBuilder().append(AppUrls.coinIconsPath);
        Locale locale = Locale.ROOT;
        String lowerCase = null;
        if (str != null) {
            lowerCase = str.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        }
        // Example: symbol "BTC" becomes AppUrls.coinIconsPath + "btc.svg", lowercased with
        // Locale.ROOT.
        String iconUrl = builder.append(lowerCase).append(".svg").toString();
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        coil.request.ImageRequest.Builder imageRequestBuilder = new coil.request.ImageRequest.Builder(context);
        imageRequestBuilder.data(iconUrl);
        imageRequestBuilder.target(imageView);
        provideCurrencyIconLoader.enqueue(imageRequestBuilder.build());
    }

    /**
     * Returns a new sorted list and leaves the input list unchanged; the order comes from
     * CurrencySymbolComparator, built with a collator for the default locale and the given
     * context.
     */
    public static final List<Currency> sortCurrencies(List<Currency> list, Context context) {
        Collator collator = Collator.getInstance(Locale.getDefault());
        // Strength 0 is Collator.PRIMARY, which ignores differences of case and accent when
        // comparing.
        collator.setStrength(0);
        return kotlin.collections.CollectionsKt.sortedWith(list, new CurrencySymbolComparator(collator, context));
    }

    /**
     * Returns true for a null or empty memo and for chains listed in stellarChains; otherwise the
     * memo must be made only of digits, for example "12345" passes and "12a" fails.
     */
    public static final boolean isValidMemo(CryptocurrencyNetwork cryptocurrencyNetwork, String str) {
        boolean isBlank;
        if (str != null && str.length() != 0) {
            isBlank = false;
        } else {
            isBlank = true;
        }
        if (isBlank) {
            return true;
        }
        // The network is read only after the blank check, so a blank memo never touches
        // cryptocurrencyNetwork.
        if (stellarChains.contains(cryptocurrencyNetwork.getChain())) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            // Character.isDigit also accepts Unicode digits from other scripts, not only ASCII
            // 0-9.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Text of 10 characters or fewer, or null, is returned unchanged; longer text keeps its first
     * and last five characters.
     */
    public static final String shortenText(String str) {
        String longText;
        if (str != null) {
            boolean isLong = true;
            if (str.length() <= 10) {
                isLong = false;
            }
            if (isLong) {
                longText = str;
            } else {
                longText = null;
            }
            if (longText != null) {
                // Replaces everything between index 5 and length-5. Example: "ABCDEFGHIJKL" (12
                // chars) loses "FG" at indices 5-6 and becomes "ABCDE [...] HIJKL".
                String shortened = kotlin.text.StringsKt.replaceRange(longText, 5, str.length() - 5, " [...] ").toString();
                if (shortened != null) {
                    return shortened;
                }
            }
        }
        return str;
    }
}
