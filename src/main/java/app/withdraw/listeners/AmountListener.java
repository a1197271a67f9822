package app.withdraw.listeners;

/**
 * Notified when the withdraw amount changes; takes no arguments.
 */
public interface AmountListener {
    void onAmountChanged();
}
