/*
 * Collects static text helpers for the UI: converting two sets of non-Latin digit codes to ASCII
 * digits, a Luhn checksum, shortening long strings, turning server keys (locale codes, app types,
 * ticket department titles, tier levels, time units) into localized strings, and formatting
 * currency pairs, decimal strings and spans, plus character classification. The key lookups share
 * one pattern: they read Application.instance, return null while it is unset, and echo an
 * unmatched key, except getAppTypeName, which falls back to a generic resource. addDigitNormalizer
 * wires toLatinDigits to an EditText through DigitWatcher, which calls back into this class on
 * every edit.
 */
package app.banking.ui;

import androidx.core.content.res.ResourcesCompat;

import views.ViewUtils;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.EditText;

import com.exbito.app.R;

import io.nordadex.stadroid.Application;
import io.nordadex.stadroid.more.model.TicketDepartment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.Regex;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.CoinUtilsKt;

public final class StringUtilsKt {
    /**
     * Maps each char on its own: codes 1632–1641 and 1776–1785 become '0'–'9' in order and every
     * other char is kept, so the length never changes. E.g. 1635 and 1779 both become '3', while
     * 'x' passes through.
     */
    public static final String toLatinDigits(String texts) {
        ArrayList arrayList = new ArrayList(texts.length());
        for (int index = 0; index < texts.length(); index++) {
            char charAt = texts.charAt(index);
            // isNine starts true and is cleared only when neither 9-code matches; each other digit
            // is set in the else branch of the test for its two codes, so a char gets through all
            // ten tests only if it is a 9-code or is kept.
            boolean isNine = true;
            if (!(charAt == 1632 || charAt == 1776)) {
                if (!(charAt == 1633 || charAt == 1777)) {
                    if (!(charAt == 1634 || charAt == 1778)) {
                        if (!(charAt == 1635 || charAt == 1779)) {
                            if (!(charAt == 1636 || charAt == 1780)) {
                                if (!(charAt == 1637 || charAt == 1781)) {
                                    if (!(charAt == 1638 || charAt == 1782)) {
                                        if (!(charAt == 1639 || charAt == 1783)) {
                                            if (!(charAt == 1640 || charAt == 1784)) {
                                                if (charAt != 1641 && charAt != 1785) {
                                                    isNine = false;
                                                }
                                                if (isNine) {
                                                    charAt = '9';
                                                }
                                            } else {
                                                charAt = '8';
                                            }
                                        } else {
                                            charAt = '7';
                                        }
                                    } else {
                                        charAt = '6';
                                    }
                                } else {
                                    charAt = '5';
                                }
                            } else {
                                charAt = '4';
                            }
                        } else {
                            charAt = '3';
                        }
                    } else {
                        charAt = '2';
                    }
                } else {
                    charAt = '1';
                }
            } else {
                charAt = '0';
            }
            arrayList.add(Character.valueOf(charAt));
        }
        // An empty separator, prefix and postfix with limit -1 (no truncation) join the chars back
        // into one string.
        return kotlin.collections.CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
    }

    /**
     * Strings longer than 10 chars become the first 6, "..." and the last 6, always 15 chars;
     * shorter ones come back unchanged. E.g. a 20-char string keeps indexes 0–5 and 14–19.
     */
    public static final String abbreviate(String str) {
        if (str.length() > 10) {
            StringBuilder builder = new StringBuilder().append(StringsKt.take(str, 6)).append("...");
            int length = str.length();
            // length is at least 11 here, so Math.min always yields 6 and the tail starts at
            // length - 6.
            str = builder.append(str.substring(length - Math.min(6, length))).toString();
        }
        return str;
    }

    /**
     * Luhn checksum: sums the digits from the right, doubling every second one, and passes when
     * the total is a multiple of 10. Null or empty input gives false. E.g. "18": 8 is kept, 1
     * doubles to 2, the total is 10, so the result is true.
     */
    public static final boolean isValidLuhn(String str) {
        boolean isEmpty;
        if (str == null || str.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            return false;
        }
        int sum = 0;
        // The rightmost digit is not doubled; flipping the flag after each char doubles the 2nd,
        // 4th and later even positions counted from the right.
        boolean skipDouble = true;
        for (int length = str.length() - 1; length >= 0; length--) {
            // There is no digit check: any other char gives a value outside 0–9 (a space gives
            // -16) that still enters the sum.
            int charAt = str.charAt(length) - '0';
            if (!skipDouble) {
                int doubled = charAt * 2;
                // Adds the two digits of the doubled value, e.g. 7 → 14 → 1 + 4 = 5; doubles below
                // 10 stay as they are.
                charAt = (doubled / 10) + (doubled % 10);
            }
            sum += charAt;
            skipDouble = !skipDouble;
        }
        if (sum % 10 == 0) {
            return true;
        }
        return false;
    }

