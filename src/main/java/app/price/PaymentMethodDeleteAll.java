package app.price;

/**
 * Deletes every PaymentMethod row; there is no WHERE clause and no argument.
 */
public final class PaymentMethodDeleteAll extends o2.u_2 {
    public PaymentMethodDeleteAll(o2.q_2 database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM PaymentMethod";
    }
}
