package app.numerals;

import com.exbito.app.R;

/**
 * Currency units, each holding the string resource of its name.
 */
public enum CurrencyUnit {
    RIAL(R.string.rial),
    TOMAN(R.string.toman);

    CurrencyUnit(int value) {
        this.value = value;
    }

    /**
     * A string resource id naming the unit, not the text itself; resolve it with a Context.
     */
    private final int value;

    public int getValue() {
        return value;
    }
}