    public static final String getLocaleName(String str) {
        // Switching on hashCode before equals lets one int comparison pick the branch; each case
        // number is the hash of the code checked inside it, e.g. "ar" is 97 * 31 + 114 = 3121.
        // Only "ar", "en", "fa" and "tr" resolve to a resource; any other code, including one
        // whose hash matches but fails equals, reaches the final return of the input.
        switch (str.hashCode()) {
            case 3121:
                if (str.equals("ar")) {
                    Application.Companion companion = Application.Companion;
                    Context context = Application.instance;
                    if (context != null) {
                        return context.getString(R.string.locale_ar);
                    }
                    return null;
                }
                break;
            case 3241:
                if (str.equals("en")) {
                    Application.Companion companion2 = Application.Companion;
                    Context context2 = Application.instance;
                    if (context2 != null) {
                        return context2.getString(R.string.locale_en);
                    }
                    return null;
                }
                break;
            case 3259:
                if (str.equals("fa")) {
                    Application.Companion companion3 = Application.Companion;
                    Context context3 = Application.instance;
                    if (context3 != null) {
                        return context3.getString(R.string.locale_fa);
                    }
                    return null;
                }
                break;
            case 3710:
                if (str.equals("tr")) {
                    Application.Companion companion4 = Application.Companion;
                    Context context4 = Application.instance;
                    if (context4 != null) {
                        return context4.getString(R.string.locale_tr);
                    }
                    return null;
                }
                break;
        }
        return str;
    }

    public static final String getAppTypeName(String str) {
        // Case-insensitive substring tests run in the order android, web, iphone, and the first
        // hit wins, so "android-web" gets the Android label. Any other input, including "", gets
        // R.string.unknown rather than being echoed.
        if (StringsKt.contains(str, "android", true)) {
            Application.Companion companion = Application.Companion;
            Context context = Application.instance;
            if (context != null) {
                return context.getString(R.string.android_app);
            }
            return null;
        } else if (StringsKt.contains(str, "web", true)) {
            Application.Companion companion2 = Application.Companion;
            Context context2 = Application.instance;
            if (context2 != null) {
                return context2.getString(R.string.web_application);
            }
            return null;
        } else if (StringsKt.contains(str, "iphone", true)) {
            Application.Companion companion3 = Application.Companion;
            Context context3 = Application.instance;
            if (context3 != null) {
                return context3.getString(R.string.iphone_app);
            }
            return null;
        } else {
            Application.Companion companion4 = Application.Companion;
            Context context4 = Application.instance;
            if (context4 != null) {
                return context4.getString(R.string.unknown);
            }
            return null;
        }
    }

    public static final String getDepartmentName(TicketDepartment ticketDepartment) {
        String title = ticketDepartment.getTitle();
        Locale locale = Locale.getDefault();
        // The switch compares the title lowercased with the default locale; an unmatched title is
        // returned as getTitle() gives it, not lowercased.
        String lowerCase = title.toLowerCase(locale);
        switch (lowerCase) {
            case "verification": {
                Application.Companion companion = Application.Companion;
                Context context = Application.instance;
                if (context != null) {
                    return context.getString(R.string.ticket_department_verification);
                }
                return null;
            }
            case "general": {
                Application.Companion companion2 = Application.Companion;
                Context context2 = Application.instance;
                if (context2 != null) {
                    return context2.getString(R.string.ticket_department_general);
                }
                return null;
            }
            case "financial": {
                Application.Companion companion3 = Application.Companion;
                Context context3 = Application.instance;
                if (context3 != null) {
                    return context3.getString(R.string.ticket_department_financial);
                }
                return null;
            }
            case "technical": {
                Application.Companion companion4 = Application.Companion;
                Context context4 = Application.instance;
                if (context4 != null) {
                    return context4.getString(R.string.ticket_department_technical);
                }
                return null;
            }
            default:
                break;
        }
        return ticketDepartment.getTitle();
    }

