/*
 * Shared statement that empties the PaymentMethod table, reused by the dao's deleteAll through
 * acquire and release.
 */
package app.price;

public final class PaymentMethodDeleteAll extends androidx.room.SharedSQLiteStatement {
    public PaymentMethodDeleteAll(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM PaymentMethod";
    }
}
