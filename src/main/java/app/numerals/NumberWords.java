/*
 * The constructor reads every word needed to spell numbers from the given context's string
 * resources. It arranges them into lookup maps keyed by numeric value: single digits, teens and
 * round tens, whole hundreds, thousand-based scales up to 10^18 as long keys, and larger scales up
 * to 10^63 as BigInteger keys. All fields are final and public, and nothing is computed after
 * construction, so a caller reads the maps and words directly.
 */
package app.numerals;

import android.content.Context;

import com.exbito.app.R;

import java.math.BigInteger;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Holds the words used to spell out numbers, read from string resources.
 */
public final class NumberWords {

    /**
     * Keys 0 through 9, where the entries for 0 and 1 reuse zeroWord and oneWord.
     */
    public final Map<Long, String> unitWords;
    /**
     * Keys 10 to 19 plus the multiples of ten from 20 to 90, so get(47L) returns null. Only 40L
     * here and 7L in unitWords have entries for that value.
     */
    public final Map<Long, String> tensWords;
    /**
     * Keys are the nine multiples of 100 from 100L to 900L, and each value is either its own
     * resource or a composed phrase.
     */
    public final Map<Long, String> hundredsWords;
    /**
     * Keys are 10^3 through 10^18, each a thousand times the one before. 10^18 is the largest
     * power of ten a long can hold, because 10^19 exceeds Long.MAX_VALUE.
     */
    public final Map<Long, String> scaleWords;
    /**
     * Keys run from 10^21 to 10^63 in steps of 10^3. A lookup must pass a BigInteger, because a
     * Long key never equals a BigInteger key.
     */
    public final Map<BigInteger, String> hugeScaleWords;
    /**
     * These single words are read straight from resources, and zeroWord and oneWord are also
     * reused as values in the maps below.
     */
    public final String andWord;
    public final String zeroWord;
    public final String oneWord;
    public final String pointWord;
    public final String minusWord;
    public final String thWord;
    /**
     * Ten as a BigInteger. For example, base.pow(21) yields the first huge scale key, 10^21.
     */
    public final BigInteger base;