    public static final String getTierLevelName(String str) {
        // Exact, case-sensitive match on the tier key. Some keys share a resource: "star-one",
        // "star-two" and "star-three" reuse the strings of "one", "two" and "three", and "vid"
        // maps to tier_level_zero. Unknown keys come back unchanged.
        switch (str) {
            case "native": {
                Application.Companion companion = Application.Companion;
                Context context = Application.instance;
                if (context != null) {
                    return context.getString(R.string.tier_level_native);
                }
                return null;
            }
            case "one": {
                Application.Companion companion2 = Application.Companion;
                Context context2 = Application.instance;
                if (context2 != null) {
                    return context2.getString(R.string.tier_level_one);
                }
                return null;
            }
            case "two": {
                Application.Companion companion3 = Application.Companion;
                Context context3 = Application.instance;
                if (context3 != null) {
                    return context3.getString(R.string.tier_level_two);
                }
                return null;
            }
            case "vid": {
                Application.Companion companion4 = Application.Companion;
                Context context4 = Application.instance;
                if (context4 != null) {
                    return context4.getString(R.string.tier_level_zero);
                }
                return null;
            }
            case "vip": {
                Application.Companion companion5 = Application.Companion;
                Context context5 = Application.instance;
                if (context5 != null) {
                    return context5.getString(R.string.tier_level_vip);
                }
                return null;
            }
            case "three": {
                Application.Companion companion6 = Application.Companion;
                Context context6 = Application.instance;
                if (context6 != null) {
                    return context6.getString(R.string.tier_level_three);
                }
                return null;
            }
            case "vip-one": {
                Application.Companion companion7 = Application.Companion;
                Context context7 = Application.instance;
                if (context7 != null) {
                    return context7.getString(R.string.tier_level_vip1);
                }
                return null;
            }
            case "vip-two": {
                Application.Companion companion8 = Application.Companion;
                Context context8 = Application.instance;
                if (context8 != null) {
                    return context8.getString(R.string.tier_level_vip2);
                }
                return null;
            }
            case "star-three": {
                Application.Companion companion9 = Application.Companion;
                Context context9 = Application.instance;
                if (context9 != null) {
                    return context9.getString(R.string.tier_level_three);
                }
                return null;
            }
            case "star-one": {
                Application.Companion companion10 = Application.Companion;
                Context context10 = Application.instance;
                if (context10 != null) {
                    return context10.getString(R.string.tier_level_one);
                }
                return null;
            }
            case "star-two": {
                Application.Companion companion11 = Application.Companion;
                Context context11 = Application.instance;
                if (context11 != null) {
                    return context11.getString(R.string.tier_level_two);
                }
                return null;
            }
            case "default": {
                Application.Companion companion12 = Application.Companion;
                Context context12 = Application.instance;
                if (context12 != null) {
                    return context12.getString(R.string.tier_level_default);
                }
                return null;
            }
            case "vip-three": {
                Application.Companion companion13 = Application.Companion;
                Context context13 = Application.instance;
                if (context13 != null) {
                    return context13.getString(R.string.tier_level_vip3);
                }
                return null;
            }
            default:
                return str;
        }
    }

    public static final String getTimeAgoLabel(String str) {
        // Maps a singular unit key to a plural resource, e.g. "hour" to R.string.hours_ago; the
        // match is case-sensitive, so "Hour" is returned as it is.
        switch (str) {
            case "minute": {
                Application.Companion companion = Application.Companion;
                Context context = Application.instance;
                if (context != null) {
                    return context.getString(R.string.minutes_ago);
                }
                return null;
            }
            case "moment": {
                Application.Companion companion2 = Application.Companion;
                Context context2 = Application.instance;
                if (context2 != null) {
                    return context2.getString(R.string.moments_ago);
                }
                return null;
            }
            case "day": {
                Application.Companion companion3 = Application.Companion;
                Context context3 = Application.instance;
                if (context3 != null) {
                    return context3.getString(R.string.days_ago);
                }
                return null;
            }
            case "hour": {
                Application.Companion companion4 = Application.Companion;
                Context context4 = Application.instance;
                if (context4 != null) {
                    return context4.getString(R.string.hours_ago);
                }
                return null;
            }
            default:
                return str;
        }
    }

