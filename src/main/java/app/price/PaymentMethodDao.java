package app.price;

import androidx.lifecycle.LiveData;

import io.nordadex.stadroid.wallet.data.model.PaymentMethod;

import java.util.List;

/**
 * Stored payment methods, observed as LiveData and replaced through continuation-based insert and
 * delete.
 */
public interface PaymentMethodDao {
    LiveData getPaymentMethods();

    Object insertAll(List<PaymentMethod> irrOffers, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
