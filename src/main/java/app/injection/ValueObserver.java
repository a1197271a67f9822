/*
 * Two shared preset instances differ only by an integer kind. onChanged uses that kind to cast
 * each incoming value to Boolean or Price and then discards it, so a value of the other type
 * throws ClassCastException.
 */
package app.injection;

import androidx.lifecycle.Observer;

import io.nordadex.stadroid.wallet.data.model.Price;

/**
 * Observer that receives values without acting on them; kind 0 takes booleans, any other kind prices.
 */
public final class ValueObserver implements Observer<Object> {
    public final int kind;
    public static final ValueObserver booleanObserver = new ValueObserver(0);
    public static final ValueObserver priceObserver = new ValueObserver(1);

    public ValueObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0: {
                Boolean isOpen = (Boolean) t;
                // Unboxing makes a null value throw NullPointerException here, whereas a null
                // Price in the default branch passes its cast without error.
                isOpen.booleanValue();
                return;
            }
            default: {
                Price price = (Price) t;
                return;
            }
        }
    }
}