    public static final String formatCurrencyPair(Context context, Currency currency, Currency currency2) {
        String symbol;
        String symbol2;
        // Either currency being null gives "" before Application.instance is read. Each side is
        // the name from CoinUtilsKt.getCoinName when ViewUtils.usesLocalizedNames says so, else
        // the raw symbol.
        if (currency == null || currency2 == null) {
            return "";
        }
        Application.Companion companion = Application.Companion;
        Application application = Application.instance;
        // checkNotNull throws when Application.instance is unset, unlike the lookup helpers above,
        // which return null.
        Intrinsics.checkNotNull(application);
        if (ViewUtils.usesLocalizedNames(application)) {
            symbol = CoinUtilsKt.getCoinName(currency.getSymbol(), context);
        } else {
            symbol = currency.getSymbol();
        }
        Application application2 = Application.instance;
        Intrinsics.checkNotNull(application2);
        if (ViewUtils.usesLocalizedNames(application2)) {
            symbol2 = CoinUtilsKt.getCoinName(currency2.getSymbol(), context);
        } else {
            symbol2 = currency2.getSymbol();
        }
        // A zero-width non-joiner follows the slash, e.g. "ABC" and "XYZ" give "ABC/" + U+200C +
        // "XYZ".
        return symbol + "/\u200c" + symbol2;
    }

    /**
     * Only strings containing '.' change: trailing zeros go first, then a dot left at the end,
     * then surrounding whitespace. E.g. "12.500" becomes "12.5" and "3.000" becomes "3." then "3",
     * while "100" has no dot and keeps its zeros.
     */
    public static final String stripTrailingZeros(String str) {
        if (!StringsKt.contains(str, '.', false)) {
            return str;
        }
        // The "[0]*$" regex also matches an empty tail, so a string ending in a non-zero digit
        // passes that step unchanged.
        return StringsKt.trim(new Regex("\\.$").replace(new Regex("[0]*$").replace(str, ""), "")).toString();
    }

    /**
     * Styles the chars in [start, end) with a TypefaceSpan built from R.font.sans_main_small and a
     * RelativeSizeSpan at 0.8 of the base size; the rest of the string is untouched.
     */
    public static final SpannableString createSmallSpan(String str, Context context, int start, int end) {
        SpannableString spannableString = new SpannableString(str);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge of
        // the range does not take on the spans.
        spannableString.setSpan(new TypefaceSpan(ResourcesCompat.getFont(context, R.font.sans_main_small)), start, end, 33);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), start, end, 33);
        return spannableString;
    }

    /**
     * Returns the input when it is non-empty and TextUtils.isDigitsOnly accepts it, else null; ""
     * gives null. isDigitsOnly uses Character.isDigit, so non-ASCII digits such as those
     * toLatinDigits converts also pass.
     */
    public static String digitsOrNull(String str) {
        return str.length() == 0 || !TextUtils.isDigitsOnly(str) ? null : str;
    }

    public static final void addDigitNormalizer(EditText editText) {
        // Each call attaches a new DigitWatcher, so calling it twice on one field adds two
        // watchers.
        editText.addTextChangedListener(new DigitWatcher(editText));
    }

    public static final boolean isLatinLetter(char c) {
        boolean result = false;
        // Plain ASCII ranges only: accented letters such as 'é' give false.
        if (('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z')) {
            result = true;
        }
        return result;
    }

    /**
     * A character a password may not hold: one typed on the Persian keyboard (Arabic script), which
     * the password field warns of.
     */
    public static final boolean isForbiddenChar(char c) {
        // Delegates wholly to isArabicScript, so a space is also reported as forbidden.
        return isArabicScript(c);
    }

    public static final boolean isArabicScript(char c) {
        boolean result;
        // True for a space and for chars in nine half-open ranges. Codes 1633–1641 and 1777–1785
        // fall between ranges and give false; they are the codes toLatinDigits turns into '1'–'9'.
        if (c == ' ' || (1536 <= c && c < 1633) || (1642 <= c && c < 1777) || (1786 <= c && c < 1792) || (1872 <= c && c < 1920) || (2208 <= c && c < 2304) || (64336 <= c && c < 65024) || (65136 <= c && c < 65280) || (3680 <= c && c < 3712) || (60928 <= c && c < 61184)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
