/*
 * Turns numbers given as boxed primitives, strings or BigInteger into words from the NumberWords
 * tables built from the Android context, optionally followed by a currency name. numberToWords
 * dispatches by type. Text goes through stringToWords, which strips a sign and leading zeros,
 * sends decimals to decimalToWords, and picks a reader by digit count: tables for one to three
 * digits, longToWords up to Long.MAX_VALUE, and integerToWords beyond that. The integer readers
 * split off a fitting scale and recurse on the quotient and the remainder. The omitUnit flag is
 * shared state, set by numberToWords and read throughout the conversion, and failures come back as
 * "NaN".
 */
package app.numbertext;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

import app.numerals.CurrencyUnit;
import app.numerals.NumberWords;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class NumberToWordsConverter {

    /**
     * Used only to resolve the currency name in formatWithCurrency, apart from building the word
     * tables once in the constructor.
     */
    public final Context context;

    /**
     * Every conversion reads its words from this object; the field is not final, so assigning a
     * new one changes the words used by later calls.
     */
    public NumberWords locale;

    public final Lazy zeroPattern$delegate;

    public final Lazy decimalPattern$delegate;

    public final Lazy zeroBigInteger$delegate;

    public final Lazy oneBigInteger$delegate;

    /**
     * Set by each numberToWords call and read by stringToWords and longToWords. When true, groups
     * of one to three digits stay as digits, and a bare scale uses "1" instead of the one word.
     * Direct calls to other methods see whatever value the last numberToWords call left here.
     */
    public boolean omitUnit;

    public NumberToWordsConverter(Context context){
        super();
        this.context = context;
        // LazyThreadSafetyMode.NONE builds each value on first access and caches it with no
        // locking, so this instance, like the omitUnit field, is shared state without
        // synchronization.
        this.zeroPattern$delegate = kotlin.LazyKt.lazy( LazyThreadSafetyMode.NONE , ZeroPatternProvider.INSTANCE);
        this.decimalPattern$delegate = kotlin.LazyKt.lazy( LazyThreadSafetyMode.NONE , DecimalPatternProvider.INSTANCE);
        this.zeroBigInteger$delegate = kotlin.LazyKt.lazy( LazyThreadSafetyMode.NONE , ZeroBigIntegerProvider.INSTANCE);
        this.oneBigInteger$delegate = kotlin.LazyKt.lazy( LazyThreadSafetyMode.NONE , OneBigIntegerProvider.INSTANCE);
        this.locale = new NumberWords(context);
    }

    /**
     * A negative value reads as the minus word before the words for its absolute value, and zero
     * reads as the zero word. A positive value reads as its integer part plus a fraction over a
     * power of locale.base.
     */
    public final String decimalToWords(BigDecimal bigDecimal) {
        int sign = bigDecimal.compareTo( BigDecimal.ZERO );
        if( sign == -1 ) {
            String minusWord = this.locale.minusWord;
            BigDecimal absolute = bigDecimal.abs();
            Intrinsics.checkNotNullExpressionValue( absolute , "bigDecimal.abs()");
            return minusWord + " " + decimalToWords( absolute );
        } else if( sign == 0 ) {
            return this.locale.zeroWord;
        } else if( sign != 1 ) {
            return "NaN";
        } else {
            BigInteger integerPart = bigDecimal.toBigInteger();
            // remainder(ONE) keeps the scale, so 5.00 gives 0.00. equals fails on that scale
            // difference, which is why compareTo is checked as a fallback.
            BigDecimal fraction = bigDecimal.remainder( BigDecimal.ONE );
            boolean noFraction = Intrinsics.areEqual( fraction , BigDecimal.ZERO );
            if( !noFraction ) {
                noFraction = fraction.compareTo( BigDecimal.ZERO ) == 0;
            }
            if( noFraction ) {
                Intrinsics.checkNotNullExpressionValue( integerPart , "integerPart");
                return integerToWords( integerPart );
            }
            // Moves the fraction digits into an integer while keeping trailing zeros: 3.25 gives
            // 25 over base^2, and 2.50 gives 50 over base^2, not 5 over base^1.
            BigDecimal fractionDigits = fraction.scaleByPowerOfTen( fraction.scale() );
            BigInteger tenPower = this.locale.base.pow( fraction.scale() );
            Intrinsics.checkNotNullExpressionValue( tenPower , "tenPower");
            BigInteger integerValue = integerPart;
            // denominator words, with the "one" word removed
            String denominator = integerToWords( tenPower ) + this.locale.thWord;
            String oneWord = this.locale.oneWord;
            // replace removes every occurrence of the one word, not just the leading one, before
            // trimming.
            if( StringsKt.startsWith( denominator , oneWord , false ) ) {
                denominator = StringsKt.trim( StringsKt.replace(denominator, oneWord, "", false) ).toString();
            }
            boolean integerIsZero = Intrinsics.areEqual( integerValue , getZeroBigInteger() );
            if( !integerIsZero ) {
                integerIsZero = integerPart.compareTo( getZeroBigInteger() ) == 0;
            }
            String numerator = integerToWords( new BigInteger( fractionDigits.toString() ) );
            if( integerIsZero ) {
                // With a zero integer part only the fraction is read; for example, 0.25 gives the
                // words for 25 followed by the denominator.
                return numerator + ' ' + denominator;
            }
            Intrinsics.checkNotNullExpressionValue( integerPart , "integerPart");
            // Otherwise the result is the integer words, then the point word, then the numerator
            // and denominator joined by a fixed separator.
            return integerToWords( integerPart ) + " " + this.locale.pointWord + " " + numerator + "، " + denominator;
        }
    }

    /**
     * Splits the value at a scale key: stringToWords reads the quotient, that key's word follows,
     * and any remainder is appended after the and word, also through stringToWords. Below 1000, or
     * when no key fits, the value's longValue goes to longToWords.
     */
    public final String integerToWords(BigInteger bigInteger) {
        String scaleWord;
        BigInteger divisor = getZeroBigInteger();
        if(bigInteger.compareTo(new BigInteger("1000")) >= 0) {
            // A key fits when value/key is at least 1 and below the value, so a key of 1, or one
            // above the value, never fits. The last fitting key in map iteration order wins; for
            // example, 2500 with keys 1000 and 1000000 picks 1000.
            for(Map.Entry<Long, String> scale : this.locale.scaleWords.entrySet()) {
                BigInteger scaleValue = BigInteger.valueOf(scale.getKey());
                Intrinsics.checkNotNullExpressionValue(scaleValue, "valueOf(this)");
                Object one = this.oneBigInteger$delegate.getValue();
                Intrinsics.checkNotNullExpressionValue(one, "<get-oneBigInteger>(...)");
                BigInteger quotient = bigInteger.divide(scaleValue);
                if(quotient.compareTo((BigInteger)one) >= 0 && quotient.compareTo(bigInteger) < 0) {
                    divisor = BigInteger.valueOf(scale.getKey());
                    Intrinsics.checkNotNullExpressionValue(divisor, "valueOf(this)");
                }
            }
        }
        // From base^21 upward, a fitting key in hugeScaleWords overrides any choice made from
        // scaleWords.
        if(bigInteger.compareTo(this.locale.base.pow(21)) >= 0) {
            for(Map.Entry<BigInteger, String> hugeScale : this.locale.hugeScaleWords.entrySet()) {
                Object one = this.oneBigInteger$delegate.getValue();
                Intrinsics.checkNotNullExpressionValue(one, "<get-oneBigInteger>(...)");
                BigInteger quotient = bigInteger.divide(hugeScale.getKey());
                if(quotient.compareTo((BigInteger)one) >= 0 && quotient.compareTo(bigInteger) < 0) {
                    BigInteger power = hugeScale.getKey();
                    Intrinsics.checkNotNullExpressionValue(power, "power.key");
                    divisor = power;
                }
            }
        }
        if(Intrinsics.areEqual(divisor, getZeroBigInteger())) {
            return longToWords(bigInteger.longValue());
        }
        String leading = stringToWords(String.valueOf(bigInteger.divide(divisor)));
        // The word comes from hugeScaleWords first, and a scaleWords entry for longValue replaces
        // it when present; "NaN" remains only if neither map holds the divisor.
        String hugeWord = this.locale.hugeScaleWords.get(divisor);
        if(hugeWord == null) {
            scaleWord = "NaN";
        }
        else {
            scaleWord = hugeWord;
        }
        String largeWord = this.locale.scaleWords.get(divisor.longValue());
        if(largeWord != null) {
            scaleWord = largeWord;
        }
        // With key 1000, 2500 gives quotient 2 and remainder 500, which reads as the words for 2,
        // the scale word, the and word, and the words for 500; 3000 stops after the scale word.
        BigInteger remainder = bigInteger.mod(divisor);
        if(Intrinsics.areEqual(remainder, getZeroBigInteger())) {
            return leading + ' ' + scaleWord;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(leading);
        sb.append(' ');
        sb.append(scaleWord);
        sb.append(' ');
        sb.append(this.locale.andWord);
        sb.append(' ');
        sb.append(stringToWords(String.valueOf(remainder)));
        return sb.toString();
    }

    /**
     * Returns a table word when the number is itself a unit, tens, hundreds or scale entry,
     * checked in that order. Otherwise it splits the number at a fitting scaleWords key, using the
     * same test as integerToWords.
     */
    public final String longToWords(long number) {
        String unitWord = this.locale.unitWords.get(number);
        if(unitWord != null) {
            return unitWord;
        }
        String tensWord = this.locale.tensWords.get(number);
        if(tensWord != null) {
            return tensWord;
        }
        String hundredsWord = this.locale.hundredsWords.get(number);
        if(hundredsWord != null) {
            return hundredsWord;
        }
        String scaleWord = this.locale.scaleWords.get(number);
        if(scaleWord != null) {
            // An exact scale value, such as a key of 1000000, reads as the one word plus the scale
            // word, or as the digit 1 plus the scale word when omitUnit is set.
            return String.valueOf(this.omitUnit ? 1 : this.locale.oneWord) + ' ' + scaleWord;
        }
        long scale = 0;
        if(number >= 1000) {
            for(Map.Entry<Long, String> entry : this.locale.scaleWords.entrySet()) {
                long quotient = number / entry.getKey();
                boolean fits = false;
                if(1 <= quotient && quotient < number) {
                    fits = true;
                }
                if(fits) {
                    scale = entry.getKey();
                }
            }
        }
        // With no fitting key, for example a number below 1000 that is missing from the tables,
        // the digits go to stringToWords, which reads them by length.
        if(scale == 0) {
            return stringToWords(String.valueOf(number));
        }
        String leading = stringToWords(String.valueOf(number / scale));
        String scaleName = this.locale.scaleWords.get(scale);
        if(scaleName == null) {
            scaleName = "";
        }
        // With key 1000000, 2000005 reads the quotient 2, the scale word, the and word, and then
        // 5.
        if(number % scale == 0) {
            return leading + ' ' + scaleName;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(leading);
        sb.append(' ');
        sb.append(scaleName);
        sb.append(' ');
        sb.append(this.locale.andWord);
        sb.append(' ');
        sb.append(stringToWords(String.valueOf(number % scale)));
        return sb.toString();
    }

    /**
     * Blank input gives "NaN". Non-digit text gives either "NaN" or an exception from parseLong or
     * the BigInteger or BigDecimal constructors, and numberToWords turns that exception into
     * "NaN".
     */
    public final String stringToWords(String s) {
        if(StringsKt.isBlank(s)) {
            return "NaN";
        }
        char first = StringsKt.first(s);
        // A leading minus is accepted only before all digits or a decimal. "-0" and "-000" read as
        // zero, "-12" reads as the minus word and 12, and "-1.5" goes to decimalToWords with its
        // sign. A lone "-" or "-1a" gives "NaN".
        if(first == '-') {
            String number = s.substring(1);
            Intrinsics.checkNotNullExpressionValue(number, "this as java.lang.String).substring(startIndex)");
            String result = "NaN";
            if(!StringsKt.isBlank(number)) {
                boolean allDigits = true;
                for(int index = 0; index < number.length(); index++) {
                    char ch = number.charAt(index);
                    allDigits = allDigits && '0' <= ch && ch <= '9';
                }
                if(allDigits) {
                    if(((kotlin.text.Regex) this.zeroPattern$delegate.getValue()).matches(number)) {
                        result = this.locale.zeroWord;
                    }
                    else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(this.locale.minusWord);
                        sb.append(' ');
                        sb.append(stringToWords(number));
                        result = sb.toString();
                    }
                }
                else if(getDecimalPattern().matches(number)) {
                    result = decimalStringToWords(s);
                }
            }
            return result;
        }
        // Leading zeros are stripped and the rest is read again: "007" reads as 7, and "0.5"
        // leaves ".5", which the decimal check handles.
        if(first == '0') {
            if(((kotlin.text.Regex) this.zeroPattern$delegate.getValue()).matches(s)) {
                return this.locale.zeroWord;
            }
            Integer firstNonZero = null;
            for(int index = 0; index < s.length(); index++) {
                if(s.charAt(index) != '0') {
                    firstNonZero = index;
                    break;
                }
            }
            if(firstNonZero != null) {
                String rest = s.substring(firstNonZero.intValue());
                Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                String words = stringToWords(rest);
                if(words != null) {
                    return words;
                }
            }
            return this.locale.zeroWord;
        }
        // The decimal pattern must match the whole text, so "1.5" and ".5" qualify, while "1." or
        // "1.2.3" fall through to the length switch.
        if(first == '.') {
            if(getDecimalPattern().matches(s)) {
                return decimalToWords(new BigDecimal(s));
            }
        }
        else if(getDecimalPattern().matches(s)) {
            return decimalToWords(new BigDecimal(s));
        }
        // Whole numbers are read by digit count; with omitUnit set, one to three digits come back
        // unchanged as digits.
        switch(s.length()) {
            case 1: {
                if(this.omitUnit) {
                    return s;
                }
                String unitWord = this.locale.unitWords.get(Long.parseLong(s));
                if(unitWord != null) {
                    return unitWord;
                }
                return "NaN";
            }
            case 2: {
                if(this.omitUnit) {
                    return s;
                }
                return twoDigitsToWords(s);
            }
            case 3: {
                if(this.omitUnit) {
                    return s;
                }
                String hundredsWord = this.locale.hundredsWords.get(Long.parseLong(s));
                if(hundredsWord != null) {
                    return hundredsWord;
                }
                // For "345" the result is hundredsWords[300], the and word, then
                // twoDigitsToWords("45"). For "305" the last two digits become "5", which
                // twoDigitsToWords hands back to stringToWords as a single unit.
                long units = Long.parseLong(String.valueOf(s.charAt(2)));
                long lastTwoDigits = Long.parseLong(String.valueOf(s.charAt(1))) * ((long)10) + units;
                long hundreds = Long.parseLong(String.valueOf(s.charAt(0)));
                StringBuilder sb = new StringBuilder();
                sb.append(this.locale.hundredsWords.get(hundreds * ((long)100)));
                sb.append(' ');
                sb.append(this.locale.andWord);
                sb.append(' ');
                sb.append(twoDigitsToWords(String.valueOf(lastTwoDigits)));
                return sb.toString();
            }
            default: {
                // Four or more digits go to longToWords up to Long.MAX_VALUE and to integerToWords
                // above it.
                BigInteger big = new BigInteger(s);
                int compareTo = big.compareTo(BigInteger.valueOf(9223372036854775807L));
                if(compareTo == -1 || compareTo == 0) {
                    return longToWords(Long.parseLong(s));
                }
                if(compareTo == 1) {
                    return integerToWords(big);
                }
                return "NaN";
            }
        }
    }

    /**
     * An exact tensWords entry for the whole text wins. Otherwise the tens part and the units
     * digit are joined by the and word, so "45" reads as tensWords[40], the and word, then
     * unitWords[5]. Text shorter than two characters goes back to stringToWords.
     */
    public final String twoDigitsToWords(String s) {
        if(s.length() < 2) {
            return stringToWords(s);
        }
        String tensWord = this.locale.tensWords.get(Long.parseLong(s));
        if(tensWord != null) {
            return tensWord;
        }
        long units = Long.parseLong(String.valueOf(s.charAt(1)));
        long tens = Long.parseLong(String.valueOf(s.charAt(0))) * ((long)10);
        StringBuilder sb = new StringBuilder();
        sb.append(this.locale.tensWords.get(tens));
        sb.append(' ');
        sb.append(this.locale.andWord);
        sb.append(' ');
        sb.append(this.locale.unitWords.get(units));
        return sb.toString();
    }

    /**
     * new BigDecimal throws NumberFormatException on text it cannot parse, and numberToWords
     * catches that exception.
     */
    public final String decimalStringToWords(String s) {
        return decimalToWords(new BigDecimal(s));
    }

    public final kotlin.text.Regex getDecimalPattern() {
        return (kotlin.text.Regex) this.decimalPattern$delegate.getValue();
    }

    public final BigInteger getZeroBigInteger() {
        Object value = this.zeroBigInteger$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-zeroBigInteger>(...)");
        return (BigInteger)value;
    }

    /**
     * Stores omitUnit, dispatches on the runtime type, and turns any Exception into "NaN"; types
     * with no branch, such as BigDecimal, also yield "NaN". A null number is rejected before the
     * try, so that exception reaches the caller.
     */
    public final String numberToWords(Object number, boolean omitUnit) {
        String words = "NaN";
        Intrinsics.checkNotNullParameter(number, "number");
        this.omitUnit = omitUnit;
        try {
            // Byte, Short, Integer and Long re-enter this method as decimal text with omitUnit
            // false, which replaces the flag passed in, and then reach stringToWords.
            if(number instanceof Byte) {
                String text = String.valueOf(((Number)number).byteValue());
                words = numberToWords(text, false);
            }
            else if(number instanceof Short) {
                words = numberToWords(String.valueOf(((Number)number).shortValue()), false);
            }
            else if(number instanceof Integer) {
                words = numberToWords(String.valueOf(number), false);
            }
            else if(number instanceof Long) {
                words = numberToWords(String.valueOf(number), false);
            }
            else if(number instanceof Float) {
                // Float and Double go through their String.valueOf form; an exponent form such as
                // 1.0E10 parses as a BigDecimal, while NaN or Infinity throws and yields "NaN".
                words = decimalStringToWords(String.valueOf(number));
            }
            else if(number instanceof Double) {
                words = decimalStringToWords(String.valueOf(number));
            }
            else {
                if(number instanceof String) {
                    words = stringToWords((String)number);
                }
                else if(number instanceof BigInteger) {
                    words = integerToWords((BigInteger)number);
                }
            }
        }
        catch(Exception unused) {
            words = "NaN";
        }
        return words;
    }

    /**
     * Puts the string resource named by the unit's value after the number's words, which are
     * converted with omitUnit true.
     */
    public final String formatWithCurrency(Object number, CurrencyUnit currencyUnit) {
        Intrinsics.checkNotNullParameter(currencyUnit, "currency");
        StringBuilder sb = new StringBuilder();
        sb.append(numberToWords(number, true));
        sb.append(' ');
        sb.append(this.context.getString(currencyUnit.getValue()));
        return sb.toString();
    }
}
