package app.ui3;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.ImageView;

import com.exbito.app.R;

import io.nordadex.stadroid.Application;
import io.nordadex.stadroid.data.di.CustomEntryPoint;
import io.nordadex.stadroid.splashscreen.data.model.CoinNameEntity;
import io.nordadex.stadroid.splashscreen.domain.repository.CoinNameRepository$getCoinList$1$type$1;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.text.Collator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.di3.AppUrls;

import app.splash.CoinNameRepository;

public final class CoinUtilsKt {
    /**
     * Chains listed here skip the digits-only memo check. List.contains uses equals, so getChain()
     * must match "xlm" exactly, case included.
     */
    public static final List<String> stellarChains = androidx.activity.s_2.P("xlm");

    /**
     * Statuses are compared after lowercasing with Locale.ROOT. Order matters:
     * "waiting_to_be_confirmed" and "waiting_manual" are tested before the general "waiting_"
     * test, so the earlier matches win. Anything unmatched, including an empty string, falls back
     * to processing.
     */
    public static final int getStatusText(String str) {
        py.b0_2.h(str, "<this>");
        Locale locale = Locale.ROOT;
        return androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "queued") ? R.string.processing : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "accepted") ? R.string.done : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "pushed") ? R.string.succeed : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "finished") ? R.string.succeed : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "confirming") ? R.string.succeed : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "waiting_to_be_confirmed") ? R.string.confirming : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "orphan") ? R.string.confirming : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "waiting_manual") ? R.string.in_pay_queue : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "waiting_low_balance") ? R.string.in_pay_queue : oy.q_2.H0(str.toLowerCase(locale), "waiting_", false) ? R.string.in_pay_queue : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "staged") ? R.string.in_pay_queue : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "error") ? R.string.unsucceed : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "failed") ? R.string.unsucceed : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "unacceptable") ? R.string.unsucceed : R.string.processing;
    }

    /**
     * Uses the same status order as getStatusText and returns a text color and chip background
     * pair. Unmatched statuses get the warning/yellow pair while their text says processing. Add
     * new statuses to both methods together.
     */
    public static final nv.h_2<Integer, Integer> getStatusColors(String str) {
        py.b0_2.h(str, "<this>");
        Locale locale = Locale.ROOT;
        return androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "queued") ? new nv.h_2<>(Integer.valueOf(R.color.text_info), Integer.valueOf(R.color.chip_background_blue)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "accepted") ? new nv.h_2<>(Integer.valueOf(R.color.text_success), Integer.valueOf(R.color.chip_background_green)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "pushed") ? new nv.h_2<>(Integer.valueOf(R.color.text_success), Integer.valueOf(R.color.chip_background_green)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "finished") ? new nv.h_2<>(Integer.valueOf(R.color.text_success), Integer.valueOf(R.color.chip_background_green)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "confirming") ? new nv.h_2<>(Integer.valueOf(R.color.text_success), Integer.valueOf(R.color.chip_background_green)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "waiting_to_be_confirmed") ? new nv.h_2<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "orphan") ? new nv.h_2<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "waiting_manual") ? new nv.h_2<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "waiting_low_balance") ? new nv.h_2<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : oy.q_2.H0(str.toLowerCase(locale), "waiting_", false) ? new nv.h_2<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "staged") ? new nv.h_2<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "error") ? new nv.h_2<>(Integer.valueOf(R.color.text_fail), Integer.valueOf(R.color.chip_background_red)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "failed") ? new nv.h_2<>(Integer.valueOf(R.color.text_fail), Integer.valueOf(R.color.chip_background_red)) : androidx.biometric.g_2.j(str, locale, "this as java.lang.String).toLowerCase(Locale.ROOT)", "unacceptable") ? new nv.h_2<>(Integer.valueOf(R.color.text_fail), Integer.valueOf(R.color.chip_background_red)) : new nv.h_2<>(Integer.valueOf(R.color.text_warning), Integer.valueOf(R.color.chip_background_yellow));
    }

    /**
     * Language falls back to "fa" when there is no context, resources, configuration or locale. A
     * null symbol returns the four-letter string "null", because String.valueOf receives a null
     * reference.
     */
    public static final String getCoinName(String str, Context context) {
        Locale locale;
        Resources resources;
        Configuration configuration;
        if (context == null || (resources = context.getResources()) == null || (configuration = resources.getConfiguration()) == null) {
            locale = null;
        } else {
            locale = g1.e.a(configuration).a.get();
        }
        String coinName = null;
        if (str != null) {
            String language = locale != null ? locale.getLanguage() : null;
            coinName = getLocalizedCoinName(str, language != null ? language : "fa");
        }
        return String.valueOf(coinName);
    }

    /**
     * Symbols match exactly, case included. Only the language "en" selects the English name; every
     * other language gets the fa name.
     */
    public static final String getLocalizedCoinName(String str, String language) {
        List list;
        py.b0_2.h(str, "<this>");
        Application.Companion companion = Application.Companion;
        Application application = Application.instance;
        py.b0_2.e(application);
        Object found = null;
        CoinNameRepository provideCoinNameRepository = ((CustomEntryPoint) z.j_2.r(application, CustomEntryPoint.class)).provideCoinNameRepository();
        Objects.requireNonNull(provideCoinNameRepository);
        // The list is parsed from preferences only while the in-memory cache is empty. When the
        // key is absent the cache is left unchanged, so later calls read preferences again.
        if (provideCoinNameRepository.cachedCoins.isEmpty()) {
            String string = provideCoinNameRepository.preferences.getString("ExbitoCoins", null);
            if (string != null) {
                Object parsed = new bj.i_2().f(string, new CoinNameRepository$getCoinList$1$type$1().getType());
                py.b0_2.g(parsed, "gson.fromJson(it, type)");
                list = (List) parsed;
                provideCoinNameRepository.cachedCoins = list;
            } else {
                list = ov.t_2.d;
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
            if (py.b0_2.b(((CoinNameEntity) next).getSymbol(), str)) {
                found = next;
                break;
            }
        }
        CoinNameEntity coinNameEntity = (CoinNameEntity) found;
        // Unknown symbols get a placeholder entity whose English name is "Not Detected", so this
        // method never returns a name from a null entity.
        if (coinNameEntity == null) {
            coinNameEntity = new CoinNameEntity("", "\u0646\u0627\u0645\u0634\u062e\u0635", "Not Detected", ov.t_2.d, null);
        }
        return py.b0_2.b(language, "en") ? coinNameEntity.getEn() : coinNameEntity.getFa();
    }

    /**
     * The icon URL is coinIconsPath, then the symbol lowercased with Locale.ROOT, then ".svg". For
     * example "BTC" becomes coinIconsPath + "btc.svg".
     */
    public static final void loadCurrencyIcon(ImageView imageView, String str) {
        py.b0_2.h(imageView, "<this>");
        t3.d_2 provideCurrencyIconLoader = ((CustomEntryPoint) z.j_2.r(imageView.getContext().getApplicationContext(), CustomEntryPoint.class)).provideCurrencyIconLoader();
        StringBuilder builder = new StringBuilder().append(AppUrls.coinIconsPath);
        Locale locale = Locale.ROOT;
        String lowerCase = null;
        if (str != null) {
            lowerCase = str.toLowerCase(locale);
            py.b0_2.g(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        }
        String iconUrl = android.support.v4.media.c_2.m(builder, lowerCase, ".svg");
        Context context = imageView.getContext();
        py.b0_2.g(context, "context");
        d4.i_2.a_2 imageRequestBuilder = new d4.i_2.a_2(context);
        imageRequestBuilder.c = iconUrl;
        imageRequestBuilder.c(imageView);
        provideCurrencyIconLoader.a(imageRequestBuilder.a());
    }

    public static final List<Currency> sortCurrencies(List<Currency> list, Context context) {
        Collator collator = Collator.getInstance(Locale.getDefault());
        // Strength 0 is Collator.PRIMARY, so differences in case and accents are ignored when
        // comparing.
        collator.setStrength(0);
        return ov.r_2.f1(list, new CurrencySymbolComparator(collator, context));
    }

    /**
     * A null or empty memo is valid, and stellarChains accept any memo. Otherwise every character
     * must be a digit, e.g. "12345" passes and "12a" fails. Character.isDigit also accepts digits
     * from non-Latin scripts.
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
        if (stellarChains.contains(cryptocurrencyNetwork.getChain())) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static final String shortenText(String str) {
        String longText;
        if (str != null) {
            boolean isLong = true;
            // The 10-character threshold keeps the range 5 to length-5 non-empty. At length 11 it
            // covers a single character.
            if (str.length() <= 10) {
                isLong = false;
            }
            if (isLong) {
                longText = str;
            } else {
                longText = null;
            }
            if (longText != null) {
                String shortened = oy.q_2.Z0(longText, 5, str.length() - 5, " [...] ").toString();
                if (shortened != null) {
                    return shortened;
                }
            }
        }
        return str;
    }
}