    /**
     * Words needed only to build the maps stay local variables, and only words a caller may need
     * on their own become fields.
     */
    public NumberWords(Context context) {
        this.thWord = context.getString(R.string.th);
        this.minusWord = context.getString(R.string.minus);
        this.pointWord = context.getString(R.string.point);
        this.zeroWord = context.getString(R.string.zero);
        // This must be assigned before unitWords and hundredsWords are built, since both read
        // oneWord.
        this.oneWord = context.getString(R.string.one);
        this.andWord = context.getString(R.string.and);
        // Two through nine stay local because they appear only as map values, and four, six,
        // seven, eight and nine also compose hundreds entries.
        String twoWord = context.getString(R.string.two);
        String threeWord = context.getString(R.string.three);
        String fourWord = context.getString(R.string.four);
        String fiveWord = context.getString(R.string.five);
        String sixWord = context.getString(R.string.six);
        String sevenWord = context.getString(R.string.seven);
        String eightWord = context.getString(R.string.eight);
        String nineWord = context.getString(R.string.nine);
        String tenWord = context.getString(R.string.ten);
        // Used only to compose hundreds that lack their own resource. For example, 400 becomes
        // fourWord, a space and hundredWord.
        String hundredWord = context.getString(R.string.hundred);
        String thousandWord = context.getString(R.string.thousand);
        String millionWord = context.getString(R.string.million);
        String billionWord = context.getString(R.string.billion);
        String trillionWord = context.getString(R.string.trillion);
        String quadrillionWord = context.getString(R.string.quadrillion);
        String quintillionWord = context.getString(R.string.quintillion);
        String sextillionWord = context.getString(R.string.sextillion);
        String septillionWord = context.getString(R.string.septillion);
        String octillionWord = context.getString(R.string.octillion);
        String nonillionWord = context.getString(R.string.nonillion);
        String decillionWord = context.getString(R.string.decillion);
        String undecillionWord = context.getString(R.string.undecillion);
        String duodecillionWord = context.getString(R.string.duodecillion);
        String tredecillionWord = context.getString(R.string.tredecillion);
        String quattuordecillionWord = context.getString(R.string.quattuordecillion);
        String quindecillionWord = context.getString(R.string.quindecillion);
        String sexdecillionWord = context.getString(R.string.sexdecillion);
        String septendecillionWord = context.getString(R.string.septendecillion);
        String octodecillionWord = context.getString(R.string.octodecillion);
        String novemdecillionWord = context.getString(R.string.novemdecillion);
        String vigintillionWord = context.getString(R.string.vigintillion);

        // Every key is a Long, so get(3L) finds the digit word, while an Integer 3 never matches
        // and returns null.
        this.unitWords = MapsKt.mapOf(
                new Pair<>(0L, zeroWord),
                new Pair<>(1L, oneWord),
                new Pair<>(2L, twoWord),
                new Pair<>(3L, threeWord),
                new Pair<>(4L, fourWord),
                new Pair<>(5L, fiveWord),
                new Pair<>(6L, sixWord),
                new Pair<>(7L, sevenWord),
                new Pair<>(8L, eightWord),
                new Pair<>(9L, nineWord)
        );

        // Teens get individual resources because they cannot be formed from a tens word plus a
        // unit word.
        this.tensWords = MapsKt.mapOf(
                new Pair<>(10L, tenWord),
                new Pair<>(11L, context.getString(R.string.eleven)),
                new Pair<>(12L, context.getString(R.string.twelve)),
                new Pair<>(13L, context.getString(R.string.thirteen)),
                new Pair<>(14L, context.getString(R.string.fourteen)),
                new Pair<>(15L, context.getString(R.string.fifteen)),
                new Pair<>(16L, context.getString(R.string.sixteen)),
                new Pair<>(17L, context.getString(R.string.seventeen)),
                new Pair<>(18L, context.getString(R.string.eighteen)),
                new Pair<>(19L, context.getString(R.string.nineteen)),
                new Pair<>(20L, context.getString(R.string.twenty)),
                new Pair<>(30L, context.getString(R.string.thirty)),
                new Pair<>(40L, context.getString(R.string.forty)),
                new Pair<>(50L, context.getString(R.string.fifty)),
                new Pair<>(60L, context.getString(R.string.sixty)),
                new Pair<>(70L, context.getString(R.string.seventy)),
                new Pair<>(80L, context.getString(R.string.eighty)),
                new Pair<>(90L, context.getString(R.string.ninety))
        );

        // Hundreds without a word of their own are built from the unit word and the hundred word
        this.hundredsWords = MapsKt.mapOf(
                new Pair<>(100L, oneWord + ' ' + hundredWord),
                new Pair<>(200L, context.getString(R.string.two_hundred)),
                new Pair<>(300L, context.getString(R.string.three_hundred)),
                new Pair<>(400L, fourWord + ' ' + hundredWord),
                new Pair<>(500L, context.getString(R.string.five_hundred)),
                new Pair<>(600L, sixWord + ' ' + hundredWord),
                new Pair<>(700L, sevenWord + ' ' + hundredWord),
                new Pair<>(800L, eightWord + ' ' + hundredWord),
                new Pair<>(900L, nineWord + ' ' + hundredWord)
        );

        // Keys are long literals, so 1000000000000L is 10^12 and the last key,
        // 1000000000000000000L, is 10^18.
        this.scaleWords = MapsKt.mapOf(
                new Pair<>(1000L, thousandWord),
                new Pair<>(1000000L, millionWord),
                new Pair<>(1000000000L, billionWord),
                new Pair<>(1000000000000L, trillionWord),
                new Pair<>(1000000000000000L, quadrillionWord),
                new Pair<>(1000000000000000000L, quintillionWord)
        );

        // One instance is created here and reused for all fifteen pow calls that build the huge
        // scale keys, from base.pow(21) to base.pow(63).
        this.base = new BigInteger("10");

        // Scales from 10^21 up no longer fit in a long
        this.hugeScaleWords = MapsKt.mapOf(
                new Pair<>(base.pow(21), sextillionWord),
                new Pair<>(base.pow(24), septillionWord),
                new Pair<>(base.pow(27), octillionWord),
                new Pair<>(base.pow(30), nonillionWord),
                new Pair<>(base.pow(33), decillionWord),
                new Pair<>(base.pow(36), undecillionWord),
                new Pair<>(base.pow(39), duodecillionWord),
                new Pair<>(base.pow(42), tredecillionWord),
                new Pair<>(base.pow(45), quattuordecillionWord),
                new Pair<>(base.pow(48), quindecillionWord),
                new Pair<>(base.pow(51), sexdecillionWord),
                new Pair<>(base.pow(54), septendecillionWord),
                new Pair<>(base.pow(57), octodecillionWord),
                new Pair<>(base.pow(60), novemdecillionWord),
                new Pair<>(base.pow(63), vigintillionWord)
        );
    }
}
