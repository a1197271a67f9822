/*
 * Exposes the payment methods held in the given non-null database by returning the LiveData from
 * its payment-method DAO unchanged.
 */
package app.price;

import androidx.lifecycle.LiveData;

import io.nordadex.stadroid.data.StemeraldDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodLocalSource {
   public final StemeraldDatabase dataSource;

   public PaymentMethodLocalSource(StemeraldDatabase localDataSource) {
      Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
      this.dataSource = localDataSource;
   }

   public final LiveData<java.util.List<io.nordadex.stadroid.wallet.data.model.PaymentMethod>> getPaymentMethods() {
      return this.dataSource.getPaymentMethodDao().getPaymentMethods();
   }
}
